package com.landetec.epwp.module.i_want_to_help.presenter;

import android.content.Context;

public interface IWantToHelpPresenter {
     /**
      * Requests one page of items for the given type and q.
      */
     public void loadNews(Context context,String type,String q,int page);
}
