/*
 * An empty interface that declares no methods.
 */
package com.landetec.epwp.module.dogoodworks.presenter;

public interface DoGoodWorksPresenter {

}
