/*
 * Edits a profile introduction that arrives in the "intro" extra and shows how many of 200
 * characters remain as the user types. A non-empty text is returned in the "Introduce" extra with
 * RESULT_OK; empty text is refused with a notice.
 */
package com.landetec.epwp.module.account.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.landetec.epwp.app.R;
import com.landetec.epwp.base.ui.BaseActivity;
import com.landetec.epwp.widgets.eprogress.SVProgressHUD;

public class ProFileIntroduce extends BaseActivity {

    @Bind(R.id.edit_introduce)
    EditText edit_introduce;
    @Bind(R.id.tv_introduce_text_number)
    TextView tv_introduce_text_number;
    String introduce_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_introduce);
        ButterKnife.bind(this);
        // Runs before initViews, which writes text and visibility to the inherited title views.
        initTitleViews();
        initViews();
    }
    
    private void initViews() {
        edit_introduce.setText(getIntent().getStringExtra("intro"));
        // The counter starts from the loaded text; a 12-character introduction shows 188. If the
        // extra is absent, setText(null) leaves the field empty and the counter shows 200.
        tv_introduce_text_number.setText((200 - edit_introduce.getText().toString().length()) + "");
        tv_title_title.setText("个人介绍");
        tv_title_right.setVisibility(View.VISIBLE);
        tv_title_right.setText("完成");

        iv_title_left.setImageResource(R.mipmap.nav_back_icon);
        edit_introduce.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // At 200 characters the counter shows 0 in grey. At 201 or more it switches to the
                // red limit message instead of a negative number.
                if (s.toString().length() <= 200) {
                    tv_introduce_text_number.setText((200 - s.toString().length()) + "");
                    tv_introduce_text_number.setTextColor(Color.parseColor("#d5d5d5"));
                } else {
                    tv_introduce_text_number.setText("字数已达上限");
                    tv_introduce_text_number.setTextColor(Color.parseColor("#f72020"));
                }
            }
        });

        introduce_content = edit_introduce.getText().toString();
    }

    @OnClick(R.id.tv_main_publish)
    void over() {
        // Only an exactly empty string is refused; text made only of spaces is returned.
        if (edit_introduce.getText().toString().equals("")) {
            new SVProgressHUD(mContext).showInfoWithStatus("个人说明不能为空");
        } else {
            // Reuses the launching intent, so the original "intro" extra travels back together
            // with "Introduce".
            Intent intent = getIntent();
            intent.putExtra("Introduce", edit_introduce.getText().toString());
            setResult(RESULT_OK,intent);
            finish();
        }
    }

    @OnClick(R.id.iv_main_sliding)
    void close() {
        // Leaves through closeActivity without calling setResult in this method.
        closeActivity();
    }

}
