/*
 * Empty Serializable base type offering only a public no-argument constructor.
 */
package com.landetec.epwp.entities;

import java.io.Serializable;

public class BaseBean implements Serializable{

    public BaseBean(){

    }
}
