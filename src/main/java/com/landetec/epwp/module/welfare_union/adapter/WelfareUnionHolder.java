/*
 * Row holder for one organisation in a category list. setData writes labelled name, HTML-rendered
 * intro, legal representative and address, plus a certification date formatted by
 * TimeFormatUtil.getInterval. It then picks a certification badge by verified category id,
 * requests the owner's avatar by uid, and loads the returned URL into the logo view with the
 * shared logo options. A null entity leaves the row's previous contents in place.
 */
package com.landetec.epwp.module.welfare_union.adapter;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.landetec.epwp.app.R;
import com.landetec.epwp.entities.GroupListResponse;
import com.landetec.epwp.utils.ImageLoaderUtils;
import com.landetec.epwp.utils.LogUtils;
import com.landetec.epwp.utils.RequestUtils;
import com.landetec.epwp.utils.TimeFormatUtil;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

public class WelfareUnionHolder extends BaseViewHolder<GroupListResponse.DataEntity>{
    public ImageView civ_group_union;
      public TextView tv_group_union_name;
    public View rootView;
     public TextView tv_group_union_attention_status;
    public   TextView tv_group_union_cancle_status;
    public TextView tv_group_union_date;
    public TextView tv_group_union_info;
    public TextView tv_group_union_contact;
    public TextView tv_group_union_address;
    public ImageView rz_iv;

    public WelfareUnionHolder(ViewGroup parent) {
        super(parent, R.layout.item_group_union_category);

        civ_group_union = $(R.id.civ_group_union);
        tv_group_union_name = $(R.id.tv_group_union_name);
        tv_group_union_attention_status = $(R.id.tv_group_union_attention_status);
        tv_group_union_cancle_status = $(R.id.tv_group_union_cancle_status);
        tv_group_union_date = $(R.id.tv_group_union_date);
        tv_group_union_info = $(R.id.tv_group_union_info);
        tv_group_union_contact = $(R.id.tv_group_union_contact);
        tv_group_union_address = $(R.id.tv_group_union_address);
        rz_iv = $(R.id.rz_iv);

    }

    @Override
    public void setData(final GroupListResponse.DataEntity leagueEntity) {

        if(leagueEntity!=null){

            tv_group_union_name.setText("机构名称:"+leagueEntity.getCompany());
            // Html.fromHtml turns markup in the intro into styled text instead of showing raw
            // tags.
            tv_group_union_info.setText(Html.fromHtml("机构简介:"+leagueEntity.getInfo()));
            tv_group_union_contact.setText("法人代表:"+leagueEntity.getUname());
            tv_group_union_address.setText("机构地址:"+leagueEntity.getAddress());
            tv_group_union_date.setText("认证日期:"+ TimeFormatUtil.getInterval(leagueEntity.getCtime()));
            // Category id "5" gets the rz_icon badge and any other id gets renzhen2; a null id
            // throws here, since equals is called on it.
            if(leagueEntity.getUser_verified_category_id().equals("5")){
                rz_iv.setImageResource(R.mipmap.rz_icon);
            }else{
                rz_iv.setImageResource(R.mipmap.renzhen2);
            }
            // The avatar comes from a separate callback request, so the image can appear after the
            // text; the failure and no-network callbacks leave the image view unchanged.
            RequestUtils.requestAvatar(getContext(), leagueEntity.getUid(), new RequestUtils.OnGetAvatarCallbackListener() {
                @Override
                public void onSuccess(Object obj) {
                    // A recycled row takes the avatar of the organisation it is bound to now.
                    String avatar = obj.toString();
                    civ_group_union.setTag(avatar);

                    LogUtils.eLog("requestAvatar:" + obj.toString());
                    ImageLoader.getInstance().displayImage(avatar,civ_group_union, ImageLoaderUtils.getLogoDisplayImageOptions());
                }

                @Override
                public void onFailed(Object obj) {

                }

                @Override
                public void onNotNetwork() {

                }
            });

        }

    }

}
