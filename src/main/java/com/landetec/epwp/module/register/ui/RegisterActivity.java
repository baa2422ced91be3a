/*
 * Drives the sign-up screen. It checks the phone, password, confirmation and SMS-code inputs,
 * fetches a server timestamp, then asks RegisterPresenter either to send an SMS code or to
 * register, and receives the results through the RegisterView callbacks. Both requests first go
 * through RequestUtils.requestGetTimestamp, and the timestamp reply's data is passed on to the
 * presenter. getCodeOption records which request was last started so that doTryAgain can repeat
 * it. A Timer created in onCreate drives a 60-second resend countdown, posting to two Handlers
 * that update the button on the main thread, and onDestroy cancels that timer.
 */
package com.landetec.epwp.module.register.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.landetec.epwp.app.R;
import com.landetec.epwp.base.ui.BaseActivity;
import com.landetec.epwp.config.Constant;
import com.landetec.epwp.entities.OptionResponse;
import com.landetec.epwp.entities.LoginResponse;
import com.landetec.epwp.entities.TimestampResponse;
import com.landetec.epwp.module.register.presenter.RegisterPresenter;
import com.landetec.epwp.module.register.presenter.RegisterPresenterImpl;
import com.landetec.epwp.module.register.view.RegisterView;
import com.landetec.epwp.module.web.WebActivity;
import com.landetec.epwp.utils.DigestUtils;
import com.landetec.epwp.utils.JsonUtils;
import com.landetec.epwp.utils.LogUtils;
import com.landetec.epwp.utils.RequestUtils;
import com.landetec.epwp.utils.SharedPreferencesUtil;
import com.landetec.epwp.utils.ToastUtil;
import com.landetec.epwp.widgets.eprogress.SVProgressHUD;

