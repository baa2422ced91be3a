/*
 * Screen for composing a post. The user types up to 1000 characters, picks one category from a
 * grid loaded from the server, attaches up to nine images and sends the post through the
 * presenter. Two pieces of state drive it: images, whose last entry is kept as the shared "add"
 * placeholder so the upload grid shows an add cell, and selectPos, the index of the chosen
 * category. The presenter reports back through the ContentReleaseView callbacks, and a successful
 * send returns to MainActivity.
 */
package com.landetec.epwp.module.account.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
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
import com.landetec.epwp.module.account.presenter.ContentReleasePresenter;
import com.landetec.epwp.module.account.presenter.ContentReleasePresenterImpl;
import com.landetec.epwp.module.account.view.ContentReleaseView;
import com.landetec.epwp.module.home.MainActivity;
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

public class ContentReleaseActivity extends BaseActivity implements UploadImgGridViewAdapter.RemoveImgCallback,ContentReleaseView {


    @Bind(R.id.category_gv)
    MyGridView category_gv;

    @Bind(R.id.upload_images_gv)
    MyGridView upload_images_gv;

    @Bind(R.id.text_count_tv)
    TextView text_count_tv;

    @Bind(R.id.edit_release_text)
    EditText edit_release_text;

    @Bind(R.id.main_view)
    MyScrollView main_view;

    @Bind(R.id.imgage_count_tv)
    TextView imgage_count_tv;
    @Bind(R.id.release_choice_type_layout)
    View release_choice_type_layout;

    SVProgressHUD loadingProgressHUD;

    ContentReleasePresenter contentReleasePresenter;

    UploadImgGridViewAdapter uploadImgGridViewAdapter;

    CategoryGridViewAdapter categoryGridViewAdapter;

    /**
     * Holds the picked images followed by tempUploadData as the last entry, so every count shown
     * to the user subtracts one for it.
     */
    List<UploadData> images = new ArrayList<UploadData>();

    /**
     * This single placeholder instance is re-appended after each image pick so the add cell stays
     * last.
     */
    UploadData tempUploadData = new UploadData();

    public static final int REQUEST_IMAGE = 0x01;

    /**
     * Index into the category adapter's current list. It stays -1 until the user taps a category,
     * and releaseContent refuses to send while it is negative.
     */
    public int selectPos = -1;

    String[] filter = new String[]{"帮扶中心", "求助中心"};

    Handler mHandler = new Handler();

    @OnClick(R.id.iv_release_back)
    void close() {
        closeActivity();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spread_love);
        ButterKnife.bind(this);
        OverScrollDecoratorHelper.setUpOverScroll(main_view);

        // The title widgets are looked up only when the release title layout exists, so the title
        // text is set only in that case.
        title_View = findViewById(R.id.release_title_layout);
        if (title_View != null) {
            iv_title_left = (ImageView) findViewById(R.id.iv_release_back);
            tv_title_title = (TextView) findViewById(R.id.tv_release_title);
            tv_title_right = (TextView) findViewById(R.id.tv_release_send);
            tv_title_title.setText("传播善举");
        }

        loadingProgressHUD = new SVProgressHUD(mContext);

        contentReleasePresenter = new ContentReleasePresenterImpl(this);

        uploadImgGridViewAdapter = new UploadImgGridViewAdapter(mActivity);
        uploadImgGridViewAdapter.setRemoveImgCallback(this);
        // placeholder entry that shows the "add image" cell
        tempUploadData.path = "add";
        images.add(tempUploadData);

        uploadImgGridViewAdapter.setImages(images);

        upload_images_gv.setAdapter(uploadImgGridViewAdapter);


        categoryGridViewAdapter = new CategoryGridViewAdapter(mActivity);
        // Resets the selection flags before any category has loaded.
        categoryGridViewAdapter.initMaps();

        category_gv.setAdapter(categoryGridViewAdapter);

        category_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Clearing every flag before marking position keeps the category grid single-select.
                categoryGridViewAdapter.initMaps();

                selectPos = position;
                categoryGridViewAdapter.getSelectMaps().put(position, true);

