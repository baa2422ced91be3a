/*
 * Screen for composing a help post from a title, a content body, a category picked in a grid and
 * at most one image. The images list is shared with the upload adapter and is kept ending with the
 * placeholder entry tempUploadData, whose path is "add". onCreate binds the views, wires both
 * grids and the character counter, then starts an asynchronous category request. Image picks come
 * back through onActivityResult, which rebuilds the list. submit checks the title and content,
 * sends them with the first list entry's url, and on success resets the form.
 */
package com.landetec.epwp.module.send_for_help;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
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
import com.landetec.epwp.module.account.adapter.CategoryGridViewAdapter;
import com.landetec.epwp.module.account.adapter.UploadImgGridViewAdapter;
import com.landetec.epwp.utils.JsonUtils;
import com.landetec.epwp.utils.LogUtils;
import com.landetec.epwp.utils.RequestUtils;
import com.landetec.epwp.widgets.MyGridView;
import com.landetec.epwp.widgets.MyScrollView;
import com.landetec.epwp.widgets.eprogress.SVProgressHUD;

import java.util.ArrayList;
import java.util.List;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;
import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/**
 * Implements the adapter's RemoveImgCallback, so the image grid reports remove and add clicks back
 * here, where the shared list and the counter are updated.
 */
public class SendForHelpActivity extends BaseActivity implements UploadImgGridViewAdapter.RemoveImgCallback{
    public static final String TAG = SendForHelpActivity.class.getSimpleName();

    @Bind(R.id.send_help_message_sv) MyScrollView send_help_message_sv; //滑动布局
    @Bind(R.id.send_help_category_gv) MyGridView send_help_category_gv; //选择类型控件
    @Bind(R.id.send_help_loadimage_gv) MyGridView send_help_loadimage_gv; //选择图片控件

    @Bind(R.id.edit_send_help_title) EditText edit_send_help_title; //标题输入控件
    @Bind(R.id.edit_send_help_content) EditText edit_send_help_content; //内容输入控件

    @Bind(R.id.tv_send_help_image_num) TextView tv_send_image_num; //选择图片数显示
    @Bind(R.id.tv_send_help_input_num) TextView tv_send_help_input_num; //输入字数剩余显示

    @Bind(R.id.iv_send_help_message_agree_icon) ImageView iv_send_help_message_agree_icon; //协议勾选
    @Bind(R.id.btn_send_help_message_submit) Button btn_send_help_message_submit; //发送按钮

    @Bind(R.id.tv_main_title) TextView tv_title; //topView标题
    @Bind(R.id.iv_main_sliding) ImageView iv_back_icon; //topView返回按钮

    /**
     * Request code that onActivityResult matches to recognise the image selector's result.
     */
    public static final int REQUEST_IMAGE = 1; //图片请求码

    /**
     * Backing list handed to the upload adapter by setImages. The activity edits it directly and
     * then calls notifyDataSetChanged.
     */
    List<UploadData> images;
    /**
     * A single placeholder instance, re-appended after every rebuild of images so that it stays
     * last.
     */
    UploadData tempUploadData;
    UploadImgGridViewAdapter uploadImgGridViewAdapter; //上传图片的GrideViewAdapter
    CategoryGridViewAdapter categoryGridViewAdapter; //类型选择的GrideViewAdapter

    SVProgressHUD loadingProgressHUD; //加载效果控件

    /**
     * Creates the list and the placeholder at construction, so both exist before onCreate hands
     * them to the adapter.
     */
    public SendForHelpActivity() {
        super();
        images = new ArrayList<>();
        tempUploadData = new UploadData();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_help_message);
        // Binding must come before any use of the annotated fields, because the following lines
        // dereference them.
        ButterKnife.bind(this);
        initTitleViews(); //初始化toolbar
        tv_title.setText("发布帮扶信息");
        iv_back_icon.setImageResource(R.mipmap.nav_back_icon);

        OverScrollDecoratorHelper.setUpOverScroll(send_help_message_sv); //布局滚动显示边角阴影

        loadingProgressHUD = new SVProgressHUD(mContext);

        uploadImgGridViewAdapter = new UploadImgGridViewAdapter(mActivity); //加载图片选择GridView
        uploadImgGridViewAdapter.setRemoveImgCallback(this); //设置删除回调
        // Marks the placeholder by its path. With only this entry, the list size is 1.
        tempUploadData.path = "add";
        images.add(tempUploadData);
        uploadImgGridViewAdapter.setImages(images);
        send_help_loadimage_gv.setAdapter(uploadImgGridViewAdapter);

