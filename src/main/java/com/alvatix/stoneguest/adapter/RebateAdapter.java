/*
 * Binds each UserRebateBean to an item_rebate row, showing the invested amount and the rebate with
 * unit suffixes, plus the platform name and rebate time. Rows are recycled through the HoldView
 * tag, and every bind overwrites all four fields.
 */
package com.alvatix.stoneguest.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.bean.main.UserRebateBean;

import java.util.List;

public class RebateAdapter extends BaseAdapter {
	
	private Activity activity;
	private List<UserRebateBean> datalist;
	
	public RebateAdapter(Activity activity, List<UserRebateBean> datalist) {
		this.activity = activity;
		this.datalist = datalist;
	}
	@Override
	public int getCount() {
		return datalist.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HoldView holdView;
		if (convertView == null) {
			holdView = new HoldView();
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.item_rebate, null);
			holdView.tv_investmentfee=(TextView)convertView.findViewById(R.id.tv_investmentfee);
			holdView.tv_platformname=(TextView)convertView.findViewById(R.id.tv_platformname);
			holdView.tv_rebategold=(TextView)convertView.findViewById(R.id.tv_rebategold);
			holdView.tv_rebatetime=(TextView)convertView.findViewById(R.id.tv_rebatetime);
			convertView.setTag(holdView);
		} else {
			holdView = (HoldView) convertView.getTag();
		}
		// The amounts are joined to their suffixes by plain string concatenation, so whatever the
		// getters return appears unformatted.
		holdView.tv_investmentfee.setText(datalist.get(position).getInvestmentfee()+"元");
		holdView.tv_platformname.setText(datalist.get(position).getPlatformname());
		holdView.tv_rebategold.setText(datalist.get(position).getRebategold()+"石头币");
		holdView.tv_rebatetime.setText(datalist.get(position).getRebatetime());
		return convertView;
	}

	/**
	 * Caches the four text views found on first inflation so later binds of a recycled row reuse
	 * them.
	 */
	class HoldView {
		LinearLayout ll;
		TextView tv_investmentfee;
		TextView tv_platformname;
		TextView tv_rebategold;
		TextView tv_rebatetime;
	}
	
}
