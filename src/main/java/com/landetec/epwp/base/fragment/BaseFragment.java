/*
 * Base for the app's fragments: it shares the host activity, the cached user and navigation
 * helpers. onCreate loads the user saved in shared preferences, and isLogin reloads it before each
 * check. onAttach requires the host activity to implement ShowMessageListener, so fragments can
 * ask it for toasts and dialogs. returnActivity finishes the host and, depending on the
 * returnActivity field and isNext, opens the home screen, a named activity, or nothing.
 */
package com.landetec.epwp.base.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.landetec.epwp.app.R;
import com.landetec.epwp.entities.UserBean;
import com.landetec.epwp.module.home.MainActivity;
import com.landetec.epwp.module.login.ui.LoginActivity;
import com.landetec.epwp.utils.LogUtils;
import com.landetec.epwp.utils.SharedPreferencesUtil;
import com.landetec.epwp.utils.StringUtils;

public class BaseFragment extends Fragment {
    protected Context mContext;
    protected Activity mActivity;
    protected UserBean user;
    /**
     * Fully qualified class name opened by returnActivity; null or empty sends the user to
     * MainActivity instead.
     */
    protected String returnActivity = "";
    /**
     * When false, returnActivity only closes the host, even if a target name is set.
     */
    protected boolean isNext = true;
    protected ShowMessageListener showMessageListener;
    protected Handler handler = new Handler();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both are captured here, so they stay null for any helper called before onCreate.
        mContext = getContext();
        mActivity = getActivity();
        user=(UserBean) SharedPreferencesUtil.getObjectFromShare(mActivity,"user","user");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast fails at attach time, rather than at the first toast request, and is rethrown
        // with the host's name in the message.
        try {
            showMessageListener = (ShowMessageListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(getActivity().toString()
                    + " must implement ShowMessageListener");
        }
    }

    /**
     * 去登录
     */
    public void toSignIn(String targetClass) {
        //登录
        Intent intent = new Intent(mContext, LoginActivity.class);
        intent.putExtra("returnActivity", targetClass);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
    }

    /**
     * 返回上一级Activity之前的操作（保存数据的回调干这个）
     */
    protected void returnActivity() {
        // With no target, the home screen is started with CLEAR_TOP, which removes the activities
        // above it if it is already in the task, and then the host finishes.
        if (returnActivity == null || returnActivity.equals("")) {
            Intent intent = new Intent(mContext, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            mActivity.finish();
            getActivity().overridePendingTransition(0, R.anim.alpha_right_out);
        } else {
            //登录后直接调向目标预留接口
            try {
                if (isNext) {
                    // Resolves the stored name reflectively. An unknown name is caught below and
                    // only logged, which leaves the host open.
                    Class<?> target = Class.forName(returnActivity);
                    Intent intent = new Intent(mContext, target);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    mActivity.finish();
                    getActivity().overridePendingTransition(0, R.anim.alpha_right_out);
                } else {
                    mActivity.finish();
                    getActivity().overridePendingTransition(0, R.anim.alpha_right_out);
                }
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 启动Activity
     *
     * @param target
     */
    protected void toActivity(Class<?> target) {
        Intent it = new Intent(mContext, target);
        mActivity.startActivity(it);
        getActivity().overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
    }

    /**
     * 启动Activity,可以携带bundle信息
     *
     * @param target
     */
    protected void toActivity(Class<?> target, Bundle b) {
        Intent it = new Intent(mContext, target);
        it.putExtras(b);
        mActivity.startActivity(it);
        getActivity().overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
    }



    protected boolean isLogin() {
        boolean flag = false;
        user=(UserBean) SharedPreferencesUtil.getObjectFromShare(mActivity,"user","user");
        // Counts as logged in only when a user is cached and its uid text is non-blank and parses
        // to a positive number; for example "12" passes while "0" fails.
        if (user != null&&!StringUtils.isBlank(user.getUid())&&Integer.parseInt(user.getUid())>0) {
            flag = true;
            LogUtils.eLog(user.getUid() + "已登陆...");
        } else {
            flag = false;
            LogUtils.eLog("未登陆...");
        }
        return flag;
    }




    /**
     * Contract the host activity must fulfil. BaseActivity maps toast types 1 to 3 to info,
     * success and error, and alert type 1 to the network-error dialog.
     */
    public interface ShowMessageListener {
        /**
         * 显示Toast
         * @param type
         * @param msg
         */
        void showToast(int type,String msg);
        /**
         * 显示Dialog
         * @param type
         * @param msg
         */
        void showAlert(int type,String msg);
    }

}
