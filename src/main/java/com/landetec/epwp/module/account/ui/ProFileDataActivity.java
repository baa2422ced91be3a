/*
 * Shows and edits the logged-in user's profile: avatar, nickname, phone, sex and introduction.
 * onCreate reads the user object from shared preferences. initProfile paints it into the views on
 * resume, when isLogin() holds, and again after every reply handled in onSuccessView. Each edit
 * goes to EditProfilePresenter.editProfile with a numeric flag: 0 avatar, 1 nickname, 2 sex, 3
 * introduction. onSuccessView branches on that same numbering. Binding a phone bypasses the
 * presenter. It requests a timestamp, then an SMS code, which starts a 60-second countdown on the
 * shared Timer, then sends the bind request, which replaces and saves the user.
 */
package com.landetec.epwp.module.account.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.landetec.epwp.app.R;
import com.landetec.epwp.base.ui.BaseActivity;
import com.landetec.epwp.config.Constant;
import com.landetec.epwp.entities.OptionResponse;
import com.landetec.epwp.entities.LoginResponse;
import com.landetec.epwp.entities.TimestampResponse;
import com.landetec.epwp.entities.UserBean;
import com.landetec.epwp.module.account.presenter.EditProfilePresenter;
import com.landetec.epwp.module.account.presenter.EditProfilePresenterImpl;
import com.landetec.epwp.module.account.view.EditProfileView;
import com.landetec.epwp.utils.BitmapUtil;
import com.landetec.epwp.utils.ImageLoaderUtils;
import com.landetec.epwp.utils.JsonUtils;
import com.landetec.epwp.utils.LogUtils;
import com.landetec.epwp.utils.RequestUtils;
import com.landetec.epwp.utils.SharedPreferencesUtil;
import com.landetec.epwp.utils.StringUtils;
import com.landetec.epwp.utils.Utils;
import com.landetec.epwp.widgets.CircleImageView;
import com.landetec.epwp.widgets.ealertview.AlertView;
import com.landetec.epwp.widgets.ealertview.OnDismissListener;
import com.landetec.epwp.widgets.ealertview.OnItemClickListener;
import com.landetec.epwp.widgets.eprogress.SVProgressHUD;
import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

public class ProFileDataActivity extends BaseActivity implements EditProfileView {

    @Bind(R.id.circle_avatar_imageview1)    CircleImageView circle_avatar_imageview1;
    @Bind(R.id.loadProgressBar)             CircleProgressBar loadProgressBar;
    @Bind(R.id.iv_main_sliding)             ImageView iv_main_sliding;  // 关闭按钮
    @Bind(R.id.alter_image)                 RelativeLayout alter_image;
    @Bind(R.id.alter_username)              RelativeLayout alter_username;
    @Bind(R.id.tv_alter_username)           TextView tv_alter_username;
    @Bind(R.id.alter_phone_num)             RelativeLayout alter_phonenum;
    @Bind(R.id.tv_alter_phonenum)           TextView tv_alter_phonenum;
    @Bind(R.id.edit_alter_phonenum)         EditText edit_alter_phonenum;
    @Bind(R.id.tv_sex)                      TextView tv_sex;
    @Bind(R.id.tv_alter_introduce_content)  TextView tv_alter_introduce_content;
    @Bind(R.id.alter_password)              RelativeLayout alter_password;

    /**
     * Request code of the introduction screen opened by alterIntroduce.
     */
    public static final int REQUEST = 0;
    /**
     * Request code for the image picker opened by showUploadHeadAlert. onActivityResult matches on
     * it to start the avatar upload.
     */
    public static final int REQUEST_IMAGE = 3;

    /**
     * This view is not bound by ButterKnife; initViews looks it up by hand. It shows the stored
     * avatar URL, while circle_avatar_imageview1 shows a freshly picked local file.
     * onActivityResult swaps which of the two is visible.
     */
    CircleImageView circle_avatar_imageview;
    EditProfilePresenter editProfilePresenter;
    ImageLoader imageLoader;

