/*
 * Lists lending platforms from PlatformBean rows, showing logo, name, rebate, period count,
 * investor count and a bidding-terminal label with a matching icon. The invest badge takes one of
 * two looks driven by isopen. A value of "1" gives the grey closed label on yuan_hui, and anything
 * else gives the open label in teal on yuan_lv. Tapping a row reads that badge text back to choose
 * its action. Closed rows show a toast. Open rows go to LoginActivity when the stored userid is
 * empty, and to WebActivity otherwise.
 */
package com.alvatix.stoneguest.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.WebActivity;
import com.alvatix.stoneguest.bean.main.PlatformBean;
import com.alvatix.stoneguest.login.LoginActivity;
import com.alvatix.stoneguest.util.MySharedPreference;
import com.alvatix.stoneguest.util.Tools;

import java.util.List;

public class HomeAdapter extends BaseAdapter {

	private Activity activity;
	private List<PlatformBean> datalist;

	public HomeAdapter(Activity activity, List<PlatformBean> datalist) {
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		HoldView holdView;
		if (convertView == null) {
			holdView = new HoldView();
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.item_home, null);
			holdView.tv_touzi = (TextView) convertView
					.findViewById(R.id.tv_touzi);
			holdView.tv_qi = (TextView) convertView.findViewById(R.id.tv_qi);
			holdView.tv_platformname = (TextView) convertView
					.findViewById(R.id.tv_platformname);
			holdView.tv_rebategold = (TextView) convertView
					.findViewById(R.id.tv_rebategold);
			holdView.tv_investmentcount = (TextView) convertView
					.findViewById(R.id.tv_investmentcount);
			holdView.iv_logo = (ImageView) convertView
					.findViewById(R.id.iv_logo);
			holdView.tv_toubiao = (TextView) convertView
					.findViewById(R.id.tv_toubiao);
			holdView.iv_toubiao = (ImageView) convertView
					.findViewById(R.id.iv_toubiao);
			convertView.setTag(holdView);
		} else {
			holdView = (HoldView) convertView.getTag();
		}
		
		holdView.tv_toubiao.setText(datalist.get(position).getTerminal());
		// Only an exact match of the terminal literal picks the shoujitoubiao icon; every other
		// value falls through to diannaotoubiao.
		if(datalist.get(position).getTerminal().equals("手机投标")){
			holdView.iv_toubiao.setImageResource(R.drawable.shoujitoubiao);
		}else{
			holdView.iv_toubiao.setImageResource(R.drawable.diannaotoubiao);
		}
		
		// The embedded newline splits the period count and its unit suffix over two lines.
		holdView.tv_qi.setText(datalist.get(position).getPeriods() + "\n期");
		if (datalist.get(position).getIsopen().equals("1")) {
			holdView.tv_touzi.setText("已结束");
			holdView.tv_touzi.setTextColor(Color.parseColor("#a9a9a9"));
			holdView.tv_touzi.setBackgroundResource(R.drawable.yuan_hui);
		} else {
			holdView.tv_touzi.setText("马上\n投资");
			holdView.tv_touzi.setTextColor(Color.parseColor("#25CFD9"));
			holdView.tv_touzi.setBackgroundResource(R.drawable.yuan_lv);
		}
		holdView.tv_platformname
				.setText(datalist.get(position).getPlatformname());
		holdView.tv_rebategold
				.setText(datalist.get(position).getRebategold());
		holdView.tv_investmentcount.setText("已有"
				+ datalist.get(position).getInvestmentcount() + "人投资");

		Tools.ImageLoaderShow(activity, datalist.get(position).getLogo(),
				holdView.iv_logo);
		// This is a final copy so the click listener can read the badge. The holder travels with
		// the recycled view, so the listener sees the text set during the latest bind.
		final HoldView view=holdView;
		convertView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The badge text doubles as the closed flag: it equals this literal only when
				// isopen was "1" at bind time.
				if(view.tv_touzi.getText().equals("已结束")){
					Toast.makeText(activity, "此投标已结束！", Toast.LENGTH_SHORT).show();
				}else{
					// A userid equal to the empty default passed in sends the user to log in
					// instead of opening the platform page.
					if(MySharedPreference.get("userid", "", activity).equals("")){
						Intent intent = new Intent(activity, LoginActivity.class);
						activity.startActivity(intent);
					}else{
						Intent intent = new Intent(activity, WebActivity.class);
						// WebActivity receives the platform id, and the platform name under the
						// title key.
						intent.putExtra("platformid",datalist.get(position).getPlatformid());
						intent.putExtra("title",datalist.get(position).getPlatformname());
						activity.startActivity(intent);
					}
				}
			}
		});
		return convertView;
	}

	class HoldView {
		LinearLayout ll;
		TextView tv_touzi;
		TextView tv_qi;
		TextView tv_platformname;
		TextView tv_investmentcount;
		TextView tv_rebategold;
		TextView tv_toubiao;
		ImageView iv_logo;
		ImageView iv_toubiao;
	}

}
