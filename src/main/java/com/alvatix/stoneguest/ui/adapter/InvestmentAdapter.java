/*
 * Binds ProjectBean entries to item_investment rows, showing logo, title, benefit, minimum amount,
 * a bidding-channel label and an invest badge. The label comes from the adapter-wide type, so
 * every row in one adapter shows the same channel, while the badge follows each item's is_open.
 * Tapping a row opens InvestmentDetailActivity with the item's id.
 */
package com.alvatix.stoneguest.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.ui.Bean.ProjectBean;
import com.alvatix.stoneguest.ui.activity.investment.InvestmentDetailActivity;
import com.alvatix.stoneguest.util.imageloader.MyImageLoader;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class InvestmentAdapter extends BaseAdapter {

	private Activity activity;
	private List<ProjectBean> datalist;

	/**
	 * type selects the channel label for all rows: 2 gives the phone variant, and any other value
	 * gives the computer variant.
	 */
	public InvestmentAdapter(Activity activity, int type, List<ProjectBean> datalist) {
		this.activity = activity;
		this.type = type;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		HoldView holdView = null;
		// Child views are looked up only for new rows; recycled rows reuse the tagged HoldView, so
		// each bind must set every field again.
		if (convertView == null) {
			holdView = new HoldView();
			convertView = LayoutInflater.from(activity).inflate(R.layout.item_investment, null);
			holdView.tv_toubiao = (TextView) convertView.findViewById(R.id.tv_toubiao);
			holdView.tv_platformname = (TextView) convertView.findViewById(R.id.tv_platformname);
			holdView.tv_rebategold = (TextView) convertView.findViewById(R.id.tv_rebategold);
			holdView.tv_investmentcount = (TextView) convertView.findViewById(R.id.tv_investmentcount);
			holdView.iv_toubiao = (ImageView) convertView.findViewById(R.id.iv_toubiao);
			holdView.iv_logo = (ImageView) convertView.findViewById(R.id.iv_logo);
			holdView.tv_touzi = (TextView) convertView.findViewById(R.id.tv_touzi);
			convertView.setTag(holdView);
		} else {
			holdView = (HoldView) convertView.getTag();
		}
		// Only a non-empty logo is loaded. With an empty logo, iv_logo keeps whatever the recycled
		// row showed before.
		if(!"".equals(datalist.get(position).getLogo())){
			// This runs on every bind, but Universal Image Loader keeps the first configuration
			// and ignores later init calls.
			ImageLoader.getInstance().init(
					MyImageLoader.getConfig(activity));
			ImageLoader il = ImageLoader.getInstance();
			il.displayImage(datalist.get(position).getLogo(), holdView.iv_logo, MyImageLoader.getOption());
		}
		
		holdView.tv_platformname.setText(datalist.get(position).getTitle());
		// For example, start "100" shows as "100元起", and the benefit text gets a trailing "!".
		holdView.tv_rebategold.setText(datalist.get(position).getBenefit() + "!");
		holdView.tv_investmentcount.setText(datalist.get(position).getStart() + "元起");
		if (type == 2) {// 手机
			holdView.tv_toubiao.setText("手机投标");
			holdView.iv_toubiao.setImageResource(R.drawable.shoujitoubiao);
		} else {// 电脑
			holdView.tv_toubiao.setText("电脑投标");
			holdView.iv_toubiao.setImageResource(R.drawable.diannaotoubiao);
		}
		
		// is_open is compared as a string: "0" shows the green two-line invest badge, and any
		// other value shows the grey ended badge. A null is_open throws.
		if(datalist.get(position).getIs_open().equals("0")){//可投资
			holdView.tv_touzi.setBackgroundResource(R.drawable.yuan_lv);
			holdView.tv_touzi.setText("马上\n投资");
			holdView.tv_touzi.setTextColor(activity.getResources().getColor(R.color.normal_bg));
		}else{//已结束
			holdView.tv_touzi.setBackgroundResource(R.drawable.yuan_hui);
			holdView.tv_touzi.setText("已结束");
			holdView.tv_touzi.setTextColor(activity.getResources().getColor(R.color.darkgrey));
		}

		// The click listener is replaced on each bind so the id matches the row's current item.
		convertView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(activity,InvestmentDetailActivity.class);
				intent.putExtra("id",datalist.get(position).getId());
				activity.startActivity(intent);
			}
		});
		return convertView;
	}

	class HoldView {
		private TextView tv_toubiao;
		private TextView tv_platformname;
		private TextView tv_rebategold;
		private TextView tv_investmentcount;
		private ImageView iv_toubiao;
		private ImageView iv_logo;
		private TextView tv_touzi;
	}

	
	/**
	 * Fixed at construction and read in getView for every row.
	 */
	int type;


	
	
}
