/*
 * Feeds the slide-out menu list. Each row pairs an icon from res with a title from the
 * left_menu_array_logout string array, both taken at the same position. The row count comes from
 * titles, so res needs at least as many entries as titles; either array can be replaced through
 * its setter. The stored user is read once, when the adapter is built.
 */
package com.landetec.epwp.module.home.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.landetec.epwp.app.R;
import com.landetec.epwp.entities.UserBean;
import com.landetec.epwp.utils.SharedPreferencesUtil;

public class SlideMenuListViewAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	String[] titles;
	UserBean userBean;
	/**
	 * Five default icons in menu order; entry i of this array belongs with title i.
	 */
	int[] res = new int[] { R.mipmap.left_personage_center, R.mipmap.left_msg_center, R.mipmap.left_public_alliance, R.mipmap.left_about_us, R.mipmap.left_cancel };

	public SlideMenuListViewAdapter(Activity context) {
		this.inflater = context.getLayoutInflater();
		titles = context.getResources().getStringArray(R.array.left_menu_array_logout);
		userBean = (UserBean) SharedPreferencesUtil.getObjectFromShare(context, "user", "user");
	}
	

	public int[] getRes() {
		return res;
	}

	public String[] getTitles() {
		return titles;
	}

	public void setTitles(String[] titles) {
		this.titles = titles;
	}

	public void setRes(int[] res) {
		this.res = res;
	}
 
	@Override
	public int getCount() {
		return titles.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than a title; labels are read through getTitles.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public class ItemView {
		public ImageView imageView;
		public TextView title_textview;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ItemView item = null;
		// Inflates the row and caches its two child views on first use; recycled rows take them
		// from the tag.
		if (convertView == null) {
			item = new ItemView();
			convertView = inflater.inflate(R.layout.left_menu_item, null);
			item.imageView = (ImageView) convertView.findViewById(R.id.img);
			item.title_textview = (TextView) convertView.findViewById(R.id.title_textview);
			convertView.setTag(item);
		} else {
			item = (ItemView) convertView.getTag();
		}
		item.imageView.setImageResource(getRes()[position]);
		item.title_textview.setText(getTitles()[position]);
		return convertView;
	}
}