    /**
     * One Timer is created at the end of onCreate and shared by every countdown task. onDestroy
     * cancels it.
     */
    Timer timer;
    TimerTask timerTask;
    /**
     * Seconds left in the SMS resend countdown. A successful code request resets it to 60. The
     * timer thread decrements it, and codeHandler reads it on the thread that created the
     * handlers.
     */
    int sec = 60;
    /**
     * Reassigned each time bindPhoneAlertView inflates its layout. The countdown handlers
     * therefore always update the button of the most recently built phone dialog.
     */
    Button btn_register_getmsg;
    TimestampResponse timestampResponse;

    /**
     * Phone and code entries are kept across dismissals of the bind dialog, so reopening it
     * refills what was typed.
     */
    String phone = "";
    String sms = "";

    /**
     * Created with the no-argument Handler constructor on the thread that builds the activity.
     * Messages sent from the timer thread are therefore handled there, which makes it legal to
     * touch the button. Example: when sec drops to 42, the button reads "42 S".
     */
    Handler codeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            btn_register_getmsg.setText(sec + " S");
        }
    };
    /**
     * Sent once the countdown reaches 0. It re-enables the button and restores its background and
     * original text.
     */
    Handler codeInitHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            btn_register_getmsg.setEnabled(true);
            btn_register_getmsg.setBackgroundResource(R.mipmap.findpwd_getmsg_btn);
            btn_register_getmsg.setText(getString(R.string.get_sms_code));
        }
    };

    /**
     * 关闭该界面
     */
    @OnClick(R.id.iv_main_sliding)
    void close() {
        closeActivity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alter_data);
        // Must run before initTitleViews and initViews, which use the bound fields. The presenter
        // and user are also set here, before onResume calls initProfile.
        ButterKnife.bind(this);
        editProfilePresenter = new EditProfilePresenterImpl(this);
        imageLoader = ImageLoader.getInstance();
        // Loaded from the "user" entry of the "user" preferences. initProfile leaves the views
        // untouched when this is null.
        user = (UserBean) SharedPreferencesUtil.getObjectFromShare(mActivity, "user", "user");
        initTitleViews();
        initViews();
        timer = new Timer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the shared Timer stops any pending countdown task from posting to the
        // handlers after the activity is gone.
        timer.cancel();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the introduction or password screen repaints the
        // views from the current user.
        if(isLogin()){
            initProfile();
        }
    }

    private void initViews() {
        tv_title_title.setText("修改资料");
        iv_title_left.setImageResource(R.mipmap.nav_back_icon);
        svProgressHUD = new SVProgressHUD(mContext);
        circle_avatar_imageview = (CircleImageView) findViewById(R.id.circle_avatar_imageview);
    }


    /**
     * 个人简介
     */
    @OnClick(R.id.alter_introduce)
    void alterIntroduce(){
        Intent intent = new Intent(this,ProFileIntroduce.class);
        // Passes the current introduction, or an empty string when it is null. The edited text
        // comes back in onActivityResult under the key "Introduce".
        intent.putExtra("intro", user.getIntro() != null ? user.getIntro().toString() : "");
        startActivityForResult(intent, REQUEST);
    }

    /**
     * 获取添加的个人简介
     * @param intent
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        LogUtils.eLog("requestCode:"+requestCode);
        // The returned text is shown at once and sent with flag 3. onSuccessView later repaints
        // from whatever user the server returns.
        if(requestCode==REQUEST && resultCode == RESULT_OK){
            String introduce = intent.getStringExtra("Introduce");
            LogUtils.eLog("Introduce:"+introduce);
            tv_alter_introduce_content.setText(introduce);
            editProfilePresenter.editProfile(mContext, 3, introduce, user);
        }
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            // The picker's "select_result" list holds at most one path, because
            // showUploadHeadAlert asks for a single selection. The visibility swap hides the
            // stored-avatar view and shows the local-image view even when the list is empty.
            final List<String> paths = intent.getStringArrayListExtra("select_result");
            LogUtils.eLog("path size:"+paths.size());
            LogUtils.eLog("path size:"+paths.size());
            circle_avatar_imageview.setVisibility(View.INVISIBLE);
            circle_avatar_imageview1.setVisibility(View.VISIBLE);
            if(paths.size() > 0){
                imageLoader.displayImage("file://" + paths.get(0), circle_avatar_imageview1, new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {}
                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {}
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        String base64 = BitmapUtil.bitmapToBase64(BitmapFactory.decodeFile(paths.get(0)));
                        editProfilePresenter.editProfile(mContext, 0, base64, user);
                    }
                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {}
                });
            }
        }
    }

    /**
     * 修改密码
     */
    @OnClick(R.id.alter_password)
    void alterPassWord(){
        toActivity(ProFilePwdActivity.class, true);
    }

    /**
     * Repaints every profile view from user. When the phone is blank, the phone row shows a prompt
     * and becomes clickable, opening the bind-phone dialog.
     */
    private void initProfile() {
        if(user!=null){
            if(user.getUname()!=null){
                tv_alter_username.setText(user.getUname().toString());
            } else {
                tv_alter_username.setText("");
            }
            if(!StringUtils.isBlank(user.getPhone())){
                tv_alter_phonenum.setText(user.getPhone());
            }else{
                tv_alter_phonenum.setText("点击绑定手机号");
                tv_alter_phonenum.setClickable(true);
                tv_alter_phonenum.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bindPhoneAlertView(v);
                    }
                });
            }
            // A sex value of "1" shows 女 and any other value shows 男. editSexAlertView sends its
            // values in this same encoding.
            tv_sex.setText(user.getSex().equals("1")?"女":"男");
            if(user.getIntro()!=null){
                // The introduction is stored as HTML and rendered through Html.fromHtml. A null
                // introduction shows placeholder text instead.
                tv_alter_introduce_content.setText(Html.fromHtml(user.getIntro().toString()));
            }else {
                tv_alter_introduce_content.setText("这家伙很懒，什么都没写...");
            }
            // The avatar is looked up by URL through ImageLoader. After a flag 0 success the
            // cached copies have already been evicted, so this call fetches the new image.
            ImageLoader.getInstance().displayImage(user.getAvatar(), circle_avatar_imageview, ImageLoaderUtils.getLogoDisplayImageOptions());
        }
    }

    /**
     * Opens the multi-image picker with the camera enabled, a limit of one image and select mode
     * 0. The result is handled by the REQUEST_IMAGE branch of onActivityResult.
     */
    public void showUploadHeadAlert(View v){
        Intent intent = new Intent(mContext, MultiImageSelectorActivity.class);
        intent.putExtra("show_camera", true);
        intent.putExtra("max_select_count", 1);
        intent.putExtra("select_count_mode", 0);
        startActivityForResult(intent, REQUEST_IMAGE);
    }

    @Override
    public void showProgressDialog() { }

    @Override
    public void hideProgressDialog() { }

    /**
     * Ignores msg and flag and always shows the same generic error status.
     */
    @Override
    public void showErrorDialog(String msg, int flag) {
        svProgressHUD.dismiss();
        svProgressHUD.showInfoWithStatus("请求异常");
    }

    @Override
    public void onSuccessView(Object res, int flag) {
        svProgressHUD.dismiss();
        // Flag 0, the avatar, answers with OptionResponse. Every other flag answers with
        // LoginResponse carrying the updated user.
        if(flag == 0){
            // On success, the old avatar URL is removed from both the memory and disk caches.
            // Because the URL is the cache key, initProfile below loads the newly uploaded image
            // instead of the cached one.
            OptionResponse editAvatarResponse = JsonUtils.parseBean(res.toString(), OptionResponse.class);
            if(editAvatarResponse.isSuccess()){
                if(ImageLoader.getInstance().getMemoryCache().get(user.getAvatar()) != null){
                    ImageLoader.getInstance().getMemoryCache().remove(user.getAvatar());
                    LogUtils.eLog("移除内存缓存头像...");
                }
                if(ImageLoader.getInstance().getDiskCache().get(user.getAvatar()) != null){
                    ImageLoader.getInstance().getDiskCache().remove(user.getAvatar());
                    LogUtils.eLog("移除文件缓存头像...");
                }
                showSuccessToast("头像上传成功");
            } else {
                showErrorToast("头像上传失败");
            }
        }
        if(flag > 0){
            try{
                // For flags 1 to 3, a successful reply replaces user with the returned data and
                // saves it to preferences. A parse exception is caught and ignored.
                LoginResponse loginResponse = JsonUtils.parseBean(res.toString(), LoginResponse.class);
                if(loginResponse.isSuccess()){
                    showSuccessToast("修改成功");
                    user = loginResponse.getData();
                    SharedPreferencesUtil.saveObjectToShare(mContext, "user", "user", user);
                } else {
                    showErrorToast("修改失败");
                }
            }catch (Exception e){}
        }
        // Runs for every flag and outcome, so the views always end up showing the current user.
        initProfile();
        LogUtils.eLog("edit response:" + res.toString());
    }

    @Override
    public void showNotNetworkAlertDialog() {
        showNetworkErrorAlertDialog();
    }

    /**
     * 编辑昵称
     * @param view
     */
    public void editNickNameAlertView(View view){
        View setting_nickname_layout = getLayoutInflater().inflate(R.layout.setting_nickname_layout, null);
        final EditText et_nickname = (EditText) setting_nickname_layout.findViewById(R.id.et_nickname);
        // The field is prefilled with the displayed nickname.
        et_nickname.setText(tv_alter_username.getText().toString());
        alertView = new AlertView(null, null, "取消", new String[]{"修改"}, null, this, AlertView.Style.Alert, new OnItemClickListener(){
            @Override
            public void onItemClick(Object o, int position) {
                // Only position 0, the confirm button, is handled. A name that is blank after
                // trimming shows a prompt. Otherwise the keyboard is hidden and the trimmed name
                // is sent with flag 1.
                if (position==0 && et_nickname.getText().toString().trim().equals("")) {
                    new SVProgressHUD(mContext).showInfoWithStatus("请输入昵称");
                }
                if (position==0 && !et_nickname.getText().toString().trim().equals("")) {
                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(et_nickname.getWindowToken(), 0);
                    editProfilePresenter.editProfile(mContext, 1, et_nickname.getText().toString().trim(), user);
                }
                LogUtils.eLog("position:" + position);
            }
        });
        alertView.addExtView(setting_nickname_layout);
        alertView.setCancelable(true);
        alertView.show();
    }

    /**
     * 绑定手机号
     * @param v
     */
    public void bindPhoneAlertView(View v){
        View setting_phone_layout = getLayoutInflater().inflate(R.layout.setting_phone_layout, null);
        final EditText et_phone = (EditText) setting_phone_layout.findViewById(R.id.et_phone);
        final EditText et_msg_number = (EditText) setting_phone_layout.findViewById(R.id.et_msg_number);
        btn_register_getmsg = (Button) setting_phone_layout.findViewById(R.id.btn_findpwd_getmsg);
        final TextView msg_tv = (TextView) setting_phone_layout.findViewById(R.id.msg_tv);
        // Restores the entries saved by the onDismiss listener below when the dialog last closed.
        et_phone.setText(phone);
        et_msg_number.setText(sms);
        alertView = new AlertView(null, null, "取消", new String[]{"确认"}, null, this, AlertView.Style.Alert, new OnItemClickListener(){
            @Override
            public void onItemClick(Object o, int position) {
                // Checks run in order: an empty phone first, then an empty code, and only then the
                // bind request. So a missing phone is reported even when the code is also empty.
                if (position == 0 && et_phone.getText().toString().trim().equals("")) {
                    new SVProgressHUD(mContext).showInfoWithStatus("请输入手机号");
                }
                else if( position == 0 && et_msg_number.getText().toString().trim().equals("")){
                    new SVProgressHUD(mContext).showInfoWithStatus("请输入验证码");
                }
                else {
                    if (position==0 && !et_phone.getText().toString().trim().equals("") && !et_msg_number.getText().toString().trim().equals("")) {
                        //隐藏软键盘
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(et_phone.getWindowToken(), 0);
                        // On success, the returned user replaces the current one, is repainted and
                        // saved, and then the password dialog opens. A reply without success shows
                        // the server's message.
                        RequestUtils.requestBindPhone(mContext, et_phone.getText().toString(), et_msg_number.getText().toString(), user, new RequestUtils.OnBindPhoneListener() {
                            @Override
                            public void onSuccess(Object o) {
                                // alertView still refers to this phone dialog here, because
                                // editPasswordAlertView keeps its dialog in a local variable.
                                alertView.dismiss();
                                LogUtils.eLog("requestBindPhone onSuccess:" + o.toString());
                                try{
                                    LoginResponse loginResponse = JsonUtils.parseBean(o.toString(), LoginResponse.class);
                                    if(loginResponse.isSuccess()){
                                        showSuccessToast("绑定成功,请设置密码");
                                        user = loginResponse.getData();
                                        initProfile();
                                        SharedPreferencesUtil.saveObjectToShare(mContext, "user", "user", user);
                                        editPasswordAlertView();
                                    } else {
                                        showInfoToast(loginResponse.getMessage());
                                    }
                                }catch (Exception e){

                                }
                            }
                            @Override
                            public void onFailed(Object o) {
                                LogUtils.eLog("requestBindPhone onFailed: " + o.toString());
                            }
                            @Override
                            public void onNotNetwork() {
                                showNotNetworkAlertDialog();
                            }
                        });
                    }
                    LogUtils.eLog("position:" + position);
                }
            }
        });
        // Validation messages go into msg_tv inside the dialog rather than a toast. Example:
        // typing a number that Utils.isMobileNO rejects shows the format message, and no request
        // is sent.
        btn_register_getmsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                msg_tv.setVisibility(View.VISIBLE);
                if (et_phone.getText().toString().equals("")){
                    msg_tv.setText("请输入手机号");
                }
                else if( !et_phone.getText().toString().equals("") &&  !Utils.isMobileNO(et_phone.getText().toString())){
                    msg_tv.setText("手机号格式有误");
                }
                else{
                    msg_tv.setVisibility(View.GONE);
                    final SVProgressHUD svProgressHUD = new SVProgressHUD(mContext);
                    svProgressHUD.showWithStatus("正在请求...");
                    // A server timestamp is fetched first and passed into the SMS request.
                    RequestUtils.requestGetTimestamp(mContext, new RequestUtils.OnTimestampCallbackListener() {
                        @Override
                        public void onSuccess(Object o) {
                            timestampResponse = JsonUtils.parseBean(o.toString(), TimestampResponse.class);
                            if(timestampResponse.isSuccess()){
                                // The timestamp from the first reply is passed into the SMS
                                // request together with Constant.CODE_BIND_PHONE.
                                RequestUtils.requestSmsCode(mContext, et_phone.getText().toString(), Constant.CODE_BIND_PHONE, timestampResponse.getData(), new RequestUtils.OnSmsCodeCallbackListener() {
                                    @Override
                                    public void onSuccess(Object o) {
                                        LogUtils.eLog("requestSmsCode:" + o.toString());
                                        svProgressHUD.dismiss();
                                        try{
                                            OptionResponse optionResponse = JsonUtils.parseBean(o.toString(), OptionResponse.class);
                                            if(optionResponse.isSuccess()){
                                                // sec is reset before the timer starts, so every
                                                // successful send restarts the full 60-second count.
                                                sec = 60;
                                                startCodeTimer(); // 开启倒计时
                                                showSuccessToast(getResources().getString(R.string.get_sms_code_success));
                                            } else {
                                                showInfoToast(optionResponse.getMessage());
                                            }
                                        }catch (Exception e){

                                        }
                                    }

                                    @Override
                                    public void onFailed(Object o) {
                                        svProgressHUD.dismiss();
                                    }

                                    @Override
                                    public void onNotNetwork() {
                                        svProgressHUD.dismiss();
                                        showNotNetworkAlertDialog();
                                    }
                                });
                            } else {
                                svProgressHUD.dismiss();
                                showErrorToast(getResources().getString(R.string.request_sms_failed));
                            }
                        }

                        @Override
                        public void onFailed(Object o) {
                            svProgressHUD.dismiss();
                            showErrorToast(getResources().getString(R.string.request_sms_failed));
                        }

                        @Override
                        public void onNotNetwork() {
                            svProgressHUD.dismiss();
                            showNotNetworkAlertDialog();
                        }
                    });
                }

            }
        });
        alertView.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                // Saves the dialog's entries each time it closes, so the next bindPhoneAlertView
                // call can prefill them.
                phone = et_phone.getText().toString();
                sms = et_msg_number.getText().toString();
            }
        });
        alertView.addExtView(setting_phone_layout);
        // Turned off for this dialog only, while the nickname and sex dialogs turn it on.
        alertView.setCancelable(false);
        alertView.show();
    }

    private void startCodeTimer() {
        // The previous task is cancelled so that two tasks never decrement sec together. Trace:
        // with sec at 60 and no start delay, the first tick shows 59. The sixtieth tick, about 59
        // seconds later, takes sec to 0 and also posts the reset. From then on, each tick posts
        // the reset again.
        btn_register_getmsg.setEnabled(false);
        if(timerTask != null){
            timerTask.cancel();
        }
        timerTask = new TimerTask() {
            @Override
            public void run() {
                if(sec > 0){
                    sec--;
                    codeHandler.sendEmptyMessage(0);
                }
                if (sec == 0){
                    codeInitHandler.sendEmptyMessage(0);
                }
            }
        };
        timer.schedule(timerTask,0,1000);
    }

    /**
     * 修改性别
     * @param view
     */
    public void editSexAlertView(View view){
        // Position 0 (男) sends "2" and any other non-negative position sends "1", both with flag
        // 2. Negative positions send nothing. Example: picking 女 at position 1 sends "1", which
        // initProfile then shows as 女.
        alertView = new AlertView("设置性别", null, "取消", null, new String[]{"男","女"}, this, AlertView.Style.ActionSheet, new OnItemClickListener(){
            @Override
            public void onItemClick(Object o, int position) {
                LogUtils.eLog("pos:"+position);
                if (position >= 0) {
                    editProfilePresenter.editProfile(mContext, 2, position == 0 ? "2" : "1", user);
                }
            }
        });
        alertView.setCancelable(true);
        alertView.show();
    }

    private void editPasswordAlertView() {
        LogUtils.eLog("editPasswordAlertView....");
        View setting_password_layout = getLayoutInflater().inflate(R.layout.setting_password_layout, null);
        // The dialog is kept in a local variable rather than the alertView field. It is opened
        // only from the successful bind path.
        AlertView passwordAlertView = new AlertView(null, null, "取消", new String[]{"修改"}, null, this, AlertView.Style.Alert, new OnItemClickListener(){
            @Override
            public void onItemClick(Object o, int position) {
                LogUtils.eLog("position:" + position);
            }
        });
        passwordAlertView.addExtView(setting_password_layout);
        passwordAlertView.setCancelable(true);
        passwordAlertView.show();
    }
}