                categoryGridViewAdapter.notifyDataSetChanged();
            }
        });

        edit_release_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Counts characters of the whole text: 990 characters shows 10 remaining. Anything
                // past 1000 shows the limit message instead of a negative number.
                if (editable.toString().length() <= 1000) {
                    text_count_tv.setText("还能输入" + (1000 - editable.toString().length()) + "个字");
                } else {
                    text_count_tv.setText("字数已达上限");
                }
            }
        });

        release_choice_type_layout.setVisibility(View.VISIBLE);

        // Categories load asynchronously, so until the response arrives the grid is empty and
        // selectPos stays -1.
        requestCategoryList();
    }

    @OnClick(R.id.tv_release_send)
    void releaseContent() {
        // The checks run in order (empty text, then no category, then the image requirement), and
        // each one returns after showing its message.
        if (edit_release_text.getText().toString().equals("")) {
            new SVProgressHUD(mContext).showInfoWithStatus("请输入内容再发送");
            edit_release_text.requestFocus();
            return;
        }

        if (selectPos < 0) {
            new SVProgressHUD(mContext).showInfoWithStatus("请选择发布的类别");
            return;
        }
        // categories 7 and 8 require at least one image
        if (selectPos == 7 || selectPos == 8) {
            // A count above one means at least one real image besides the add placeholder. With
            // only the placeholder the count is 1 and the send is refused.
            if (upload_images_gv.getCount() > 1 || uploadImgGridViewAdapter.getCount() > 1) {

            } else {
                new SVProgressHUD(mContext).showInfoWithStatus("至少需要上传一张图片");
                return;
            }
        }

        // Wraps the chosen category name in # marks and puts it before the text, so a topic named
        // X with text hello is sent as "#X# hello".
        String topic = "#" + categoryGridViewAdapter.getItem(selectPos).getTopic_name() + "#";
        contentReleasePresenter.sendContent(mContext, topic + " " + edit_release_text.getText().toString(), images, user);
    }

    @Override
    public void removeClick(int pos) {
        // pos comes from the upload adapter and indexes images directly. The label then shows the
        // count minus the placeholder, so 4 entries give 3/9.
        images.remove(pos);
        uploadImgGridViewAdapter.notifyDataSetChanged();
        imgage_count_tv.setText((uploadImgGridViewAdapter.getCount() - 1) + "/9");

    }

    @Override
    public void addImgClick() {
        // A count of 10 means nine images plus the placeholder, which is the upper limit.
        if (uploadImgGridViewAdapter.getCount() >= 10) {
            new SVProgressHUD(mContext).showInfoWithStatus("一次最多只能上传9张图");
        } else {
            // The picker limit fills up to nine: with 3 images the adapter counts 4, so 10 - 4 = 6
            // more may be selected.
            Intent intent = new Intent(mContext, MultiImageSelectorActivity.class);
            // whether show camera
            intent.putExtra("show_camera", true);
            // max select image amount
            intent.putExtra("max_select_count", 10 - uploadImgGridViewAdapter.getCount());
            // select mode
            intent.putExtra("select_count_mode", 1);

            startActivityForResult(intent, REQUEST_IMAGE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            List<String> paths = data.getStringArrayListExtra("select_result");
            // Removes the trailing placeholder before appending. With a single entry the list
            // holds only the placeholder, so clearing it has the same effect.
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
            // Re-adding the same placeholder keeps the add cell after the newly appended paths.
            images.add(tempUploadData);
            uploadImgGridViewAdapter.notifyDataSetChanged();
            imgage_count_tv.setText((uploadImgGridViewAdapter.getCount() - 1) + "/9");
        }
    }


    @Override
    public void showProgressDialog() {
        loadingProgressHUD.showWithStatus(getString(R.string.request_loading), SVProgressHUD.SVProgressHUDMaskType.BlackCancel);
    }

    @Override
    public void hideProgressDialog() {
        loadingProgressHUD.dismiss();
    }

    @Override
    public void showErrorDialog(String msg) {
        LogUtils.eLog("content release:" + msg);
    }

    @Override
    public void onSuccessView(Object data) {
        // The presenter's result is cast to OptionResponse, so any other type passed here throws
        // ClassCastException.
        OptionResponse commentReleaseResponse = (OptionResponse) data;
        if (commentReleaseResponse.isSuccess()) {
            showInfoToast("发布成功");
            Bundle bundle = new Bundle();
            bundle.putBoolean("isSend", true);
            // Returns to MainActivity with isSend set to true, then finishes this screen.
            backActivity(MainActivity.class, bundle);
            finish();
        } else {
            // On a failed send, the server's message is shown on the loading HUD.
            loadingProgressHUD.showInfoWithStatus(commentReleaseResponse.getMessage());
        }
    }

    @Override
    public void showNotNetworkAlertDialog() {

    }

    private void requestCategoryList() {
        RequestUtils.requestFeedCategory(mContext, new RequestUtils.OnFeedCategoryListener() {
            @Override
            public void onSuccess(Object data) {
                try {
                    // Any exception from parsing or filtering is caught and ignored, which leaves
                    // the category grid as it was.
                    FeedCategoryResponse feedCategoryResponse = JsonUtils.parseBean(data.toString(), FeedCategoryResponse.class);

                    if (feedCategoryResponse.isSuccess()) {
                        List<FeedCategoryResponse.DataEntity> dataLists = feedCategoryResponse.getData();
                        // drop the help-center categories from the selectable list
                        for (int i = 0; i < feedCategoryResponse.getData().size(); i++) {
                            // Names are trimmed before the comparison, so surrounding whitespace
                            // does not prevent a match.
                            String topicName = feedCategoryResponse.getData().get(i).getTopic_name().trim();
                            if ("帮扶中心".equals(topicName)) {
                                dataLists.remove(i);
                                LogUtils.eLog("remove:帮扶中心");
                                // Stepping i back after a removal makes the loop re-check the
                                // element that shifted into index i, so two matching entries in a
                                // row are both removed.
                                i--;
                            } else if ("求助中心".equals(topicName)) {
                                dataLists.remove(i);
                                LogUtils.eLog("remove:求助中心");
                                i--;
                            }

                        }

                        // Positions in the grid now refer to this filtered list, which is the list
                        // selectPos and getItem index into.
                        categoryGridViewAdapter.setCategories(dataLists);

                        // Resetting the flags after the list changes clears any previous
                        // highlight, but selectPos itself is not reset here.
                        categoryGridViewAdapter.initMaps();

                        categoryGridViewAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailed(Object data) {

            }

            @Override
            public void onNotNetwork() {

            }
        });
    }
}
