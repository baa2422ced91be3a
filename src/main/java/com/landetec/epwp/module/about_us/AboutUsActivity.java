/*
 * Shows an about-us screen whose two tabs swap fragments inside one container, plus a title-bar
 * popup menu offering an update check and a feedback form. onCreate wires the views, then adds the
 * first fragment; tab clicks go through addOrShowFragment, which hides the fragment held in
 * currentFragment and adds or shows the chosen one. The update path runs checkUpdateAppRequest,
 * then showUpdateDialog, which either launches an install intent for an APK already on disk or
 * calls showDownloadDialog to fetch it. Feedback requires login, and its unsent text is kept in
 * feedContent between dialog openings.
 */
package com.landetec.epwp.module.about_us;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.landetec.epwp.app.R;
import com.landetec.epwp.base.ui.BaseActivity;
import com.landetec.epwp.config.HttpUrls;
import com.landetec.epwp.entities.AppInfoResponse;
import com.landetec.epwp.module.about_us.fragment.AboutUsFragment;
import com.landetec.epwp.module.about_us.fragment.InitiatorFragment;
import com.landetec.epwp.utils.FileUtils;
import com.landetec.epwp.utils.JsonUtils;
import com.landetec.epwp.utils.LogUtils;
import com.landetec.epwp.utils.RequestUtils;
import com.landetec.epwp.utils.SharedPreferencesUtil;
import com.landetec.epwp.widgets.DownloadDialog;
import com.landetec.epwp.widgets.ealertview.AlertView;
import com.landetec.epwp.widgets.ealertview.OnDismissListener;
import com.landetec.epwp.widgets.ealertview.OnItemClickListener;
import com.landetec.epwp.widgets.eprogress.SVProgressHUD;
import com.umeng.socialize.utils.DeviceConfig;

import java.io.File;
import java.io.IOException;

/**
 * 关于我们页面
 */
public class AboutUsActivity extends BaseActivity implements View.OnClickListener,DownloadDialog.DownloadDialogListener {

    /**
     * Created anew on each download in showDownloadDialog; this activity is passed as its
     * listener, so a cancel comes back through OnCancleClick.
     */
    DownloadDialog downloadDialog=null;


    FrameLayout about_us_fragment_root;
    TextView tv_start_about_fragment,tv_start_initiator_fragment;
    FragmentManager fragmentManager;
    AboutUsFragment aboutUsFragment;
    InitiatorFragment initiatorFragment;
    /**
     * The fragment currently visible in about_us_fragment_root; addOrShowFragment hides it before
     * showing another, so it must be set before any tab click.
     */
    Fragment currentFragment;

