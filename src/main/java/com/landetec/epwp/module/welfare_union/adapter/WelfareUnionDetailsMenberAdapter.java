/*
 * Plain RecyclerView adapter that shows league members as a round head image and a name. Each
 * created row inflates the boss item layout, and the holder caches both views. onBindViewHolder
 * fills them from the list and, when a listener has been set, forwards clicks with the row
 * position. The list is held by reference and swapped through setmDatas, which calls no notify
 * method, so rows already shown change only when the caller notifies the adapter.
 */
package com.landetec.epwp.module.welfare_union.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.landetec.epwp.app.R;
import com.landetec.epwp.entities.GroupListResponse;
import com.landetec.epwp.utils.ImageLoaderUtils;
import com.landetec.epwp.widgets.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 公益联盟详情页面老板适配器
 */
public class WelfareUnionDetailsMenberAdapter  extends RecyclerView.Adapter<WelfareUnionDetailsMenberAdapter.ViewHolder> {


    private LayoutInflater inflater;

    /**
     * Starts empty, so getItemCount returns 0 before any data is set; a null passed to setmDatas
     * would make getItemCount throw.
     */
    private List<GroupListResponse.DataEntity.LeaguerEntity> mDatas = new ArrayList<>();



    public List<GroupListResponse.DataEntity.LeaguerEntity> getmDatas() {
        return mDatas;
    }

    public void setmDatas(List<GroupListResponse.DataEntity.LeaguerEntity> mDatas) {
        this.mDatas = mDatas;
    }

    public WelfareUnionDetailsMenberAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.item_welfare_union_details_boss,parent,false);
        ViewHolder viewHolder = new ViewHolder(view);

        // Views are looked up once per created holder and cached, so binding a recycled row needs
        // no findViewById.
        viewHolder.iv_boss_head = (CircleImageView) view.findViewById(R.id.iv_welfare_union_detials_boss_head);
        viewHolder.tv_boss_name = (TextView) view.findViewById(R.id.tv_welfare_union_details_boss_name);
        return viewHolder;
    }

    public static class ViewHolder extends  RecyclerView.ViewHolder{

        public ViewHolder(View itemView) {
            super(itemView);

        }

        CircleImageView iv_boss_head;
        TextView tv_boss_name;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        final GroupListResponse.DataEntity.LeaguerEntity leaguerEntity = mDatas.get(position);
        holder.tv_boss_name.setText(leaguerEntity.getLeaguer_name());
        ImageLoader.getInstance().displayImage(leaguerEntity.getLeaguer_heading(),holder.iv_boss_head, ImageLoaderUtils.getLogoDisplayImageOptions());
        // The listener is read at bind time: rows bound before setItemClickListener get no click
        // handler until they are bound again.
        if (itemClickListener != null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // position is the value captured when the row was bound; it is passed along
                    // with the row view.
                    itemClickListener.onItemClick(holder.itemView, position);
                }
            });

        }

    }

    private ItemClickListener itemClickListener;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener{
           void onItemClick(View v, int pos);
    }
}
