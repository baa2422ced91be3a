/*
 * Exposes the app's custom push-message permission name as a string constant.
 */
package com.landetec.epwp.app;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.landetec.epwp.app.permission.JPUSH_MESSAGE";
  }
}