import java.util.Timer;
import java.util.TimerTask;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class RegisterActivity extends BaseActivity implements RegisterView{

	@Bind(R.id.main_view)
	ScrollView main_view;
	@Bind(R.id.et_register_phonenum)
	EditText et_register_phonenum;
	@Bind(R.id.et_register_pwd)
	EditText ed_password;
	@Bind(R.id.et_register_pwdagain)
	EditText et_register_pwdagain;
	@Bind(R.id.btn_register_getmsg)
	Button btn_register_getmsg;
	@Bind(R.id.et_register_msgnum)
	EditText et_register_msgnum;
	@Bind(R.id.et_register_nickname)
	EditText et_register_nickname;
	@Bind(R.id.iv_agree_status)
	ImageView iv_agree_status;
	@Bind(R.id.btn_register_submit)
	Button btn_register_submit;
	
	/**
	 * Created in onCreate with this activity as its view. getSmsCodeSuccessView and onSuccessView
	 * are the callbacks that receive its results.
	 */
	RegisterPresenter registerPresenter;
	/**
	 * Holds the last parsed timestamp reply. Each new request overwrites it, and only its data is
	 * forwarded to the presenter.
	 */
	TimestampResponse timestampResponse;
	
	SVProgressHUD progressHUD;
	
	/**
	 * Seconds left in the resend countdown. The timer thread writes it and codeHandler reads it on
	 * the main thread.
	 */
	int sec=60;
	Timer timer;
	TimerTask timerTask;
	/**
	 * 当前请求为获取验证码还是注册事件
	 */
	boolean getCodeOption = true;
	/**
	 * 是否已取消勾选用户协议（为 true 时禁止提交）
	 */
	boolean isCheck = false;
	
	@OnClick(R.id.iv_register_exit)
	void close(){
		closeActivity();
	}
	
	/**
	 * Toggles the agreement flag. isCheck starts false, so the first tap sets it true, grays out
	 * the submit button and makes it unclickable. The next tap restores the yellow background and
	 * clickability.
	 */
	@OnClick(R.id.ll_agree)
	void agreeClick(){
		if(isCheck){
			iv_agree_status.setImageResource(R.mipmap.fbbfxx_agree_down);
			isCheck = false;
			btn_register_submit.setBackgroundResource(R.drawable.yeallow_corner_fill_bg);
			btn_register_submit.setClickable(true);
		}else{
			iv_agree_status.setImageResource(R.mipmap.fbbfxx_agree_normal);
			isCheck = true;
			btn_register_submit.setBackgroundResource(R.drawable.gray_corner_fill_bg);
			btn_register_submit.setClickable(false);
		}
	}
	
	/**
	 * Shows the user agreement in WebActivity, passing its title and page address as the name and
	 * url bundle entries.
	 */
	@OnClick(R.id.tv_user_protocol)
	void toProtocol(){
		Bundle bundle = new Bundle();
		bundle.putString("name","众途公益用户协议");
		bundle.putString("url", "http://api.vendor.example/protocol/gongyi");
		toActivity(WebActivity.class, bundle, false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login_register);
		
		// Binding must come before anything that uses the bound views, such as the overscroll
		// setup on main_view just below.
		ButterKnife.bind(this);
		OverScrollDecoratorHelper.setUpOverScroll(main_view);
		registerPresenter = new RegisterPresenterImpl(this);
		// returnActivity and isNext are inherited fields. isNext falls back to true when the
		// intent lacks that extra.
		returnActivity=getIntent().getStringExtra("returnActivity");
		 isNext=getIntent().getBooleanExtra("isNext",true);
		
		timer = new Timer();//实例化一个计时器
		progressHUD = new SVProgressHUD(mContext);
	}
	
	@Override
	protected void onDestroy() {
		// Cancelling the timer stops any running countdown task, so nothing posts to the handlers
		// once the activity is gone.
		timer.cancel();
		super.onDestroy();
	}

	@OnClick(R.id.btn_register_getmsg)
	void doGetSmsCode(){
		if(et_register_phonenum.getText().toString().equals("")){
			showInfoToast(getResources().getString(R.string.val_username));
			et_register_phonenum.requestFocus();
		}else{
			RequestUtils.requestGetTimestamp(mContext, new RequestUtils.OnTimestampCallbackListener() {
				@Override
				public void onSuccess(Object obj) {
					timestampResponse = JsonUtils.parseBean(obj.toString(), TimestampResponse.class);
					if(timestampResponse.isSuccess()){
						registerPresenter.getcode(mContext,et_register_phonenum.getText().toString(), Constant.CODE_REGISTER, timestampResponse.getData());
						getCodeOption = true;
					}
				}	
				@Override
				public void onFailed(Object obj) {
					progressHUD.dismiss();
				}
				@Override
				public void onNotNetwork() {
					showNotNetworkAlertDialog();
				}
			});
		}
	}
	
	@OnClick(R.id.btn_register_submit)
	void doRegister(){
		if(et_register_phonenum.getText().toString().equals("")){
			showInfoToast(getResources().getString(R.string.val_username));
			et_register_phonenum.requestFocus();
		}else if(ed_password.getText().toString().equals("")){
			showInfoToast(getResources().getString(R.string.val_password));
			ed_password.requestFocus();
		}else if(et_register_pwdagain.getText().toString().equals("")){
			showInfoToast(getResources().getString(R.string.val_confirm_password));
			et_register_pwdagain.requestFocus();
		}else{
			if(!et_register_pwdagain.getText().toString().equals(ed_password.getText().toString())){
				showInfoToast(getResources().getString(R.string.register_confirm_error));
				et_register_pwdagain.setText("");
				et_register_pwdagain.requestFocus();
			}else if(et_register_msgnum.getText().toString().equals("")){
				showInfoToast(getResources().getString(R.string.register_smscode_error));
				et_register_msgnum.requestFocus();
			}else{
				RequestUtils.requestGetTimestamp(mContext, new RequestUtils.OnTimestampCallbackListener() {
					@Override
					public void onSuccess(Object obj) {
						timestampResponse = JsonUtils.parseBean(obj.toString(), TimestampResponse.class);
						if(timestampResponse.isSuccess()){
							// An empty nickname is sent as null, and the password is sent as its
							// MD5 digest rather than as typed.
							registerPresenter.register(mContext, et_register_nickname.getText().toString().equals("") ? null : et_register_nickname.getText().toString(), et_register_phonenum.getText().toString(), DigestUtils.md5(ed_password.getText().toString()), et_register_msgnum.getText().toString(), timestampResponse.getData());
							// Marks registration as the request that doTryAgain repeats.
							getCodeOption = false;
						}
					}
					@Override
					public void onFailed(Object obj) {
						if(svProgressHUD!=null){
							svProgressHUD.dismiss();
						}
					}
					@Override
					public void onNotNetwork() {
						showNotNetworkAlertDialog();
					}
				});
			}
		}
	}
	
	
	/**
	 * 倒计时更新UI Handler
	 */
	Handler codeHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			// Shows the remaining seconds; for example, "59 S" after the first tick.
			btn_register_getmsg.setText(sec + " S");
		};
	};
	/**
	 * 倒计时结束UI初始化Handler
	 */
	Handler codeInitHandler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			btn_register_getmsg.setEnabled(true);
			btn_register_getmsg.setBackgroundResource(R.mipmap.findpwd_getmsg_btn);
			btn_register_getmsg.setText(getString(R.string.get_sms_code));
		}
	};

	/**
	 * 获取短信验证码成功后，启动计时器
	 */
	private void startCodeTimer() {
		btn_register_getmsg.setEnabled(false);
		
		// Cancelling the previous task keeps two countdowns from decrementing sec together when a
		// code is requested again.
		if (timerTask != null) {
			timerTask.cancel();
		}
		sec = 60;

		timerTask = new TimerTask() {

			@Override
			public void run() {
				if (sec > 0) {
					sec--;
					codeHandler.sendEmptyMessage(0);
				} 
				
				// This check follows the decrement, so the run that reaches 0 also posts the
				// reset. Later runs find sec already 0 and post the reset again.
				if(sec==0){
					codeInitHandler.sendEmptyMessage(0);
				}
			}
		};
		
		// With zero delay and a one-second period, the first run takes sec from 60 to 59 at once.
		// The run about 59 seconds later brings it to 0, shows "0 S" and posts the message that
		// re-enables the button.
		timer.schedule(timerTask, 0, 1000);
	}

	@Override
	public void getSmsCodeSuccessView(Object obj) {
		// The presenter's result is cast to OptionResponse. The countdown starts only when the
		// server reports success.
		OptionResponse codeResponse = (OptionResponse) obj;
		if (!codeResponse.isSuccess()) {
			progressHUD.showInfoWithStatus(codeResponse.getMessage(),SVProgressHUD.SVProgressHUDMaskType.BlackCancel);
		} else {
			startCodeTimer();
			progressHUD.showSuccessWithStatus(getResources().getString(R.string.get_sms_code_success),SVProgressHUD.SVProgressHUDMaskType.BlackCancel);
		}
	}

	@Override
	public void onSuccessView(Object obj) {
		// Unlike the SMS reply, the registration reply is parsed here from its text form. Any
		// exception inside the try block shows the parse-error toast instead.
		LogUtils.eLog("onSuccessView--"+obj.toString());
		try {
			LoginResponse registerResponse = JsonUtils.parseBean(obj.toString(), LoginResponse.class);
			if (!registerResponse.isSuccess()) {
				progressHUD.showInfoWithStatus(registerResponse.getMessage(),SVProgressHUD.SVProgressHUDMaskType.BlackCancel);
			} else {
				progressHUD.showSuccessWithStatus(getResources().getString(R.string.register_success),SVProgressHUD.SVProgressHUDMaskType.BlackCancel);
				// The registered user's data is saved to shared preferences under "user" as both
				// name and key before returnActivity is called.
				SharedPreferencesUtil.saveObjectToShare(mContext, "user", "user", registerResponse.getData());
				returnActivity();
			}
		} catch (Exception e) {
			ToastUtil.getInstance(mActivity).showToast("数据解析异常");
		}
	}

	@Override
	public void showProgressDialog() {
		progressHUD.showWithStatus("正在请求...", SVProgressHUD.SVProgressHUDMaskType.Black);	
	}

	@Override
	public void hideProgressDialog() {
		progressHUD.dismiss();	
	}

	@Override
	public void showErrorDialog(String msg) {
		// The msg argument is not used; a fixed request-failed text is shown instead.
		showServerErrorAlertDialog(getResources().getString(R.string.request_failed),this);
	}

	@Override
	public void showNotNetworkAlertDialog() {
		showNetworkErrorAlertDialog();
	}

	
	@Override
	public void doTryAgain() {
		super.doTryAgain();
		if(getCodeOption){
			doGetSmsCode();
		}else{
			doRegister();
		}
	}
	
	@OnClick(R.id.content_view)
	void closeInputWindow(){
		// Tapping the blank content area hides the soft keyboard through each listed input field's
		// window token.
		LogUtils.eLog("closeInputWindow...");
		// 点击空白处隐藏软键盘
		InputMethodManager imm=(InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(et_register_phonenum.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(ed_password.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(et_register_pwdagain.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(et_register_msgnum.getWindowToken(), 0);
	}

}
