/*
 * Form for publishing a help request: text of up to 1000 characters with a live counter, up to 9
 * images picked from a multi-image selector, an agreement toggle, and a confirmation dialog before
 * sending. The images list is shared state, and each place that rebuilds it puts tempUploadData,
 * the add tile whose path is "add", at its end, so the counts shown to the user subtract one. The
 * confirmed text and images go to ContentReleasePresenter, which reports back through the
 * ContentReleaseView methods below, and a successful reply resets the form.
 */
package com.landetec.epwp.module.offer_help.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.landetec.epwp.app.R;
import com.landetec.epwp.base.ui.BaseActivity;
import com.landetec.epwp.entities.OptionResponse;
import com.landetec.epwp.entities.FeedCategoryResponse;
import com.landetec.epwp.entities.UploadData;
import com.landetec.epwp.module.account.adapter.UploadImgGridViewAdapter;
import com.landetec.epwp.module.account.presenter.ContentReleasePresenter;
import com.landetec.epwp.module.account.presenter.ContentReleasePresenterImpl;
import com.landetec.epwp.module.account.view.ContentReleaseView;
import com.landetec.epwp.module.web.WebActivity;
import com.landetec.epwp.utils.JsonUtils;
import com.landetec.epwp.utils.LogUtils;
import com.landetec.epwp.utils.RequestUtils;
import com.landetec.epwp.utils.ToastUtil;
import com.landetec.epwp.widgets.MyGridView;
import com.landetec.epwp.widgets.MyScrollView;
import com.landetec.epwp.widgets.ealertview.AlertView;
import com.landetec.epwp.widgets.ealertview.OnItemClickListener;
import com.landetec.epwp.widgets.eprogress.SVProgressHUD;

import java.util.ArrayList;
import java.util.List;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;
import me.nereo.multi_image_selector.MultiImageSelectorActivity;

public class SendHelpMsgActivity extends BaseActivity implements UploadImgGridViewAdapter.RemoveImgCallback, ContentReleaseView {
    /**
     * Request code for the image picker, checked in onActivityResult.
     */
    public static final int REQUEST_IMAGE = 1;
    @Bind(R.id.upload_images_gv)
    MyGridView upload_images_gv;
    UploadImgGridViewAdapter uploadImgGridViewAdapter;
    @Bind(R.id.text_count_tv)
    TextView text_count_tv;
    @Bind(R.id.edit_release_text)
    EditText edit_release_text;
    /**
     * Chosen images followed by the add tile; the list is handed to the adapter in onCreate and
     * later changed in place, with notifyDataSetChanged after each change.
     */
    List<UploadData> images = new ArrayList<>();
    /**
     * Single add-tile entry that is reused across resets; its path is set to "add" in onCreate and
     * again after a successful send.
     */
    UploadData tempUploadData = new UploadData();
    @Bind(R.id.main_view)
    MyScrollView main_view;
    @Bind(R.id.tv_release_title)
    TextView tv_release_title;
    @Bind(R.id.imgage_count_tv)
    TextView imgage_count_tv;


    //加载框提示
    SVProgressHUD loadingProgressHUD;
    ContentReleasePresenter contentReleasePresenter;
    @Bind(R.id.iv_agree_status)
    ImageView iv_agree_status;
    @Bind(R.id.tv_release_send)
    TextView tv_release_send;
    /**
     * Starts false, and each tap on the agreement row flips it and switches whether the send view
     * is clickable: the first tap makes it true and the send view unclickable, and the second tap
     * restores both.
     */
    boolean isCheck = false;

    @OnClick(R.id.iv_release_back)
    void close() {
        closeActivity();
    }

    @OnClick(R.id.ll_agree)
    void agreeClick() {
        if (isCheck) {
            iv_agree_status.setImageResource(R.mipmap.fbbfxx_agree_down);
            isCheck = false;
            tv_release_send.setClickable(true);
        } else {
            iv_agree_status.setImageResource(R.mipmap.fbbfxx_agree_normal);
            isCheck = true;
            tv_release_send.setClickable(false);
        }
    }

