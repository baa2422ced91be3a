/*
 * An empty class with no fields or methods.
 */
package com.landetec.epwp.module.dogoodworks.presenter;

public class DoGoodWorksPresenterImpl{

}
