/*
 * Presenter base that creates its own model and implements the model callback interface. Only a
 * success does anything: it hides the view's progress dialog. The failure and no-network callbacks
 * are left empty.
 */
package com.landetec.epwp.base.presenter;

import android.content.Context;

import com.landetec.epwp.base.model.BaseModel;
import com.landetec.epwp.base.model.BaseModelImpl;
import com.landetec.epwp.base.view.BaseView;

public class BasePresenterImpl implements BasePresenter,BaseModelImpl.OnBaseCallbackListener{

    private BaseModel mBaseModel;
    private Context mContext;
    private BaseView mBaseView;

    public BasePresenterImpl(Context context, BaseView baseView) {
        this.mContext = context;
        this.mBaseView = baseView;
        this.mBaseModel = new BaseModelImpl();
    }

    @Override
    public void onSuccess(Object data) {
        mBaseView.hideProgressDialog();
    }

    @Override
    public void onFailed(Object data) {
    }

    @Override
    public void onNotNetwork() {
        //没网络
    }
}