    @OnClick(R.id.tv_user_protocol)
    void toProtocol() {
        // Opens WebActivity with the agreement name and address under the keys "name" and "url".
        Bundle bundle = new Bundle();
        bundle.putString("name", "众途公益帮扶协议");
        bundle.putString("url", "http://api.sample-host.example/protocol/help");
        toActivity(WebActivity.class, bundle, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_for_help);
        // Binding has to come before any use of the annotated fields below.
        ButterKnife.bind(this);
        edit_release_text.setHint("请详细填写您的帮扶内容,减少审核时间...");
        OverScrollDecoratorHelper.setUpOverScroll(main_view);
        tv_release_title.setText("发布帮扶信息");
        loadingProgressHUD = new SVProgressHUD(mContext);
        contentReleasePresenter = new ContentReleasePresenterImpl(this);

        //图片列表
        uploadImgGridViewAdapter = new UploadImgGridViewAdapter(mActivity);
        uploadImgGridViewAdapter.setRemoveImgCallback(this);
        // The add tile goes in before setImages, so the grid starts with that single tile.
        tempUploadData.path = "add";
        images.add(tempUploadData);
        uploadImgGridViewAdapter.setImages(images);
        upload_images_gv.setAdapter(uploadImgGridViewAdapter);

        //内容
        edit_release_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable e) {
                // Shows how many characters are left: with 250 typed it shows 750 remaining, and
                // past 1000 it switches to the limit message without cutting the text.
                if (e.toString().length() <= 1000) {
                    text_count_tv.setText("还能输入" + (1000 - e.toString().length()) + "个字");
                } else {
                    text_count_tv.setText("字数已达上限");
                }
            }
        });
        requestCategoryList();
    }

    @OnClick(R.id.tv_release_send)
    void releaseContent() {
        // Only exactly empty text is stopped here; a hint asks for content and focus moves back to
        // the text box.
        if (edit_release_text.getText().toString().equals("")) {
            new SVProgressHUD(mContext).showInfoWithStatus("请输入内容再发送");
            edit_release_text.requestFocus();
            return;
        }
        //显示确认提示框
        View view = getLayoutInflater().inflate(R.layout.confirm_apply_layout, null);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_confirm_apply_title);
        TextView tv_content = (TextView) view.findViewById(R.id.tv_confirm_apply_content);
        tv_title.setText("提示");
        tv_content.setText(getResources().getString(R.string.send_help));

        AlertView mAlertView = new AlertView(null, null, "取消",
                new String[]{"确认"}
                , null, this, AlertView.Style.Alert,
                new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        // Position 0 is the "确认" button. It sends the text prefixed with "#帮扶中心#"
                        // together with the images list. Cancel only closes the dialog.
                        if (position == 0) {
                            //发送帮扶
                            contentReleasePresenter.sendContent(mContext, "#帮扶中心#" + edit_release_text.getText().toString(), images, user);
                        }
                    }
                });
        mAlertView.addExtView(view);
        // Allows the dialog to be dismissed without choosing either button.
        mAlertView.setCancelable(true);
        mAlertView.show();
    }

    //图片删除
    @Override
    public void removeClick(int pos) {
        // pos is used directly as an index into images, so it has to be a position in the list the
        // adapter shows.
        images.remove(pos);
        uploadImgGridViewAdapter.notifyDataSetChanged();
        // One is subtracted for the add tile, as in addImgClick, so an adapter count of 4 reads
        // 3/9.
        imgage_count_tv.setText((uploadImgGridViewAdapter.getCount() - 1) + "/" + 9);
    }

    @Override
    public void addImgClick() {
        //最多只能选择9张图
        if (uploadImgGridViewAdapter.getCount() >= 10) {
            new SVProgressHUD(mContext).showInfoWithStatus("一次最多只能上传9张图");
            return;
        }
        // 启动图片选择器
        Intent intent = new Intent(mContext, MultiImageSelectorActivity.class);
        // 是否显示拍摄图片
        intent.putExtra("show_camera", true);
        // 最大可选择图片数量
        intent.putExtra("max_select_count", (10 - uploadImgGridViewAdapter.getCount()));
        // 选择模式
        intent.putExtra("select_count_mode", 1);
        startActivityForResult(intent, REQUEST_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE) {
            if (resultCode == Activity.RESULT_OK) {
                // data is read without a null check, so a RESULT_OK reply is expected to carry the
                // selection.
                List<String> paths = data.getStringArrayListExtra("select_result");
                // The trailing add tile is taken off before the new paths are appended, and a list
                // holding only the tile is cleared instead; for example, [a, b, add] with [c]
                // picked becomes [a, b, c, add].
                if (images.size() > 1) {
                    images.remove(images.size() - 1);
                } else {
                    images.clear();
                }
                for (String imagePath : paths) {
                    UploadData uploadData = new UploadData();
                    uploadData.path = imagePath;
                    images.add(uploadData);
                }
                // The same tile object goes back at the end, so the grid keeps its add slot after
                // the new images.
                images.add(tempUploadData);
                uploadImgGridViewAdapter.notifyDataSetChanged();
                imgage_count_tv.setText((uploadImgGridViewAdapter.getCount() - 1) + "/" + 9);
            }
        }
    }

    //以下为发送消息回调
    //显示加载框
    @Override
    public void showProgressDialog() {
        loadingProgressHUD.showWithStatus(getString(R.string.request_loading), SVProgressHUD.SVProgressHUDMaskType.BlackCancel);
    }

    //隐藏加载框
    @Override
    public void hideProgressDialog() {
        loadingProgressHUD.dismiss();
    }

    //显示请求错误dialog
    @Override
    public void showErrorDialog(String msg) {
        // Errors from the presenter are only logged; no dialog is shown.
        LogUtils.eLog("content release:" + msg);
    }

    //请求成功
    @Override
    public void onSuccessView(Object o) {
        // The presenter has to pass an OptionResponse here, since any other type fails this cast
        // with ClassCastException.
        OptionResponse commentReleaseResponse = (OptionResponse) o;
        if (commentReleaseResponse.isSuccess()) {
            ToastUtil.getInstance(mActivity).showToast("申请提交成功，等待公益组织审核。");
            // A successful send resets the form to empty text and an images list holding only the
            // add tile.
            edit_release_text.setText("");
            images.clear();
            tempUploadData.path = "add";
            images.add(tempUploadData);
            uploadImgGridViewAdapter.notifyDataSetChanged();
        } else {
            // When the send is rejected the form is kept, and the response's message is shown in
            // the loading HUD.
            loadingProgressHUD.showInfoWithStatus(commentReleaseResponse.getMessage());
        }
    }

    //显示无网络Dialog
    @Override
    public void showNotNetworkAlertDialog() {
    }

    //请求发帖类型
    private void requestCategoryList() {
        // Requests the post categories; an exception while parsing the reply is caught inside the
        // callback, and the failure callbacks do nothing.
        RequestUtils.requestFeedCategory(mContext, new RequestUtils.OnFeedCategoryListener() {
            @Override
            public void onSuccess(Object o) {
                try {
                    FeedCategoryResponse feedCategoryResponse = JsonUtils.parseBean(o.toString(), FeedCategoryResponse.class);
                    if (feedCategoryResponse.isSuccess()) {
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailed(Object o) {

            }

            @Override
            public void onNotNetwork() {

            }
        });
    }
}
