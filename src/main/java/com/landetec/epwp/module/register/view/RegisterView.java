/*
 * Extends BaseView with one callback that receives the result data of a successful SMS-code
 * request.
 */
package com.landetec.epwp.module.register.view;

import com.landetec.epwp.base.view.BaseView;

public interface RegisterView extends BaseView{

   void getSmsCodeSuccessView(Object data);

}
