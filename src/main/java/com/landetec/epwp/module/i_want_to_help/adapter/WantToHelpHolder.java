/*
 * Fills one help-list row from a feed entry: sender name, content, relative publish time and a
 * picture. The content is scanned for runs of '#', and each pair of runs marks a topic tag whose
 * span is registered through MultiActionTextView on a SpannableStringBuilder. Each setData call
 * resets the scan state (counter, matcher, builder and last tag). The tag start and end indexes
 * are only overwritten.
 */
package com.landetec.epwp.module.i_want_to_help.adapter;

import android.text.SpannableStringBuilder;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.landetec.epwp.app.R;
import com.landetec.epwp.entities.FeedsResponse;
import com.landetec.epwp.utils.ImageLoaderUtils;
import com.landetec.epwp.utils.StringUtils;
import com.landetec.epwp.utils.TimeFormatUtil;
import com.landetec.epwp.widgets.multiactiontextview.InputObject;
import com.landetec.epwp.widgets.multiactiontextview.MultiActionTextView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @Description: 求助中心满足疑惑holder
 */
public class WantToHelpHolder extends BaseViewHolder<FeedsResponse.FeedEntity> {

    TextView tv_send_help_name;
    TextView tv_send_help_time;
    ImageView iv_help_center_item_pic;
    //显示图片
    ImageLoader imageLoader;

    //正文
    TextView tv_help_content;

    SpannableStringBuilder ssb;

    Matcher m;
    Pattern p;
    //开始位置
    int startTagIndex = 0;
    //结束位置
    int endTagIndex = 0;
    InputObject textClick;
    public WantToHelpHolder(ViewGroup parent) {
        super(parent, R.layout.item_i_want_to_hlep);
        tv_send_help_name=(TextView)$(R.id.tv_send_help_name);
        tv_help_content=(TextView)$(R.id.tv_help_content);
        tv_send_help_time=(TextView)$(R.id.tv_send_help_time);
        iv_help_center_item_pic=(ImageView)$(R.id.iv_help_center_item_pic);
        imageLoader=ImageLoader.getInstance();
        // A match is a whole run of '#' characters, so "##" counts as one marker, not two.
        p = Pattern.compile("#+");
    }

    @Override
    public void setData(FeedsResponse.FeedEntity bean) {
        if(bean!=null){
            tv_send_help_name.setText("求助人："+bean.getUname());
            if(!StringUtils.isBlank(bean.getFeed_content())) {
                int i = 1;
                m = p.matcher(bean.getFeed_content());
                ssb = new SpannableStringBuilder(bean.getFeed_content());
                textClick = null;
                // 成对的#之间的文字作为话题标签
                while (m.find()) {
                    // Odd-numbered matches open a tag and even ones close it, and the end index is
                    // one past the first character of the closing run. For "#ab##x", matches start
                    // at 0 and 3, giving substring(0, 4) = "#ab#".
                    if (i % 2 != 0)
                        startTagIndex = m.start();
                    else {
                        endTagIndex = m.start() + 1;
                        textClick = new InputObject();
                        textClick.setStartSpan(startTagIndex);
                        textClick.setEndSpan(endTagIndex);
                        textClick.setStringBuilder(ssb);
                        textClick.setOperationStr(ssb.toString().substring(startTagIndex, endTagIndex));
                        MultiActionTextView.addActionOnTextViewWithoutLink(textClick);
                    }
                    i++;
                }
                // textClick holds only the last closed tag, so only that tag's text is removed
                // from the shown content, at every place it occurs. With a single unpaired '#', no
                // tag is closed and the content is shown whole.
                if (textClick != null) {
                    tv_help_content.setText("正文："+bean.getFeed_content().replace(textClick.getOperationStr(),""));
                } else {
                    tv_help_content.setText("正文："+bean.getFeed_content());
                }
            } else {
                tv_help_content.setText("正文：");
            }
            tv_send_help_time.setText("求助时间："+ TimeFormatUtil.getInterval(bean.getPublish_time()));
            if(bean.getAttach()!=null) {
                imageLoader.displayImage(bean.getAttach().getPath().get(0), iv_help_center_item_pic, ImageLoaderUtils.getGrayDisplayImageOptions());
            }else {
                // Setting the placeholder when there is no attachment keeps a reused row from
                // showing an earlier entry's picture.
                iv_help_center_item_pic.setImageResource(R.mipmap.loading_pic);
            }
        }
    }
}
