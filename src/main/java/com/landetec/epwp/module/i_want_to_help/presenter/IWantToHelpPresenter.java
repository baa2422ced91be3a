package com.landetec.epwp.module.i_want_to_help.presenter;

import android.content.Context;

public interface IWantToHelpPresenter {
     /**
      * Requests one page of items for the given code and type.
      */
     public void loadNews(Context context,String code,String type,int page);
}
