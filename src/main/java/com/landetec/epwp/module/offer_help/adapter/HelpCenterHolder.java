/*
 * Binds one feed into the item_help_center row: initiator name, content, publish time and a
 * grayscale picture. While binding, it scans the content for #topic# pairs and registers each pair
 * as a clickable span through MultiActionTextView. The last topic found is then removed from the
 * displayed text. Match state lives in fields that setData overwrites on each call.
 */
package com.landetec.epwp.module.offer_help.adapter;

import android.text.SpannableStringBuilder;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.landetec.epwp.app.R;
import com.landetec.epwp.entities.FeedsResponse;
import com.landetec.epwp.utils.ImageLoaderUtils;
import com.landetec.epwp.utils.LogUtils;
import com.landetec.epwp.utils.StringUtils;
import com.landetec.epwp.utils.TimeFormatUtil;
import com.landetec.epwp.widgets.multiactiontextview.InputObject;
import com.landetec.epwp.widgets.multiactiontextview.MultiActionTextView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 帮扶中心Holder
 */
public class HelpCenterHolder extends BaseViewHolder<FeedsResponse.FeedEntity> {

    TextView tv_send_help_name, tv_help_content, tv_send_help_time;
    ImageView iv_help_center_item_pic;
    Matcher m;
    InputObject textClick;
    /**
     * Start and end of the current topic span; a match at an odd count sets the start, and the
     * following even match closes it.
     */
    int startTagIndex = 0;
    int endTagIndex = 0;
    SpannableStringBuilder ssb;
    ImageLoader imageLoader;

    /**
     * Matches each run of one or more '#', so "##" counts as a single tag mark.
     */
    Pattern p = Pattern.compile("#+");// replace #话题# ,

    public HelpCenterHolder(ViewGroup parent) {
        super(parent, R.layout.item_help_center);
        tv_send_help_name = $(R.id.tv_send_help_name);
        tv_help_content = $(R.id.tv_help_content);
        tv_send_help_time = $(R.id.tv_send_help_time);
        iv_help_center_item_pic = $(R.id.iv_help_center_item_pic);
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public void setData(FeedsResponse.FeedEntity item) {
        if (item != null) {
            LogUtils.eLog(item.getUname());
            tv_send_help_name.setText("发起人：" + item.getUname());
            // With blank content, the content text shows only its label, so a recycled row drops
            // the previous item's text.
            if (!StringUtils.isBlank(item.getFeed_content())) {
                m = p.matcher(item.getFeed_content());
                ssb = new SpannableStringBuilder(item.getFeed_content());
                // Reset so a recycled holder never strips the previous item's topic.
                textClick = null;
                // Counts '#' runs from 1, so odd counts open a topic and even counts close it; a
                // trailing unpaired '#' only sets the start.
                int i = 1;
                while (m.find()) {
                    if (i % 2 != 0) {
                        startTagIndex = m.start();
                    } else {
                        // Adds one so the span includes one '#' of the closing mark. Example: in
                        // "帮助#助学#活动" the marks are at 2 and 5, giving span 2 to 6 and the topic
                        // "#助学#", so the row reads "正文：帮助活动".
                        endTagIndex = m.start() + 1;
                        textClick = new InputObject();
                        textClick.setStartSpan(startTagIndex);
                        textClick.setEndSpan(endTagIndex);
                        textClick.setStringBuilder(ssb);
                        textClick.setOperationStr(ssb.toString().substring(startTagIndex, endTagIndex));
                        // Each completed pair is registered on the shared builder, so a text with
                        // two topics yields two spans.
                        MultiActionTextView.addActionOnTextViewWithoutLink(textClick);
                    }
                    i++;
                }
                // 正文中去掉话题标签；没有标签时原样显示
                tv_help_content.setText("正文：" + (textClick != null
                        ? item.getFeed_content().replace(textClick.getOperationStr(), "")
                        : item.getFeed_content()));
            } else {
                tv_help_content.setText("正文：");
            }
            tv_send_help_time.setText("发布时间：" + TimeFormatUtil.getInterval(item.getPublish_time()));

            // 设为灰度图
            if (item.getAttach() != null) {
                // Only the first attachment path is shown, with the gray display options.
                imageLoader.displayImage(item.getAttach().getPath().get(0), iv_help_center_item_pic, ImageLoaderUtils.getGrayDisplayImageOptions());
            } else {
                // Without an attachment the placeholder is set explicitly, so a recycled row does
                // not keep another feed's picture.
                iv_help_center_item_pic.setImageResource(R.mipmap.loading_pic);
            }
        }
    }
}