    /**
     * Built lazily on the first menu click and reused afterwards, so its listeners are attached
     * only once.
     */
    PopupWindow popupWindow;
    //是否下载过该APK
    boolean isDownload=false;
    /**
     * Draft feedback text, saved when the feedback dialog is dismissed and put back into the field
     * when it is reopened.
     */
    String feedContent="";
    SVProgressHUD progressHUD;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sliding_about_us);
        initTitleViews();
        initViews();
        // initFirstFragment reads fragmentManager and tv_start_about_fragment, both assigned in
        // initViews, so this call must come after initViews.
        initFirstFragment();
    }



    private void initViews() {
        tv_title_title.setText("关于我们");
        iv_title_left.setImageResource(R.mipmap.nav_back_icon);
        iv_title_right.setImageResource(R.mipmap.nav_set);
        iv_title_right.setScaleX(0.8F);
        iv_title_right.setScaleY(0.8F);
        iv_title_right.setVisibility(View.VISIBLE);
        iv_title_right.setOnClickListener(this);
        fragmentManager=getSupportFragmentManager();
        about_us_fragment_root = (FrameLayout) findViewById(R.id.about_us_fragment_root);
        tv_start_about_fragment = (TextView) findViewById(R.id.tv_start_about_fragment);
        tv_start_initiator_fragment = (TextView) findViewById(R.id.tv_start_initiator_fragment);
        iv_title_left.setOnClickListener(this);
        tv_start_about_fragment.setOnClickListener(this);
        tv_start_initiator_fragment.setOnClickListener(this);
        progressHUD=new SVProgressHUD(mContext);

    }

    private void initFirstFragment() {

        if (aboutUsFragment == null) {
            aboutUsFragment = new AboutUsFragment();
        }
        // On a new instance the fragment is not yet added, so it is added and becomes
        // currentFragment with its tab highlighted orange.
        if (!aboutUsFragment.isAdded()) {
            tv_start_about_fragment.setTextColor(Color.parseColor("#ff8201"));
            fragmentManager.beginTransaction().add(R.id.about_us_fragment_root, aboutUsFragment).commit();
            currentFragment = aboutUsFragment;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //返回
            case R.id.iv_main_sliding:
                closeActivity();
                break;
            case R.id.iv_main_publish:

                if(popupWindow==null) {
                    LogUtils.eLog("popupWindow...");
                    //自定义布局
                    final View convertView = getLayoutInflater().inflate(R.layout.popup_about_us, null);
                    TextView tv_check_update = (TextView) convertView.findViewById(R.id.tv_check_update);
                    TextView tv_feedback=(TextView) convertView.findViewById(R.id.tv_feedback);
                    popupWindow =new PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    popupWindow.setContentView(convertView);
                    popupWindow.setFocusable(true);
                    popupWindow.setTouchable(true);
                    popupWindow.setOutsideTouchable(true);
                    // The literal is zero, which as an ARGB colour is fully transparent.
                    ColorDrawable drawable=new ColorDrawable(00000000);
                    popupWindow.setBackgroundDrawable(drawable);
                    // The touch listener returns false so the event also reaches the click
                    // listener below; both dismiss the popup.
                    convertView.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            popupWindow.dismiss();
                            return false;
                        }
                    });
                    convertView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            popupWindow.dismiss();
                        }
                    });

                    //检查版本
                    tv_check_update.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            popupWindow.dismiss();
                            checkUpdateAppRequest();
                        }
                    });
                    //意见反馈
                    tv_feedback.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            popupWindow.dismiss();
                            // Feedback needs a logged-in user because the request sends user;
                            // otherwise toSignIn gets this activity's class name.
                            if(isLogin()){
                                feedbackView(v);
                            }else {
                                toSignIn(AboutUsActivity.class.getName());
                            }

                        }
                    });
                }


                // A second click on the same button while the popup is open closes it instead of
                // showing it again.
                if(popupWindow.isShowing()){
                    popupWindow.dismiss();
                }else {
                    popupWindow.showAsDropDown(v, 0, 20);
                }
                break;

            case R.id.tv_start_about_fragment:
                if (aboutUsFragment == null) {
                    aboutUsFragment = new AboutUsFragment();
                }
                // cleanChoice runs after the switch and before the orange highlight, so only the
                // chosen tab stays highlighted; reversing those two calls would grey out both
                // tabs.
                addOrShowFragment(fragmentManager.beginTransaction(), aboutUsFragment);
                tv_title_title.setText("关于我们");
                cleanChoice();
                tv_start_about_fragment.setTextColor(Color.parseColor("#ff8201"));
                break;
            case R.id.tv_start_initiator_fragment:
                if (initiatorFragment == null) {
                    initiatorFragment = new InitiatorFragment();
                }
                addOrShowFragment(fragmentManager.beginTransaction(), initiatorFragment);
                cleanChoice();
                tv_title_title.setText("发起团队");
                tv_start_initiator_fragment.setTextColor(Color.parseColor("#ff8201"));
                break;
            default:
                break;
        }

    }

    //第一次显示或者隐藏
    private void addOrShowFragment(FragmentTransaction transaction, Fragment fragment) {
        // Clicking the tab that is already shown returns early, so the fragment is not hidden and
        // no transaction is committed.
        if (currentFragment == fragment) {
            return;
        }
        // A fragment is added on its first visit and only shown afterwards, so each fragment is
        // added once and keeps its state while hidden.
        if (!fragment.isAdded()) {//如果没有添加，就隐藏当前fragment显示，下一个fragment
            transaction.hide(currentFragment).add(R.id.about_us_fragment_root, fragment).commit();
        } else {//如果一添加，就隐藏当前页面，显示下一个fragment
            transaction.hide(currentFragment).show(fragment).commit();
        }
        currentFragment = fragment;
    }

    private void cleanChoice() {
        tv_start_about_fragment.setTextColor(Color.parseColor("#747474"));
        tv_start_initiator_fragment.setTextColor(Color.parseColor("#747474"));
    }


    /**
     * 版本更新
     */
    private void checkUpdateAppRequest(){
        // The response is parsed into AppInfoResponse; non-null data means a newer version exists,
        // so it is saved under the "update" key and the dialog is shown, while null data shows a
        // "latest version" message. Parse errors are caught and only logged.
        RequestUtils.requestCheckUpdateApp(mContext, new RequestUtils.OnCheckUpdateCallbackListener() {
            @Override
            public void onSuccess(Object data) {
                AppInfoResponse appInfoResponse;
                try {
                    appInfoResponse= JsonUtils.parseBean(data.toString(),AppInfoResponse.class);
                    if(appInfoResponse.getData()!=null){
                        SharedPreferencesUtil.saveObjectToShare(mContext,"update","update",appInfoResponse.getData());
                        showUpdateDialog(appInfoResponse.getData().getFilename(),appInfoResponse.getData().getAndriod_version_id(),appInfoResponse.getData().getVersion(),appInfoResponse.getData().getNotes().toString());
                    }else{
                       new SVProgressHUD(mContext).showSuccessWithStatus("当前版本为最新版本", SVProgressHUD.SVProgressHUDMaskType.BlackCancel);
                    }
                }catch (Exception e){
                    LogUtils.eLog("requestCheckUpdateApp:"+e.toString());
                }

                LogUtils.eLog("requestCheckUpdateApp:"+data.toString());
            }

            @Override
            public void onFailed(Object data) {

            }

            @Override
            public void onNotNetwork() {
                showNetworkErrorAlertDialog();
            }
        });

    }


    /**
     * Returns true only if savePath plus name resolves inside the save directory. With savePath
     * "/sdcard/dl/", the prefix is "/sdcard/dl/"; "2.1-a.apk" resolves to "/sdcard/dl/2.1-a.apk"
     * and passes, while "../a.apk" resolves to "/sdcard/a.apk" and fails. An IOException also
     * yields false.
     */
    private static boolean isInsideSavePath(String name) {
        try {
            String base = new File(DownloadDialog.savePath).getCanonicalPath();
            // Adding the separator makes a sibling such as "/sdcard/dl2/x" fail the startsWith
            // test against "/sdcard/dl/".
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            String target = new File(DownloadDialog.savePath + name).getCanonicalPath();
            return target.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    private void showUpdateDialog(final String file_name,final String version_id,final String version, final String message){
        // The local file name is version, a hyphen, then file_name, e.g. version "2.1" and
        // "epwp.apk" give "2.1-epwp.apk"; if it would land outside the save directory, no dialog
        // is shown.
        if(!isInsideSavePath(version+"-"+file_name)){
            return;
        }
        // A non-empty file of that name counts as already downloaded, which switches the button
        // label to install and skips the download.
        if(FileUtils.getFileSize(DownloadDialog.savePath+version+"-"+file_name)>0){
            isDownload=true;
        }
        View view = getLayoutInflater().inflate(R.layout.layout_update_info, null);
        TextView tv_update_info = (TextView) view.findViewById(R.id.tv_update_info);

        tv_update_info.setText(message);

        alertView=new AlertView("新版本:"+version,null,"取消",new String[]{isDownload?"立即安装":"立即更新"},null,this,
                AlertView.Style.Alert,new OnItemClickListener(){
            @Override
            public void onItemClick(Object o,int position){
                // Only position 0, the single action button, does anything; every position then
                // dismisses the dialog.
                if(position==0){
                    if(isDownload){
                        // Opens the saved file as an APK through ACTION_VIEW with a file URI;
                        // NEW_TASK is added because the intent is started from mContext.
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setDataAndType(Uri.parse("file://"+DownloadDialog.savePath+version+"-"+file_name),
                                "application/vnd.android.package-archive");
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(i);
                    }else{
                        showDownloadDialog(version+"-"+file_name,version_id);
                    }
                }
                alertView.dismiss();
            }
        });
        alertView.addExtView(view);
        alertView.show();
    }

    private void showDownloadDialog(String filename,String version_id){
        downloadDialog=DownloadDialog.createDialog(this, this);
        downloadDialog.registerComponent();
        downloadDialog.show();
        // Builds the query string from the version id, device model, OS release and device id,
        // e.g. "?version_id=15&phone_model=...&phone_system=9&phone_imei=...", then appends it to
        // the download URL.
        StringBuffer sb=new StringBuffer();
        sb.append("?version_id="+version_id);
        sb.append("&phone_model="+ Build.MODEL);
        sb.append("&phone_system="+ Build.VERSION.RELEASE);
        sb.append("&phone_imei="+DeviceConfig.getDeviceId(mContext));
        // apkUrl is assigned before downloadApk is called on the same dialog.
        downloadDialog.apkUrl= HttpUrls.DOWNLOAD_LATEST_URL+sb.toString();
        downloadDialog.downloadApk(filename,version_id);
    }


    @Override
    public void OnCancleClick() {
        new SVProgressHUD(mContext).showInfoWithStatus("已取消更新");
    }

    //意见反馈view
    public void feedbackView(View v){
        View view = getLayoutInflater().inflate(R.layout.feedback_layout, null);
        final EditText et_feedback = (EditText) view.findViewById(R.id.et_feedback);
        et_feedback.setText(feedContent);
        alertView = new AlertView(null, null, "取消", new String[]{"提交"}, null, this, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                // Text that is empty after trimming, such as "   ", sends nothing when submit is
                // pressed.
                if (position==0&&et_feedback.getText().toString().trim().equals("")) {

                } else {
                    if(position==0&&!et_feedback.getText().toString().trim().equals("")){
                        // The soft keyboard is hidden from the feedback field's window before the
                        // request is sent.
                        InputMethodManager imm = (InputMethodManager) AboutUsActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(et_feedback.getWindowToken(), 0);
                        //请求获取
                        RequestUtils.requestFeedBack(mContext, et_feedback.getText().toString(), user, new RequestUtils.OnFeedBackCallbackListener() {
                            @Override
                            public void onSuccess(Object data) {
                                LogUtils.eLog("requestFeedBack:"+data.toString());
                                showSuccessToast("提交反馈成功");
                            }

                            @Override
                            public void onFailed(Object data) {
                                showSuccessToast("提交反馈失败");
                            }

                            @Override
                            public void onNotNetwork() {
                                showNetworkErrorAlertDialog();
                            }
                        });
                    }
                    // Reached for a non-empty submit and for every other position, such as cancel.
                    LogUtils.eLog("position:"+position);
                }


            }
        });
        // Saving the text on dismiss keeps an unsent draft, which the next feedbackView call puts
        // back via setText.
        alertView.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                feedContent=et_feedback.getText().toString();
            }
        });
        alertView.addExtView(view);
        alertView.setCancelable(true);
        alertView.show();

    }

}
