/*
 * ListView adapter over BankBean rows that shows each bank name. When a row is tapped, it returns
 * that bank to the calling activity and finishes this one.
 */
package com.alvatix.stoneguest.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.bean.main.BankBean;

import java.util.List;

/**
 * 银行列表：点一行把银行名称和编号带回（resultCode 10）并关闭页面
 */
public class BankAdapter extends BaseAdapter {

	private Activity activity;
	private List<BankBean> datalist;

	public BankAdapter(Activity activity, List<BankBean> datalist) {
		this.activity = activity;
		this.datalist = datalist;
	}

	@Override
	public int getCount() {
		return datalist.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the BankBean, so callers must index datalist themselves.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		HoldView holdView;
		// Rows are inflated once and then reused; the HoldView tag avoids repeated findViewById
		// calls.
		if (convertView == null) {
			holdView = new HoldView();
			convertView = LayoutInflater.from(activity).inflate(R.layout.item_bank, null);
			holdView.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			convertView.setTag(holdView);
		} else {
			holdView = (HoldView) convertView.getTag();
		}
		holdView.tv_name.setText(datalist.get(position).getName());
		// The listener is set again on every bind, so a recycled row returns the bank at its
		// current position, not the one it was first built for.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("bankname", datalist.get(position).getName());
				intent.putExtra("bankid", datalist.get(position).getId());
				activity.setResult(10, intent);
				activity.finish();
			}
		});
		return convertView;
	}

	class HoldView {
		TextView tv_name;
	}
}
