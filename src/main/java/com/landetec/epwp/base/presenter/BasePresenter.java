/*
 * Marker interface for presenters; it declares no methods.
 */
package com.landetec.epwp.base.presenter;

public interface BasePresenter {
}
