/*
 * Lets a user compose a help request, then sends it through ContentReleasePresenter after a
 * confirm dialog. The request has text with a remaining-character counter against 1000, up to nine
 * picked photos, and an agreement toggle that enables or disables the send button. The images list
 * shared with UploadImgGridViewAdapter is kept ending with the tempUploadData placeholder whose
 * path is "add", so the photo count shown is the adapter count minus one. onCreate,
 * onActivityResult and onSuccessView each re-append that placeholder after changing the list. The
 * adapter reports taps through removeClick and addImgClick, and picker results come back through
 * onActivityResult. Help categories are requested once from onCreate.
 */
package com.landetec.epwp.module.i_want_to_help;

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

public class SendForHelpActivity extends BaseActivity implements UploadImgGridViewAdapter.RemoveImgCallback,ContentReleaseView{
    //最大输入数
    private static final int MAX_TEXT_LENGTH = 1000;
    /**
     * Request code matched in onActivityResult to recognise the image picker's result.
     */
    public static final int REQUEST_IMAGE = 1;
    @Bind(R.id.upload_images_gv)
    MyGridView upload_images_gv;
    @Bind(R.id.text_count_tv)
    TextView text_count_tv;
    @Bind(R.id.edit_release_text)
    EditText edit_release_text;
    @Bind(R.id.main_view)
    MyScrollView main_view;
    @Bind(R.id.tv_release_title)
    TextView tv_release_title;
    @Bind(R.id.imgage_count_tv)
    TextView imgage_count_tv;
    @Bind(R.id.iv_agree_status)
    ImageView iv_agree_status;
    @Bind(R.id.tv_release_send)
    TextView tv_release_send;

    UploadImgGridViewAdapter uploadImgGridViewAdapter;
    /**
     * Shared with the adapter by reference, so edits here show up after notifyDataSetChanged
     * without passing the list again.
     */
    List<UploadData> images = new ArrayList<>();
    /**
     * Single placeholder object reused every time the list is rebuilt, so it is removed and
     * re-added rather than recreated.
     */
    UploadData tempUploadData = new UploadData();
    ContentReleasePresenter contentReleasePresenter;
    SVProgressHUD loadingProgressHUD;
    /**
     * true means the send button has been made unclickable; it starts false, so sending is allowed
     * before the toggle is touched.
     */
    boolean isCheck = false;

    @OnClick(R.id.iv_release_back) void close(){
        closeActivity();
    }

    /**
     * Flips isCheck and its icon together: when isCheck was true, it shows fbbfxx_agree_down and
     * re-enables send; when it was false, it shows fbbfxx_agree_normal and disables send.
     */
    @OnClick(R.id.ll_agree) void  agreeClick(){
        if (isCheck){
            iv_agree_status.setImageResource(R.mipmap.fbbfxx_agree_down);
            isCheck = false;
            tv_release_send.setClickable(true);
        }else{
            iv_agree_status.setImageResource(R.mipmap.fbbfxx_agree_normal);
            isCheck = true;
            tv_release_send.setClickable(false);
        }
    }

