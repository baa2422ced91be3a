/*
 * Adds no methods; the presenter's dialog and success calls come from BaseView.
 */
package com.landetec.epwp.module.i_want_to_help.view;

import com.landetec.epwp.base.view.BaseView;

public interface IWantToHelpView extends BaseView{
}
