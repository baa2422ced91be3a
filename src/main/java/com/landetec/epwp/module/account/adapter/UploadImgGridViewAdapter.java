/*
 * Drives an image upload grid in which each UploadData item shows a local picture and its upload
 * status, and the last cell acts as the add button. Showing a pending item (status 0) starts its
 * upload once the picture has loaded. The bitmap is base64-encoded and posted with the signed-in
 * user's uid and token, and the item moves to status 1, then to 2 on success or 3 on failure. Each
 * request is tagged with its item, so a delete click can cancel it. The owner of RemoveImgCallback
 * handles add and delete clicks.
 */
package com.landetec.epwp.module.account.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.landetec.epwp.app.R;
import com.landetec.epwp.config.HttpUrls;
import com.landetec.epwp.entities.UploadData;
import com.landetec.epwp.entities.UploadFileResponse;
import com.landetec.epwp.entities.UserBean;
import com.landetec.epwp.utils.BitmapUtil;
import com.landetec.epwp.utils.ImageLoaderUtils;
import com.landetec.epwp.utils.JsonUtils;
import com.landetec.epwp.utils.LogUtils;
import com.landetec.epwp.utils.NetWorkUtils;
import com.landetec.epwp.utils.SharedPreferencesUtil;
import com.landetec.epwp.utils.StringUtils;
import com.landetec.epwp.widgets.eprogress.SVProgressHUD;
import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class UploadImgGridViewAdapter extends BaseAdapter {

    private Activity mActivity = null;
    /**
     * getView draws the final position as the add button whatever it holds, and an item whose path
     * is "add" gets the bundled add picture.
     */
    List<UploadData> images = new ArrayList<>();
    private LayoutInflater inflater;
    UserBean userBean;
    RemoveImgCallback removeImgCallback;
    SVProgressHUD loadingProgress;

    public UploadImgGridViewAdapter(Activity activity) {
        this.mActivity = activity;
        this.inflater = activity.getLayoutInflater();
        // Read once at construction; uploadFile reads uid and token from it.
        userBean = (UserBean) SharedPreferencesUtil.getObjectFromShare(mActivity, "user", "user");
        loadingProgress = new SVProgressHUD(mActivity);
    }

    public List<UploadData> getImages() {
        return images;
    }

    public void setImages(List<UploadData> images) {
        this.images = images;
    }

    public RemoveImgCallback getRemoveImgCallback() {
        return removeImgCallback;
    }

    public void setRemoveImgCallback(RemoveImgCallback removeImgCallback) {
        this.removeImgCallback = removeImgCallback;
    }

    @Override
    public int getCount() {
        return this.images.size();
    }

    @Override
    public Object getItem(int position) {
        return this.images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ItemView itemView = null;
        if (convertView == null) {
            itemView = new ItemView();
            convertView = inflater.inflate(R.layout.upload_img_grid_itemview, null);
            itemView.upload_imgview = (ImageView) convertView.findViewById(R.id.upload_imgview);
            itemView.del_imageview = (ImageView) convertView.findViewById(R.id.del_imageview);
            itemView.upload_status_tv = (TextView) convertView.findViewById(R.id.upload_status_tv);
            itemView.loadProgressBar = (CircleProgressBar) convertView.findViewById(R.id.loadProgressBar);
            convertView.setTag(itemView);
        } else {
            itemView = (ItemView) convertView.getTag();
        }
        // The "add" placeholder is drawn from assets; every other path is loaded as a local file.
        if (images.get(position).path.equals("add")) {
            ImageLoader.getInstance().displayImage("assets://" + "add_picture.png", itemView.upload_imgview);
        } else {
            ImageLoader.getInstance().displayImage("file://" + images.get(position).path, itemView.upload_imgview, ImageLoaderUtils.getGrayDisplayImageOptions(), new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String s, View view) {

                }

                @Override
                public void onLoadingFailed(String s, View view, FailReason failReason) {

                }

                @Override
                public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                    // Uploads only from status 0. When the network is up, uploadFile sets status 1
                    // before redrawing, so the image load in that redraw does not upload again.
                    // The item is looked up by position when the load completes, not when it
                    // began.
                    if (images.get(position).status == 0) {
                        // The base64 text is computed once and cached on the item, so a retry
                        // reuses it instead of decoding the file again.
                        if (StringUtils.isBlank(getImages().get(position).base64)) {
                            getImages().get(position).base64 = BitmapUtil.bitmapToBase64(BitmapFactory.decodeFile(images.get(position).path));
                            LogUtils.eLog("bitmap base64:" + getImages().get(position).base64);
                        }
                        uploadFile(getImages().get(position).base64, userBean, position);
                    }
                }

                @Override
                public void onLoadingCancelled(String s, View view) {

                }
            });
        }

        // Status codes: 0 before upload, 1 while the request runs (only this shows the spinner), 2
        // after success, 3 after any failure.
        switch (images.get(position).status) {
            case 0:
                itemView.loadProgressBar.setVisibility(View.GONE);
                itemView.upload_status_tv.setText("等待上传");
                break;
            case 1:
                itemView.loadProgressBar.setVisibility(View.VISIBLE);
                itemView.upload_status_tv.setText("正在上传...");
                break;
            case 2:
                itemView.loadProgressBar.setVisibility(View.GONE);
                itemView.upload_status_tv.setText("上传成功");
                break;
            case 3:
                itemView.loadProgressBar.setVisibility(View.GONE);
                itemView.upload_status_tv.setText("上传失败，点击重试");
                break;
        }
        // Runs after the status switch so the add cell's status text and spinner end up hidden.
        // Scale, scale type and click listener are set in both branches because cells are
        // recycled. For example, a list of 3 items makes position 2 the add cell.
        if (images.size() > 0 && images.size() - 1 == position) {
            itemView.del_imageview.setVisibility(View.GONE);
            itemView.upload_status_tv.setVisibility(View.GONE);
            itemView.loadProgressBar.setVisibility(View.GONE);
            itemView.upload_imgview.setScaleType(ImageView.ScaleType.FIT_START);
            itemView.upload_imgview.setScaleX(0.7f);
            itemView.upload_imgview.setScaleY(0.7f);
            // removeImgCallback must be set before the add cell is clicked.
            itemView.upload_imgview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    removeImgCallback.addImgClick();
                }
            });
        } else {
            itemView.upload_imgview.setScaleType(ImageView.ScaleType.CENTER_CROP);
            itemView.upload_imgview.setScaleX(1f);
            itemView.upload_imgview.setScaleY(1f);
            itemView.upload_status_tv.setVisibility(View.VISIBLE);
            itemView.del_imageview.setVisibility(View.VISIBLE);
            itemView.upload_imgview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicking a failed item resets it to 0. The redraw reloads its picture, and
                    // that load's callback uploads it again.
                    if (images.get(position).status == 3){
                        images.get(position).status = 0;
                        notifyDataSetChanged();
                    }
                }
            });
            // Removing the item is left to the callback, which must drop it from the list and
            // refresh the grid; this listener does not change the list.
            itemView.del_imageview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Requests are tagged with their item, so this cancels the request started
                    // for the item at this position, wherever it stood when the upload began.
                    OkHttpUtils.getInstance().cancelTag(images.get(position));
                    removeImgCallback.removeClick(position);
                }
            });
        }
        return convertView;
    }

    /**
     * Implemented by the owner of the list: removeClick gets the clicked position, and addImgClick
     * fires from the last cell.
     */
    public interface RemoveImgCallback {
        void removeClick(int position);

        void addImgClick();
    }


    public class ItemView {
        ImageView upload_imgview;
        ImageView del_imageview;
        TextView upload_status_tv;
        CircleProgressBar loadProgressBar;
    }


    /**
     * Without a network nothing happens: the item stays at status 0 and no callback fires, so the
     * next completed load of that cell tries again.
     */
    private void uploadFile(String base64, UserBean user, final int pos) {
        final UploadData uploadData = (UploadData) getItem(pos);
        StringCallback callback = new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // Skips the update when the item was removed while the request ran; earlier
                // removals shift it, so it is written back where it now stands.
                if (getImages().indexOf(uploadData) >= 0) {
                    uploadData.status = 3;
                    getImages().set(getImages().indexOf(uploadData), uploadData);
                    notifyDataSetChanged();
                }
            }

            @Override
            public void onResponse(String response) {
                LogUtils.eLog("upload file response:" + response);
                try {
                    UploadFileResponse uploadFileResponse = JsonUtils.parseBean(response, UploadFileResponse.class);
                    if (uploadFileResponse.isSuccess()) {
                        // The stored url is the server's save path joined directly with its save
                        // name; for example, path "img/" and name "x.jpg" give "img/x.jpg". The
                        // attach id is kept on the item with it.
                        uploadData.url = uploadFileResponse.getData().getSave_path() + uploadFileResponse.getData().getSave_name();
                        uploadData.id = uploadFileResponse.getData().getAttach_id();
                        uploadData.status = 2;
                    } else {
                        uploadData.status = 3;
                    }
                } catch (Exception e) {
                    // Any parse failure, including a missing data block, counts as a failed
                    // upload.
                    uploadData.status = 3;
                }
                // Whatever the outcome, the item is written back where it now stands, unless it was
                // removed meanwhile, and the grid is redrawn to show the new status.
                if (getImages().indexOf(uploadData) >= 0) {
                    getImages().set(getImages().indexOf(uploadData), uploadData);
                }
                notifyDataSetChanged();
            }
        };

        if (NetWorkUtils.getNetWorkEnable(mActivity)) {
            // Marked as uploading and redrawn before the request is sent, so the spinner appears
            // at once.
            uploadData.status = 1;
            getImages().set(pos, uploadData);
            notifyDataSetChanged();
            // Tagged with the item object so the delete click can cancel this request. Connect,
            // write and read timeouts are each 100000 ms.
            OkHttpUtils.post().tag(uploadData).url(HttpUrls.ATTACH_UPLOAD_URL).addParams("type", "jpg").addParams("base64", base64)
                    .addParams("uid", user.getUid()).addParams("token", user.getToken()).build()
                    .connTimeOut(100000L).writeTimeOut(100000L).readTimeOut(100000L)
                    .execute(callback);
        }
    }

}
