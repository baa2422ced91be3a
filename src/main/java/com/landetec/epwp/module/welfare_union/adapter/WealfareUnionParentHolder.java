/*
 * Row holder for the parent category layout, which holds a category name label and a nested list.
 * The constructor looks up both views and builds a horizontal LinearLayoutManager from the
 * parent's context. setData leaves the row as it is, so nothing here attaches that manager or an
 * adapter to the nested list.
 */
package com.landetec.epwp.module.welfare_union.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.landetec.epwp.app.R;
import com.landetec.epwp.entities.GroupListResponse;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

public  class WealfareUnionParentHolder extends BaseViewHolder<GroupListResponse.DataEntity>{

    TextView tv_group_union_category_name;
    RecyclerView recycler_view_group_list;
    LinearLayoutManager linearLayoutManager ;
    ImageLoader imageLoader =  ImageLoader.getInstance();
    public WealfareUnionParentHolder(ViewGroup parent) {
        super(parent,R.layout.item_group_union_category_parent);
        linearLayoutManager = new LinearLayoutManager(parent.getContext());
        // Horizontal orientation lines items up side by side rather than stacking them.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        tv_group_union_category_name = $(R.id.tv_group_union_category_name);
        recycler_view_group_list = $(R.id.recycler_view_group_list);

    }

    @Override
    public void setData(GroupListResponse.DataEntity dataEntity) {

    }
}