    /**
     * Opens WebActivity with the protocol's display name and address under the keys "name" and
     * "url".
     */
    @OnClick(R.id.tv_user_protocol) void toProtocol(){
        Bundle bundle = new Bundle();
        bundle.putString("name","示例公益求助协议");
        bundle.putString("url", "http://api.service.example/protocol/help");
        toActivity(WebActivity.class,bundle,false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_for_help);
        ButterKnife.bind(this);
        edit_release_text.setHint("请详细填写您的求助内容,减少审核时间...");
        OverScrollDecoratorHelper.setUpOverScroll(main_view);
        tv_release_title.setText("发布求助信息");

        loadingProgressHUD = new SVProgressHUD(mContext);
        // The presenter receives this activity as its ContentReleaseView.
        contentReleasePresenter = new ContentReleasePresenterImpl(this);

        uploadImgGridViewAdapter = new UploadImgGridViewAdapter(mActivity);
        uploadImgGridViewAdapter.setRemoveImgCallback(this);
        // Seeds the list with only the placeholder, so a fresh screen has one grid slot and zero
        // photos.
        tempUploadData.path = "add";
        images.add(tempUploadData);
        uploadImgGridViewAdapter.setImages(images);
        upload_images_gv.setAdapter(uploadImgGridViewAdapter);

        edit_release_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable e) {
                // Only the counter reacts to length; typing past the limit is not blocked here.
                // For example, 250 characters shows 750 remaining, and 1001 shows the limit
                // message.
                if (e.toString().length() <= MAX_TEXT_LENGTH){
                    text_count_tv.setText("还能输入" +(MAX_TEXT_LENGTH-e.toString().length())+"个字");
                }else{
                    text_count_tv.setText("字数已达上限");
                }
            }
        });

       requestCategoryList();

    }

    @OnClick(R.id.tv_release_send) void releaseContent(){
        // Only an exactly empty text is rejected; text of spaces alone passes this check.
        if (edit_release_text.getText().toString().equals("")){
            new SVProgressHUD(mContext).showInfoWithStatus("请输入内容再发送");
            edit_release_text.requestFocus();
        }else{
            View view = getLayoutInflater().inflate(R.layout.confirm_apply_layout, null);
            final TextView tv_title = (TextView)view.findViewById(R.id.tv_confirm_apply_title);
            final TextView tv_content = (TextView)view.findViewById(R.id.tv_confirm_apply_content);
            tv_title.setText("提示");
            tv_content.setText(getResources().getString(R.string.send_help));
            new AlertView(null, null, "取消", new String[]{"确认"}, null,SendForHelpActivity.this, AlertView.Style.Alert, new OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {
                    // Position 0 is the single "确认" button. The text is sent with the "#求助中心#"
                    // prefix, together with the images list, which still ends with the
                    // placeholder, and the user from BaseActivity.
                    if (position==0){
                        contentReleasePresenter.sendContent(mContext,"#求助中心#"+edit_release_text.getText().toString(),images,user);
                    }
                }
            }).addExtView(view).setCancelable(true).show();
        }

    }



    @Override
    public void removeClick(int pos) {
        // The label below subtracts the placeholder. For example, 3 photos plus the placeholder
        // make 4 entries; removing one leaves 3 and shows "2/9".
        images.remove(pos);
        uploadImgGridViewAdapter.notifyDataSetChanged();
        imgage_count_tv.setText(uploadImgGridViewAdapter.getCount()-1+"/9");

    }

    @Override
    public void addImgClick() {
           // A count of 10 means 9 photos plus the placeholder. Below that, max_select_count is 10
           // minus the count: 4 entries, meaning 3 photos, allow 6 more, for a total of 9.
           if (uploadImgGridViewAdapter.getCount()>=10){
               new SVProgressHUD(mContext).showInfoWithStatus("一次最多只能上传9张图");
           }else{
               // 启动图片选择器
               Intent intent = new Intent(mContext, MultiImageSelectorActivity.class);
               // 是否显示拍摄图片
               intent.putExtra("show_camera", true);
               // 最大可选择图片数量
               intent.putExtra("max_select_count", 10-uploadImgGridViewAdapter.getCount());
               // 选择模式
               intent.putExtra("select_count_mode", 1);
               startActivityForResult(intent, REQUEST_IMAGE);
           }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE && resultCode == Activity.RESULT_OK) {
            // 获取返回的图片列表
            List<String> paths = data.getStringArrayListExtra("select_result");
            // Both branches drop the placeholder. With more than one entry it is the last item;
            // with one entry the list holds only the placeholder, so clearing it has the same
            // effect. The new paths are then appended and the placeholder goes back at the end.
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
            images.add(tempUploadData);
            uploadImgGridViewAdapter.notifyDataSetChanged();
            // For example, 2 existing photos plus 4 picked give 7 entries including the
            // placeholder, so the label shows "6/9".
            imgage_count_tv.setText(uploadImgGridViewAdapter.getCount()-1+"/9");
        }
    }

    /**
     * 请求求助类型
     */
    private void requestCategoryList(){

        RequestUtils.requestFeedCategory(mContext, new RequestUtils.OnFeedCategoryListener() {
            @Override
            public void onSuccess(Object o) {
                try {
                    // o.toString() is parsed as JSON; an exception from parsing, or from o being
                    // null, is caught by the surrounding catch.
                    FeedCategoryResponse feedCategoryResponse = JsonUtils.parseBean(o.toString(), FeedCategoryResponse.class);
                    feedCategoryResponse.isSuccess();
                }catch (Exception e){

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

    @Override
    public void showNotNetworkAlertDialog() {

    }

    @Override
    public void showProgressDialog() {
        loadingProgressHUD.showWithStatus(getString(R.string.request_loading),
                SVProgressHUD.SVProgressHUDMaskType.BlackCancel);
    }

    @Override
    public void hideProgressDialog() {
        loadingProgressHUD.dismiss();
    }

    @Override
    public void showErrorDialog(String msg) {
        // Errors are only written to the log; nothing is shown to the user.
        LogUtils.eLog("content release:" + msg);
    }

    @Override
    public void onSuccessView(Object o) {
        // The presenter's result is cast to OptionResponse; any other type would throw
        // ClassCastException here.
        OptionResponse commentReleaseResponse = (OptionResponse) o;
        if (commentReleaseResponse.isSuccess()) {
            ToastUtil.getInstance(mActivity).showToast("您的申请递交成功，等待公益组织审核。");
            // Clearing the text triggers afterTextChanged, which resets the counter to 1000
            // remaining.
            edit_release_text.setText("");
            // The list is rebuilt to only the placeholder, matching the state after onCreate.
            images.clear();
            tempUploadData.path = "add";
            images.add(tempUploadData);
            uploadImgGridViewAdapter.notifyDataSetChanged();
        } else {
            // When the request is not successful, the server's message is shown in the progress
            // HUD instead of the toast.
            loadingProgressHUD.showInfoWithStatus(commentReleaseResponse.getMessage());
        }
    }

}
