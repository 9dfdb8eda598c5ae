/*
 * Lays out goods in pairs: row p shows item 2p in the left slot ll_1 and item 2p+1 in the right
 * slot ll_2, each with image, title and price. Tapping a slot opens GoodDetailActivity with that
 * item's gid. getCount computes and stores length and rowCount, and getView and its helpers read
 * those stored values, so they reflect the list size at the last getCount call. The final row goes
 * through its own path so an odd count leaves the right slot hidden.
 */
package com.alvatix.stoneguest.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.bean.main.GoodsBean;
import com.alvatix.stoneguest.mall.GoodDetailActivity;
import com.alvatix.stoneguest.util.Tools;

import java.util.List;

public class SpecialAdapter extends BaseAdapter {
	
	private Activity activity;
	private List<GoodsBean> datalist;
	int length;
	int rowCount=0;

	public SpecialAdapter(Activity activity, List<GoodsBean> datalist) {
		this.activity = activity;
		this.datalist = datalist;
	}

	// two goods per row
	@Override
	public int getCount() {
		length=datalist.size();
		// Halves with rounding up: 5 goods give ceil(2.5) = 3 rows, 4 give 2, 0 give 0.
		rowCount=(int) Math.ceil(length/2.0);
		return rowCount;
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
		HoldView holdView;
		if (convertView == null) {
			holdView = new HoldView();
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.item_goods, null);
			holdView.tv_name=(TextView)convertView.findViewById(R.id.tv_name);
			holdView.tv_name2=(TextView)convertView.findViewById(R.id.tv_name2);
			holdView.tv_fee=(TextView)convertView.findViewById(R.id.tv_fee);
			holdView.tv_fee2=(TextView)convertView.findViewById(R.id.tv_fee2);
			holdView.iv_logo=(ImageView)convertView.findViewById(R.id.iv_logo);
			holdView.iv_logo2=(ImageView)convertView.findViewById(R.id.iv_logo2);
			
			holdView.ll_1=(LinearLayout)convertView.findViewById(R.id.ll_1);
			holdView.ll_2=(LinearLayout)convertView.findViewById(R.id.ll_2);
			convertView.setTag(holdView);
		} else {
			holdView = (HoldView) convertView.getTag();
		}
		
		// Both logos share one LayoutParams object, half the screen wide at a 3:2 ratio; on a
		// 1080px screen that is 540 by 1080/2*2/3 = 360 pixels.
		ViewGroup.LayoutParams lp=holdView.iv_logo.getLayoutParams();
		lp.width=Tools.getScreenWidth(activity)/2;
		lp.height=Tools.getScreenWidth(activity)/2*2/3;
		holdView.iv_logo.setLayoutParams(lp);
		holdView.iv_logo2.setLayoutParams(lp);
		
		// Both slots are reset to visible because a recycled view may come from an odd last row
		// where ll_2 was made invisible.
		holdView.ll_1.setVisibility(View.VISIBLE);
		holdView.ll_2.setVisibility(View.VISIBLE);
		setText(holdView, position);
		setUIShowAndDismiss(holdView, length, position);
		setOnClick(holdView, position);
		
		return convertView;
	}
	
	/**
	 * With more than one good it delegates to setUIShowAndDismiss. With exactly one it fills the
	 * left slot from item 0 directly, and with none it leaves the slots as they are.
	 */
	private void setText(HoldView holdView, int position) {
		if (datalist.size() > 1) {
			setUIShowAndDismiss(holdView, length, position);

		} else if (datalist.size() > 0) {
			Tools.ImageLoaderShow(activity, datalist.get(position*2 + 0).getImage(), holdView.iv_logo);
			holdView.tv_name.setText(datalist.get(position*2 + 0).getTitle());
			holdView.tv_fee.setText(datalist.get(position*2 + 0).getPrice());
		}
	}
	
	private void setUIShowAndDismiss(HoldView holdView, int length, int position) {
		// Position is zero-based, so position+1 equals rowCount only on the final row. Earlier
		// rows always hold both items; with 5 goods, rows 0 and 1 use items 0 to 3.
		if(rowCount==(position+1)){
			chargeLastRowNum(holdView, position);
		}else{
			Tools.ImageLoaderShow(activity, datalist.get(position*2 + 0).getImage(), holdView.iv_logo);
			holdView.tv_name.setText(datalist.get(position*2 + 0).getTitle());
			holdView.tv_fee.setText(datalist.get(position*2 + 0).getPrice());

			Tools.ImageLoaderShow(activity, datalist.get(position*2 + 1).getImage(), holdView.iv_logo2);
			holdView.tv_name2.setText(datalist.get(position*2 + 1).getTitle());
			holdView.tv_fee2.setText(datalist.get(position*2 + 1).getPrice());
		}
	}
	
	/**
	 * Each listener captures the row position and looks up the gid when clicked, reading item 2p
	 * or 2p+1 from the list at that moment.
	 */
	private void setOnClick(HoldView holdView, final int position){
		holdView.ll_1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity, GoodDetailActivity.class);
				intent.putExtra("productid", datalist.get(position*2 + 0).getGid());
				activity.startActivity(intent);
			}
		});
		// On an odd final row ll_2 is INVISIBLE, and invisible views receive no touches, so this
		// listener is not reached for the absent item.
		holdView.ll_2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity, GoodDetailActivity.class);
				intent.putExtra("productid", datalist.get(position*2 + 1).getGid());
				activity.startActivity(intent);
			}
		});
	}

	// the last row may hold only one item
	private void chargeLastRowNum(HoldView holdView, int position) {
		holdView.ll_1.setVisibility(View.INVISIBLE);
		holdView.ll_2.setVisibility(View.INVISIBLE);
		
		// With 5 goods the last row is position 2 and length%2 is 1, so item 4 fills ll_1 and ll_2
		// stays INVISIBLE rather than GONE, keeping its space.
		if(length%2==0){
			holdView.ll_1.setVisibility(View.VISIBLE);
			holdView.ll_2.setVisibility(View.VISIBLE);

			Tools.ImageLoaderShow(activity, datalist.get(position*2 + 0).getImage(), holdView.iv_logo);
			holdView.tv_name.setText(datalist.get(position*2 + 0).getTitle());
			holdView.tv_fee.setText(datalist.get(position*2 + 0).getPrice());

			Tools.ImageLoaderShow(activity, datalist.get(position*2 + 1).getImage(), holdView.iv_logo2);
			holdView.tv_name2.setText(datalist.get(position*2 + 1).getTitle());
			holdView.tv_fee2.setText(datalist.get(position*2 + 1).getPrice());
			
		}else if(length%2==1){
			holdView.ll_1.setVisibility(View.VISIBLE);
			holdView.ll_2.setVisibility(View.INVISIBLE);

			Tools.ImageLoaderShow(activity, datalist.get(position*2 + 0).getImage(), holdView.iv_logo);
			holdView.tv_name.setText(datalist.get(position*2 + 0).getTitle());
			holdView.tv_fee.setText(datalist.get(position*2 + 0).getPrice());
		}
	}

	class HoldView {
		TextView tv_name;
		TextView tv_name2;
		TextView tv_fee;
		TextView tv_fee2;
		TextView tv_xiao;
		TextView tv_xiao2;
		TextView tv_zeng;
		TextView tv_zeng2;
		
		LinearLayout ll_1;
		LinearLayout ll_2;
		ImageView iv_logo;
		ImageView iv_logo2;
	}
	
}
