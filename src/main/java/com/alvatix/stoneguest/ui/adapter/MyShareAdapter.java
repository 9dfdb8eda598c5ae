/*
 * Shows each ShareBean as a row with its phone and add time, inflating item_my_share once per row
 * and reusing its two TextViews through a holder kept in the view's tag.
 */
package com.alvatix.stoneguest.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.ui.Bean.ShareBean;

import java.util.List;

/**
 * 我的邀请：好友手机号和注册时间
 */
public class MyShareAdapter extends BaseAdapter {
	private Activity activity;
	private List<ShareBean> datalist;

	public MyShareAdapter(Activity activity, List<ShareBean> datalist) {
		this.activity = activity;
		this.datalist = datalist;
	}

	public int getCount() {
		return datalist.size();
	}

	public Object getItem(int position) {
		// Gives back the position itself; the bean is reached through datalist.
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		HoldView holdView;
		// Only a null convertView is inflated; a recycled one already carries its holder.
		if (convertView == null) {
			holdView = new HoldView();
			convertView = LayoutInflater.from(activity).inflate(R.layout.item_my_share, null);
			holdView.tv_phone = (TextView) convertView.findViewById(R.id.tv_phone);
			holdView.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			convertView.setTag(holdView);
		} else {
			holdView = (HoldView) convertView.getTag();
		}
		// Both values are set again on every call, since a recycled row still shows its previous
		// entry.
		holdView.tv_phone.setText(datalist.get(position).getPhone());
		holdView.tv_time.setText(datalist.get(position).getAddtime());
		return convertView;
	}

	class HoldView {
		TextView tv_phone;
		TextView tv_time;
	}
}
