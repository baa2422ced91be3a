/*
 * Lets the user write a text post with up to nine picked images and send it through a
 * ContentReleasePresenter, which reports back through the ContentReleaseView methods. The images
 * list, handed to the upload grid adapter, is kept ending with a placeholder entry whose path is
 * "add". Image picks, removals and the "n/9" label all work around that trailing entry. Sending
 * prefixes a fixed topic tag to the text, and onSuccessView then returns to MainActivity or shows
 * the server's message. A category grid records the tapped index in selectPos, and a live counter
 * tracks how much of a 1000-character budget is left.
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

public class DayContentReleaseActivity extends BaseActivity implements
        UploadImgGridViewAdapter.RemoveImgCallback, ContentReleaseView {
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
    @OnClick(R.id.iv_release_back)
    void close() {
        closeActivity();
    }

    /**
     * Handed to uploadImgGridViewAdapter in onCreate; every change made to it here is followed by
     * notifyDataSetChanged.
     */
    List<UploadData> images = new ArrayList<>();
    /**
     * The placeholder entry: onCreate gives it the path "add", and onActivityResult re-appends
     * this same object after new picks so it stays last.
     */
    UploadData tempUploadData = new UploadData();
    UploadImgGridViewAdapter uploadImgGridViewAdapter;
    CategoryGridViewAdapter categoryGridViewAdapter;
    /**
     * Request code matched in onActivityResult to recognise results coming back from the image
     * selector.
     */
    public static final int REQUEST_IMAGE = 1;
    //内容发布的Presenter

    ContentReleasePresenter contentReleasePresenter;
    /**
     * One HUD reused for the loading spinner and for failure messages in onSuccessView; short
     * notices elsewhere create their own SVProgressHUD.
     */
    SVProgressHUD loadingProgressHUD;

    /**
     * Position of the last tapped category, or -1 before any tap.
     */
    public int selectPos = -1;

    //分类列表中需要过滤掉的分类
    String[] filter = {"帮扶中心", "求助中心"};
    Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spread_love);
        ButterKnife.bind(this);
        OverScrollDecoratorHelper.setUpOverScroll(main_view);
        loadingProgressHUD = new SVProgressHUD(mContext);
        contentReleasePresenter = new ContentReleasePresenterImpl(this);
        uploadImgGridViewAdapter = new UploadImgGridViewAdapter(mActivity);
        uploadImgGridViewAdapter.setRemoveImgCallback(this);
        // Seed the list with only the placeholder before handing it to the adapter, so the grid
        // starts with the add tile and no picked images.
        tempUploadData.path = "add";
        images.add(tempUploadData);
        uploadImgGridViewAdapter.setImages(images);
        upload_images_gv.setAdapter(uploadImgGridViewAdapter);

        categoryGridViewAdapter = new CategoryGridViewAdapter(mActivity);
        categoryGridViewAdapter.initMaps();

        category_gv.setAdapter(categoryGridViewAdapter);
        category_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // initMaps runs first, then the tapped position is put as true in the selection
                // map and the grid is redrawn to show it.
                categoryGridViewAdapter.initMaps();
                selectPos = position;
                categoryGridViewAdapter.getSelectMaps().put(position, true);
                categoryGridViewAdapter.notifyDataSetChanged();
            }
        });

        edit_release_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the chars of the whole text. With 250 typed the label reports 750 left,
                // and at exactly 1000 it reports 0. From 1001 on it switches to the limit-reached
                // message.
                if (s.toString().length() <= 1000) {
                    text_count_tv.setText("还能输入" + (1000 - s.toString().length()) + "个字");
                } else {
                    text_count_tv.setText("字数已达上限");
                }

            }
        });
        edit_release_text.setHint("根据主题发布你的行善感悟...");

    }

    @OnClick(R.id.tv_release_send)
    void releaseContent() {
        // Only an exactly empty string is rejected; the user is prompted and focus returns to the
        // editor.
        if (edit_release_text.getText().toString().equals("")) {
            new SVProgressHUD(mContext).showInfoWithStatus("请输入内容再发送");
            edit_release_text.requestFocus();
        } else {
            // The topic tag and a space are prepended, so typing hello sends "#日行一善# hello". The
            // whole images list and the user inherited from BaseActivity go to the presenter with
            // it.
            String  topic = "#日行一善#";
            contentReleasePresenter.sendContent(mContext,
                    topic + " " + edit_release_text.getText().toString(),
                    images, user);
        }
    }

    @Override
    public void removeClick(int pos) {
        // pos indexes images directly, since the adapter was given this list. The label subtracts
        // one for the placeholder, e.g. a count of 4 gives 3/9.
        images.remove(pos);
        uploadImgGridViewAdapter.notifyDataSetChanged();
        imgage_count_tv.setText((uploadImgGridViewAdapter.getCount() - 1) + "/9");
    }

    @Override
    public void addImgClick() {
        // A count of 10 means nine images plus the placeholder, so the selector is not opened and
        // a notice is shown instead.
        if (uploadImgGridViewAdapter.getCount() >= 10) {
            new SVProgressHUD(mContext).showInfoWithStatus("一次最多只能上传9张图");
        } else {
            Intent intent = new Intent(mContext, MultiImageSelectorActivity.class);
            intent.putExtra("show_camera", true);
            // Lets the selector return just enough to reach nine images. For example, a count of 4
            // (three images plus placeholder) allows 6 more, and 3 + 6 = 9.
            intent.putExtra("max_select_count", 10 - uploadImgGridViewAdapter.getCount());
            intent.putExtra("select_count_mode", 1);
            startActivityForResult(intent, REQUEST_IMAGE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            // select_result carries the file paths chosen in the selector.
            List<String> paths = data.getStringArrayListExtra("select_result");
            // Drop the trailing placeholder before appending; when it is the only entry the list
            // is simply cleared. Example: [a, add] with picks [b, c] becomes [a, b, c, add].
            if (images.size() > 1) {
                images.remove(images.size() - 1);
            } else {
                images.clear();
            }
            for (String filePath : paths) {
                UploadData uploadData = new UploadData();
                uploadData.path = filePath;
                images.add(uploadData);
            }
            // The same placeholder object goes back on the end so the add tile stays after the
            // picked images.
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
    public void showNotNetworkAlertDialog() {

    }

    @Override
    public void showErrorDialog(String msg) {
        // Presenter errors are only written to the log; nothing is shown on screen.
        LogUtils.eLog("content release:" + msg);
    }

    /**
     * The result is cast without a check, so the presenter must pass a OptionResponse. On
     * success this returns to MainActivity with "isSend" true. On failure the server message is
     * shown and the screen stays open.
     */
    @Override
    public void onSuccessView(Object result) {
        OptionResponse commentReleaseResponse = (OptionResponse) result;
        if (commentReleaseResponse.isSuccess()) {
            showInfoToast("发布成功");
            Bundle bundle = new Bundle();
            bundle.putBoolean("isSend", true);
            backActivity(MainActivity.class, bundle);
            finish();
        } else {
            loadingProgressHUD.showInfoWithStatus(commentReleaseResponse.getMessage());
        }

    }



    /**
     * Fetches feed categories and drops each one whose trimmed topic name matches either filter
     * entry. The remaining list is handed to the category grid.
     */
    private void requestCategoryList() {
        RequestUtils.requestFeedCategory(mContext, new RequestUtils.OnFeedCategoryListener() {
            @Override
            public void onSuccess(Object result) {
                // Any exception while parsing or filtering is caught and ends the update without
                // telling the user.
                try {
                    FeedCategoryResponse feedCategoryResponse = JsonUtils.parseBean(result.toString(), FeedCategoryResponse.class);
                    if (feedCategoryResponse.isSuccess()) {
                        List<FeedCategoryResponse.DataEntity> list = feedCategoryResponse.getData();

                        // After a removal i is stepped back, so the same index is examined again
                        // on the next pass.
                        for (int i = 0;i<feedCategoryResponse.getData().size();i++){
                            if(filter[0].equals(feedCategoryResponse.getData().get(i).getTopic_name().trim())){
                                list.remove(i);
                                LogUtils.eLog("remove:"+filter[0]);
                                i--;
                            } else if(filter[1].equals(feedCategoryResponse.getData().get(i).getTopic_name().trim())){
                                list.remove(i);
                                LogUtils.eLog("remove:"+filter[1]);
                                i--;
                            }

                        }

                        // initMaps runs after the new list is set and before the grid is redrawn.
                        categoryGridViewAdapter.setCategories(list);
                        categoryGridViewAdapter.initMaps();
                        categoryGridViewAdapter.notifyDataSetChanged();

                    }
                } catch (Exception ex) {

                }

            }

            // Failure and no-network callbacks do nothing for the category request.
            @Override
            public void onFailed(Object result) {

            }

            @Override
            public void onNotNetwork() {

            }
        });
    }


}
