/*
 * Marker interface for model objects; it declares no methods.
 */
package com.landetec.epwp.base.model;

public interface BaseModel {
}
