/*
 * Lets the signed-in user change their password. onCreate sets the layout, binds the fields, then
 * sets up the title bar, whose right-hand text acts as the confirm button. Its click handler
 * checks the three fields in order and shows a progress indicator. It then sends MD5 digests of
 * the old and repeated new password along with the shared user object. The callback dismisses the
 * indicator and closes the screen when the parsed response reports success.
 */
package com.landetec.epwp.module.account.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.landetec.epwp.app.R;
import com.landetec.epwp.base.ui.BaseActivity;
import com.landetec.epwp.entities.LoginResponse;
import com.landetec.epwp.utils.DigestUtils;
import com.landetec.epwp.utils.JsonUtils;
import com.landetec.epwp.utils.LogUtils;
import com.landetec.epwp.utils.RequestUtils;
import com.landetec.epwp.widgets.eprogress.SVProgressHUD;

public class ProFilePwdActivity extends BaseActivity {


    @Bind(R.id.edit_alter_password_old)
    EditText edit_alter_password_old;

    @Bind(R.id.edit_alter_password_new)
    EditText edit_alter_password_new;

    @Bind(R.id.edit_alter_password_new_again)
    EditText edit_alter_password_new_again;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, because binding looks up the field ids in the
        // content view.
        setContentView(R.layout.activity_alter_password);
        ButterKnife.bind(this);
        initTitleViews();
        // initViews writes to the title-bar views, so it comes after initTitleViews.
        initViews();
    }

    private void initViews(){
        tv_title_title.setText("修改密码");
        iv_title_left.setImageResource(R.mipmap.nav_back_icon);
        tv_title_right.setVisibility(View.VISIBLE);
        tv_title_right.setText("确定");
        tv_title_right.setClickable(true);
        tv_title_right.setTextColor(Color.parseColor("#ff8201"));
        tv_title_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks stop at the first failure and move focus to that field; the empty
                // test is an exact match, so a field holding only spaces passes.
                if(edit_alter_password_old.getText().toString().equals("")) {
                    edit_alter_password_old.requestFocus();
                    new SVProgressHUD(mContext).showInfoWithStatus("请输入旧密码");
                } else if(edit_alter_password_new.getText().toString().equals("")) {
                    edit_alter_password_new.requestFocus();
                    new SVProgressHUD(mContext).showInfoWithStatus("请输入新密码");
                } else if(!edit_alter_password_new_again.getText().toString().
                        equals(edit_alter_password_new.getText().toString())) {
                    edit_alter_password_new_again.requestFocus();
                    new SVProgressHUD(mContext).showInfoWithStatus("两次密码输入不一致");
                } else {

                    svProgressHUD = new SVProgressHUD(mContext);
                    svProgressHUD.showWithStatus("正在请求...");

                    // Reaching this point means the repeat field equals the new field, so hashing
                    // the repeat gives the same digest as hashing the new password.
                    RequestUtils.requestEditPwd(mContext,
                            DigestUtils.md5(edit_alter_password_old.getText().toString()),
                            DigestUtils.md5(edit_alter_password_new_again.getText().toString()),
                            user, new RequestUtils.OnEditPasswordCallbackListener() {
                                @Override
                                public void onNotNetwork() {
                                    svProgressHUD.dismiss();
                                    showNetworkErrorAlertDialog();
                                }

                                @Override
                                public void onSuccess(Object o) {
                                    svProgressHUD.dismiss();

                                    // The response is parsed as a LoginResponse, and its success
                                    // flag decides between finishing the screen and showing the
                                    // server's message.
                                    LoginResponse response = JsonUtils.parseBean(o.toString(), LoginResponse.class);

                                    if(response.isSuccess()) {
                                        showSuccessToast("修改成功");
                                        finish();
                                    } else {
                                        showInfoToast(response.getMessage());
                                    }
                                    LogUtils.eLog("requestEditPwd response:" + o.toString());
                                }

                                @Override
                                public void onFailed(Object o) {
                                    // A failed request only hides the indicator; the screen stays
                                    // open with the fields as typed.
                                    svProgressHUD.dismiss();

                                }
                            });
                }
            }
        });
    }

    @OnClick(R.id.iv_main_sliding) void close() {
        closeActivity();
    }
}
