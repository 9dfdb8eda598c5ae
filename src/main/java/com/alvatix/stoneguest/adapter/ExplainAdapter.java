/*
 * ListView adapter that shows each ExplainBean as a title and content pair, reusing recycled rows
 * through a HoldView tag.
 */
package com.alvatix.stoneguest.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.bean.main.ExplainBean;

import java.util.List;

/**
 * 帮助说明：标题和内容
 */
public class ExplainAdapter extends BaseAdapter {

	private Activity activity;
	private List<ExplainBean> datalist;

	public ExplainAdapter(Activity activity, List<ExplainBean> datalist) {
		this.activity = activity;
		this.datalist = datalist;
	}

	@Override
	public int getCount() {
		return datalist.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position rather than the bean.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HoldView holdView;
		// A new row is inflated only when no recycled view is given; the holder then keeps both
		// TextViews so that later binds skip findViewById.
		if (convertView == null) {
			holdView = new HoldView();
			convertView = LayoutInflater.from(activity).inflate(R.layout.item_explain, null);
			holdView.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			holdView.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
			convertView.setTag(holdView);
		} else {
			holdView = (HoldView) convertView.getTag();
		}
		// Both texts are set on every bind, so a reused row never keeps the previous item's text.
		holdView.tv_title.setText(datalist.get(position).getTitle());
		holdView.tv_content.setText(datalist.get(position).getContent());
		return convertView;
	}

	class HoldView {
		TextView tv_title;
		TextView tv_content;
	}
}
