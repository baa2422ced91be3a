/*
 * Shows the site's name, introduction and logo, fetched through a presenter, and offers five share
 * buttons. initViews looks up the views, sets the click handlers, creates the presenter and starts
 * loadNews. The presenter reports back through the AboutUsView callbacks, and of these only
 * onSuccessView changes the screen. Each share button builds a fresh ShareAction with the same
 * target link and launcher image, and one shared listener turns the platform's result into a brief
 * status popup.
 */
package com.landetec.epwp.module.about_us.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landetec.epwp.app.R;
import com.landetec.epwp.base.fragment.BaseFragment;
import com.landetec.epwp.entities.AboutUsResponse;
import com.landetec.epwp.module.about_us.presenter.AboutUsPresenter;
import com.landetec.epwp.module.about_us.presenter.AboutUsPresenterImpl;
import com.landetec.epwp.module.about_us.view.AboutUsView;
import com.landetec.epwp.utils.ImageLoaderUtils;
import com.landetec.epwp.widgets.eprogress.SVProgressHUD;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class AboutUsFragment extends BaseFragment implements AboutUsView, View.OnClickListener {

    private AboutUsPresenter aboutUsPresenter;
    private ImageView iv_about_us_title;
    private TextView tv_about_us_name;
    private TextView tv_about_us_intro;
    LinearLayout about_us_share_frient_circle;
    LinearLayout about_us_share_weixin;
    LinearLayout about_us_share_weibo;
    LinearLayout about_us_share_qq;
    LinearLayout about_us_share_qq_space;

    AboutUsResponse aboutUsResponse;
    ImageLoader imageLoader;
    /**
     * Static, so it outlives the fragment instance; initViews replaces it with a new launcher-icon
     * image each time the view is created, and every share action attaches it.
     */
    public static UMImage image;

    /**
     * The link every share points to, whichever platform is chosen.
     */
    String aboutUsShareUrl = "http://www.charity-app.example/index.php?app=public&mod=Home&act=intr";

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the layout parameters on the XML root are not applied
        // until the fragment's container adds the view.
        View view = inflater.inflate(R.layout.fragment_about_us, null);
        initViews(view);
        return view;
    }

    private void initViews(View v) {
        Log.d("test", "initViews...");
        image = new UMImage(mContext, R.mipmap.ic_launcher);
        iv_about_us_title = (ImageView) v.findViewById(R.id.iv_about_us_title);
        tv_about_us_name = (TextView) v.findViewById(R.id.tv_about_us_name);
        tv_about_us_intro = (TextView) v.findViewById(R.id.tv_about_us_intro);
        about_us_share_frient_circle = (LinearLayout) v.findViewById(R.id.about_us_share_friend_circle);
        about_us_share_weixin = (LinearLayout) v.findViewById(R.id.about_us_share_weixin);
        about_us_share_weibo = (LinearLayout) v.findViewById(R.id.about_us_share_weibo);
        about_us_share_qq = (LinearLayout) v.findViewById(R.id.about_us_share_qq);
        about_us_share_qq_space = (LinearLayout) v.findViewById(R.id.about_us_share_qq_space);
        about_us_share_frient_circle.setOnClickListener(this);
        about_us_share_weixin.setOnClickListener(this);
        about_us_share_weibo.setOnClickListener(this);
        about_us_share_qq.setOnClickListener(this);
        about_us_share_qq_space.setOnClickListener(this);
        // The presenter is created only after all views are looked up, because its success
        // callback writes into them; loadNews then starts the request at once.
        aboutUsPresenter = new AboutUsPresenterImpl(mContext, this);
        aboutUsPresenter.loadNews(mContext);

    }

    @Override
    public void showProgressDialog() {
        Log.d("test", "showProgressDialog...");
    }

    @Override
    public void hideProgressDialog() {

    }

    @Override
    public void showErrorDialog(String msg) {

    }

    /**
     * Receives the response as Object and casts it, so a response of any other type throws
     * ClassCastException. The name field takes site_name and the intro field takes
     * site_closed_reason. When isSuccess is false, nothing on screen changes.
     */
    @Override
    public void onSuccessView(Object response) {
        Log.d("test", "onSuccessView...");
        aboutUsResponse = (AboutUsResponse) response;
        if (aboutUsResponse.isSuccess()) {
            tv_about_us_name.setText(aboutUsResponse.getData().getSite_name());
            tv_about_us_intro.setText(aboutUsResponse.getData().getSite_closed_reason());
            imageLoader = ImageLoader.getInstance();
            // Uses the same logo display options as the initiator rows.
            imageLoader.displayImage(aboutUsResponse.getData().getSite_logo(), iv_about_us_title, ImageLoaderUtils.getLogoDisplayImageOptions());
        }
    }

    @Override
    public void showNotNetworkAlertDialog() {

    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id. The five branches differ only in platform, title
        // and text, and a click on any other view does nothing.
        switch (v.getId()) {
            case R.id.about_us_share_friend_circle:
                ShareAction shareAction = new ShareAction(mActivity);
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                shareAction.setCallback(umShareListener);
                // Only the WEIXIN_CIRCLE share uses the long slogan as its title; the other four
                // use the short name.
                shareAction.withTitle("爱心联盟力求打造最大的公益移动互联网平台。公益无小事，行善无门槛");
                shareAction.withText(mActivity.getResources().getString(R.string.about_us_info));
                shareAction.withTargetUrl(aboutUsShareUrl);
                shareAction.withMedia(image);
                shareAction.share();
                break;
            case R.id.about_us_share_weixin:
                ShareAction shareAction1 = new ShareAction(mActivity);
                shareAction1.setPlatform(SHARE_MEDIA.WEIXIN);
                shareAction1.setCallback(umShareListener);
                shareAction1.withTitle("爱心联盟");
                shareAction1.withText(mActivity.getResources().getString(R.string.about_us_info));
                shareAction1.withTargetUrl(aboutUsShareUrl);
                shareAction1.withMedia(image);
                shareAction1.share();
                break;
            case R.id.about_us_share_weibo:
                ShareAction shareAction2 = new ShareAction(mActivity);
                shareAction2.setPlatform(SHARE_MEDIA.SINA);
                shareAction2.setCallback(umShareListener);
                shareAction2.withTitle("爱心联盟");
                // Weibo takes the shorter about_us_short_info text, while every other platform
                // uses about_us_info.
                shareAction2.withText(mActivity.getResources().getString(R.string.about_us_short_info));
                shareAction2.withTargetUrl(aboutUsShareUrl);
                shareAction2.withMedia(image);
                shareAction2.share();
                break;
            case R.id.about_us_share_qq:
                ShareAction shareAction3 = new ShareAction(mActivity);
                shareAction3.setPlatform(SHARE_MEDIA.QQ);
                shareAction3.setCallback(umShareListener);
                shareAction3.withTitle("爱心联盟");
                shareAction3.withText(mActivity.getResources().getString(R.string.about_us_info));
                shareAction3.withTargetUrl(aboutUsShareUrl);
                shareAction3.withMedia(image);
                shareAction3.share();
                break;
            case R.id.about_us_share_qq_space:
                ShareAction shareAction4 = new ShareAction(mActivity);
                shareAction4.setPlatform(SHARE_MEDIA.QZONE);
                shareAction4.setCallback(umShareListener);
                shareAction4.withTitle("爱心联盟");
                shareAction4.withText(mActivity.getResources().getString(R.string.about_us_info));
                shareAction4.withTargetUrl(aboutUsShareUrl);
                shareAction4.withMedia(image);
                shareAction4.share();
                break;
        }
    }

    /**
     * One listener serves all five platforms and ignores which platform answered. Each outcome
     * shows a new SVProgressHUD on the host activity with a success, failure or cancel message.
     */
    UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            new SVProgressHUD(mActivity).showSuccessWithStatus("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            new SVProgressHUD(mActivity).showErrorWithStatus("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            new SVProgressHUD(mActivity).showInfoWithStatus("取消分享");
        }
    };
}
