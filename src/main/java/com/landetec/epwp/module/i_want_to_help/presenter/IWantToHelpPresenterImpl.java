/*
 * Passes paging requests from the view to the model and turns the model's callbacks into view
 * updates. The presenter registers itself as the model's listener, so each of the three outcomes
 * first hides the progress dialog and then shows either the result, an error message or a
 * no-network alert.
 */
package com.landetec.epwp.module.i_want_to_help.presenter;

import android.content.Context;

import com.landetec.epwp.base.model.BaseModelImpl;
import com.landetec.epwp.module.i_want_to_help.model.IWantToHelpModel;
import com.landetec.epwp.module.i_want_to_help.model.IWantToHelpModelImpl;
import com.landetec.epwp.module.i_want_to_help.view.IWantToHelpView;

public class IWantToHelpPresenterImpl implements IWantToHelpPresenter,BaseModelImpl.OnBaseCallbackListener {

    IWantToHelpView iWantToHelpView;
    IWantToHelpModel iWantToHelpModel;
    public IWantToHelpPresenterImpl(IWantToHelpView iWantToHelpView){
        this.iWantToHelpView=iWantToHelpView;
        // The model is created here rather than passed in, so each presenter owns its own model
        // instance.
        iWantToHelpModel =new IWantToHelpModelImpl();
    }

    @Override
    public void loadNews(Context context,String type, String q, int page) {
        iWantToHelpModel.loadNews(context,type,q,page,this);
    }

    @Override
    public void onSuccess(Object object) {
        iWantToHelpView.hideProgressDialog();
        iWantToHelpView.onSuccessView(object);
    }

    @Override
    public void onFailed(Object object) {
        iWantToHelpView.hideProgressDialog();
        iWantToHelpView.showErrorDialog(object.toString());
    }

    @Override
    public void onNotNetwork() {
        iWantToHelpView.hideProgressDialog();
        iWantToHelpView.showNotNetworkAlertDialog();
    }
}
