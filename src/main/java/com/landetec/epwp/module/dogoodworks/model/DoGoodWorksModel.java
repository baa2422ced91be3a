/*
 * Contract for sending content text and an image string, with the outcome reported through a base
 * callback listener.
 */
package com.landetec.epwp.module.dogoodworks.model;

import com.landetec.epwp.base.model.BaseModelImpl;

public interface DoGoodWorksModel {
     public void getSendData(String content,String imgs, BaseModelImpl.OnBaseCallbackListener onBaseCallbackListener);
}