        categoryGridViewAdapter = new CategoryGridViewAdapter(mActivity); //加载类别选择GridView
        categoryGridViewAdapter.initMaps();
        send_help_category_gv.setAdapter(categoryGridViewAdapter);
        // A click calls initMaps and then marks the clicked position true in the adapter's
        // selection map before redrawing the grid.
        send_help_category_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                categoryGridViewAdapter.initMaps();
                categoryGridViewAdapter.getSelectMaps().put(position, true);
                categoryGridViewAdapter.notifyDataSetChanged();
            }
        });

        edit_send_help_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(s.toString().length()<=200) {
                    tv_send_help_input_num.setText("还能输入"+(200-s.toString().length())+"个字");
                } else {
                    tv_send_help_input_num.setText("字数已达上限");
                }
            }
        });

        // Categories arrive asynchronously. The grid is refreshed only in the success callback.
        requestCategoryList();
    }

    @Override
    public void removeClick(int pos) {
        images.remove(pos);
        uploadImgGridViewAdapter.notifyDataSetChanged();
        tv_send_image_num.setText(uploadImgGridViewAdapter.getCount()-1+"/1");
    }

    @Override
    public void addImgClick() {
        // A count of 2 means one image plus the placeholder, which is the cap. Otherwise the count
        // is 1, and the selector gets 10 − 1 = 9 as its selection limit.
        if (uploadImgGridViewAdapter.getCount() >= 2) {
            new SVProgressHUD(mContext).
                    showInfoWithStatus("一次最多只能上传1张图");
        }else {
            Intent intent = new Intent(mContext, MultiImageSelectorActivity.class);
            intent.putExtra("show_camera", true); //显示照相机
            intent.putExtra("max_select_count", 10 - uploadImgGridViewAdapter.getCount()); //设置最大可选择图片数量
            intent.putExtra("select_count_mode", 1); //设置为多选模式，默认单选
            startActivityForResult(intent, REQUEST_IMAGE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE) { //选择返回的处理
            if (resultCode == RESULT_OK) { //选择图片或拍照返回
                List<String> paths = data.getStringArrayListExtra("select_result");
                if(images.size() > 1) {
                    images.remove(images.size() - 1);
                } else {
                    images.clear();
                }
                for (String filePath : paths) {
                    UploadData uploadData = new UploadData();
                    uploadData.path = filePath;
                    images.add(uploadData);
                }
                images.add(tempUploadData);
                uploadImgGridViewAdapter.notifyDataSetChanged();
                tv_send_image_num.setText(uploadImgGridViewAdapter.getCount()-1+"/9");
            }
        }
    }

    /**
     * Fetches the categories. A successful parse whose isSuccess is true fills the grid and resets
     * its selection map. Parse exceptions are swallowed and the failure and no-network callbacks
     * do nothing, so the grid keeps its current content.
     */
    private void requestCategoryList() {
        RequestUtils.requestFeedCategory(mContext, new RequestUtils.OnFeedCategoryListener() {
            @Override
            public void onSuccess(Object response) {
                try {
                    FeedCategoryResponse feedCategoryResponse = JsonUtils.parseBean(response.toString(), FeedCategoryResponse.class);
                    if(feedCategoryResponse.isSuccess()) {
                        categoryGridViewAdapter.setCategories(feedCategoryResponse.getData());
                        categoryGridViewAdapter.initMaps();
                        categoryGridViewAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailed(Object response) {

            }

            @Override
            public void onNotNetwork() {

            }
        });
    }

    /**
     * Also wired by the binder's debounced listener on the same id.
     */
    @OnClick(R.id.iv_main_sliding)
    void close() {
        closeActivity();
    }

    @OnClick(R.id.btn_send_help_message_submit)
    void submit() {
        if(edit_send_help_title.getText().toString().equals("")) {
            new SVProgressHUD(mContext).
                    showInfoWithStatus("请输入标题再发送");
            edit_send_help_title.requestFocus();
            return;
        }

        if(edit_send_help_content.getText().toString().equals("")) {
            new SVProgressHUD(mContext).
                    showInfoWithStatus("请输入内容再发送");
            edit_send_help_content.requestFocus();
        } else {
            // The success callback replaces this loading HUD with a success or info status.
            loadingProgressHUD.showWithStatus(getString(R.string.request_loading), SVProgressHUD.SVProgressHUDMaskType.BlackCancel);
            // Sends the first list entry's url as the image. With no picture picked, that entry is
            // the placeholder. user is an inherited field.
            RequestUtils.requestSendHelp(mContext,
                    edit_send_help_title.getText().toString(),
                    edit_send_help_content.getText().toString(),
                    images.get(0).url,
                    user, new RequestUtils.OnSendHelpCallbackListener() {
                        @Override
                        public void onSuccess(Object response) {
                            LogUtils.eLog("requestSendHelp-" + response.toString());
                            OptionResponse commentReleaseResponse = JsonUtils.parseBean(response.toString(), OptionResponse.class);
                            // On success the form is cleared and the list is reset to only the
                            // placeholder, ready for a new post. Otherwise the server's message is
                            // shown.
                            if (commentReleaseResponse.isSuccess()) {
                                loadingProgressHUD.showSuccessWithStatus("发布成功");
                                edit_send_help_title.setText("");
                                edit_send_help_content.setText("");
                                images.clear();
                                tempUploadData.path = "add";
                                images.add(tempUploadData);
                                uploadImgGridViewAdapter.notifyDataSetChanged();
                            } else {
                                loadingProgressHUD.showInfoWithStatus(commentReleaseResponse.getMessage());
                            }
                        }

                        @Override
                        public void onFailed(Object response) {

                        }

                        @Override
                        public void onNotNetwork() {

                        }
                    });
        }
    }
}
