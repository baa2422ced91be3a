/*
 * Empty model whose nested listener defines the success, failure and no-network callbacks.
 */
package com.landetec.epwp.base.model;

public class BaseModelImpl implements BaseModel {


    //创建接口
    public  interface OnBaseCallbackListener {
        void onSuccess(Object data);
        void onFailed(Object data);
        void onNotNetwork();
    }
}
