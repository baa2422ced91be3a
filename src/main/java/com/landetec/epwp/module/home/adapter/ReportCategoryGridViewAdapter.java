/*
 * Backs a grid of four fixed report categories, drawing each cell as selected or not according to
 * selectMaps, which is keyed by position. The caller must fill the map before the grid draws,
 * either through initMaps, which marks every category unselected, or by supplying its own map.
 * getView unboxes the entry for each position, so a missing key fails.
 */
package com.landetec.epwp.module.home.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.landetec.epwp.app.R;

import java.util.HashMap;
import java.util.Map;

public class ReportCategoryGridViewAdapter extends BaseAdapter {
	private Activity mActivity = null;
	private LayoutInflater inflater;
	String[] categories = {"不实信息","有害信息","淫秽信息","虚假信息"};
	
	/**
	 * Maps each position to its selected flag; the same map is shared with callers by reference
	 * through getSelectMaps and setSelectMaps.
	 */
	Map<Integer, Boolean> selectMaps = new HashMap<Integer, Boolean>();

	/**
	 * @return the selectMaps
	 */
	public Map<Integer, Boolean> getSelectMaps() {
		return selectMaps;
	}

	/**
	 * @param selectMaps the selectMaps to set
	 */
	public void setSelectMaps(Map<Integer, Boolean> selectMaps) {
		this.selectMaps = selectMaps;
	}
	/**
	 * Marks every category unselected, overwriting any entries already present.
	 */
	public void initMaps(){
		for(int i=0;i<categories.length;i++){
			selectMaps.put(i, false);
		}
	}
	public ReportCategoryGridViewAdapter(Activity activity) {
		this.mActivity = activity;
		this.inflater = activity.getLayoutInflater();
	}

	@Override
	public int getCount() {
		return categories.length;
	}

	@Override
	public String getItem(int position) {
		return  categories[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ItemView itemView = null;
		// Recycled cells reuse the TextView kept in the tag, which skips both inflating and the
		// view lookup.
		if (convertView == null) {
			itemView = new ItemView();
			convertView = inflater.inflate(R.layout.item_report_category_grid_itemview, null);

			itemView.category_tv = (TextView) convertView.findViewById(R.id.category_tv);
			convertView.setTag(itemView);
		} else {
			itemView = (ItemView) convertView.getTag();
		}
		// Selected cells get the filled background with white text, others the white background
		// with gray text. Both branches set both values, so a recycled cell shows no stale state.
		if (selectMaps.get(position)) {
			itemView.category_tv.setBackgroundResource(R.drawable.yeallow_corner_fill_bg);
			itemView.category_tv.setTextColor(Color.parseColor("#ffffff"));
		} else {
			itemView.category_tv.setBackgroundResource(R.drawable.white_corner_bg);
			itemView.category_tv.setTextColor(Color.parseColor("#727272"));
		}
		itemView.category_tv.setText(categories[position]);
		return convertView;
	}

	public class ItemView {
		TextView category_tv;
	}
}
