/*
 * Backs a GridView with one image cell per URL in paths. getView uses a view holder: a new cell is
 * inflated once, its ImageView is kept in an ItemView set as the cell's tag, and a recycled
 * convertView gets that tag back, so findViewById runs only on inflation. Every getView call, for
 * new and recycled cells alike, then starts a Universal Image Loader request. That request loads
 * the URL at that position into the cell's ImageView.
 */
package com.landetec.epwp.module.home.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.landetec.epwp.app.R;
import com.landetec.epwp.utils.ImageLoaderUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of a post's image URLs. The cells take no clicks themselves, so the grid's own item click
 * listener, set by the caller, opens the image viewer.
 */
public class ImgGridViewAdapter extends BaseAdapter {

    private Activity mActivity = null;
    private LayoutInflater inflater;
    List<String> paths = new ArrayList<>();

    public ImgGridViewAdapter(Activity activity) {
        this.mActivity = activity;
        this.inflater = activity.getLayoutInflater();
    }

    /**
     * Replaces the list reference as is; a null list gives zero cells through getCount.
     */
    public void setPaths(List<String> paths) {
        this.paths = paths;
    }

    @Override
    public int getCount() {
        return paths != null ? paths.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow positions, not URLs, across setPaths.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemView itemView = null;
        if (convertView == null) {
            itemView = new ItemView();
            convertView = inflater.inflate(R.layout.item_img_grid, parent, false);
            itemView.iv_img_grid = (ImageView) convertView.findViewById(R.id.iv_img_grid);
            convertView.setTag(itemView);
        } else {
            itemView = (ItemView) convertView.getTag();
        }
        // Runs for recycled cells as well, so the URL for this position replaces whatever the
        // reused ImageView last showed.
        ImageLoader.getInstance().displayImage(paths.get(position), itemView.iv_img_grid, ImageLoaderUtils.getGrayDisplayImageOptions());
        return convertView;
    }

    /**
     * Holder kept in a cell's tag so a recycled cell skips the findViewById lookup.
     */
    public class ItemView {
        ImageView iv_img_grid;
    }
}
