/*
 * Grid adapter for selectable category cells. Each cell shows a topic name and is drawn filled or
 * outlined according to a selection map keyed by position. Callers set the category list, call
 * initMaps to mark every position unselected, and read or replace the map through getSelectMaps
 * and setSelectMaps before refreshing the grid.
 */
package com.landetec.epwp.module.account.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.landetec.epwp.app.R;
import com.landetec.epwp.entities.FeedCategoryResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CategoryGridViewAdapter extends BaseAdapter {

    private Activity mActivity = null;
    List<FeedCategoryResponse.DataEntity> categories = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * Keys are list positions, not category ids, so an entry refers to whatever category now sits
     * at that index.
     */
    Map<Integer, Boolean> selectMaps = new HashMap<Integer, Boolean>();


    public CategoryGridViewAdapter(Activity activity) {
        this.mActivity = activity;
        this.inflater = activity.getLayoutInflater();
    }

    public Map<Integer, Boolean> getSelectMaps() {
        return selectMaps;
    }

    public void setSelectMaps(Map<Integer, Boolean> selectMaps) {
        this.selectMaps = selectMaps;
    }


    /**
     * Puts false for positions 0 to size-1 without clearing existing keys, so any selection is
     * reset. It must run after setCategories and before the grid draws, because getView unboxes
     * the entry for each position.
     */
    public void initMaps() {
        for (int i = 0; i < categories.size(); i++) {
            selectMaps.put(i, false);
        }
    }

    public List<FeedCategoryResponse.DataEntity> getCategories() {
        return categories;
    }

    public void setCategories(List<FeedCategoryResponse.DataEntity> categories) {
        // Replaces the list reference without touching selectMaps or notifying the grid.
        this.categories = categories;
    }

    @Override
    public int getCount() {
        return this.categories.size();
    }

    @Override
    public FeedCategoryResponse.DataEntity getItem(int position) {
        return this.categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ItemView itemView = null;
        // The ItemView is stored in the view's tag, so recycled cells skip findViewById.
        if (convertView == null) {
            itemView = new ItemView();
            convertView = inflater.inflate(R.layout.item_category_grid_itemview, null);
            itemView.category_tv = (TextView) convertView.findViewById(R.id.category_tv);
            convertView.setTag(itemView);
        } else {
            itemView = (ItemView) convertView.getTag();
        }
        // Both branches set background and text colour, so a recycled cell never keeps the
        // previous cell's style.
        if (selectMaps.get(position)) {
            itemView.category_tv.setBackgroundResource(R.drawable.yeallow_corner_fill_bg);
            itemView.category_tv.setTextColor(Color.parseColor("#ffffff"));
        } else {
            itemView.category_tv.setBackgroundResource(R.drawable.white_corner_bg);
            itemView.category_tv.setTextColor(Color.parseColor("#727272"));
        }
        itemView.category_tv.setText(this.categories.get(position).getTopic_name());
        return convertView;
    }

    public class ItemView {
        TextView category_tv;
    }

}
