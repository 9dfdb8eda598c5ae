/*
 * Shows gold-earning records from UserFeeBean in item_record rows, with the row style chosen by
 * the type passed to the constructor. Type 2 is a taller row: the invited user's phone goes in the
 * title slot, and the record title goes in a visible content line. Every other type uses a shorter
 * row with the title in the title slot and the content line hidden. Both styles stretch the row to
 * the screen width and show the gold after a plus sign with the coin suffix.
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
import com.alvatix.stoneguest.bean.main.UserFeeBean;
import com.alvatix.stoneguest.util.Tools;

import java.util.List;

public class RecordAdapter extends BaseAdapter {
	
	private Activity activity;
	private List<UserFeeBean> datalist;
	/**
	 * Fixed for the adapter's life; it selects the row style on every getView.
	 */
	int type;
	
	public RecordAdapter(Activity activity, int type,List<UserFeeBean> datalist) {
		this.activity = activity;
		this.type=type;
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
					R.layout.item_record, null);
			holdView.tv_title=(TextView)convertView.findViewById(R.id.tv_title);
			holdView.tv_time=(TextView)convertView.findViewById(R.id.tv_time);
			holdView.tv_content=(TextView)convertView.findViewById(R.id.tv_content);
			holdView.tv_jifen=(TextView)convertView.findViewById(R.id.tv_jifen);
			holdView.line=convertView.findViewById(R.id.line);
			holdView.layout=(LinearLayout)convertView.findViewById(R.id.layout);
			
			convertView.setTag(holdView);
		} else {
			holdView = (HoldView) convertView.getTag();
		}
		if (type==2){
			
			// Row width comes from Tools.getScreenWidth and height from Tools.dip2px(activity,
			// 80). These are reapplied each bind because a recycled row may carry the other
			// style's size.
			ViewGroup.LayoutParams para=holdView.layout.getLayoutParams();
			para.width= Tools.getScreenWidth(activity);
			para.height=Tools.dip2px(activity, 80);
			holdView.layout.setLayoutParams(para);
			
			holdView.tv_content.setVisibility(View.VISIBLE);
			holdView.tv_content.setText(datalist.get(position).getTitle());
			holdView.tv_jifen.setText("+"+datalist.get(position).getGold()+"石头币");
			holdView.tv_title.setText(datalist.get(position).getInvitationuserphone());
			holdView.tv_time.setText(datalist.get(position).getCreatetime());
		}else{

			holdView.tv_content.setVisibility(View.GONE);
			holdView.tv_title.setText(datalist.get(position).getTitle());
			holdView.tv_jifen.setText("+"+datalist.get(position).getGold()+"石头币");
			holdView.tv_time.setText(datalist.get(position).getCreatetime());
			ViewGroup.LayoutParams para=holdView.layout.getLayoutParams();
			para.width= Tools.getScreenWidth(activity);
			para.height=Tools.dip2px(activity, 60);
			holdView.layout.setLayoutParams(para);
		}
		// the last row has no divider
		if(position==datalist.size()-1){
			holdView.line.setVisibility(View.GONE);
		}else{
			// Recycled views may come from the last row, so the divider must be shown again here;
			// with 3 records, only position 2 hides it.
			holdView.line.setVisibility(View.VISIBLE);
		}
		
		return convertView;
	}

	class HoldView {
		TextView tv_title;
		TextView tv_time;
		TextView tv_content;
		TextView tv_jifen;
		LinearLayout layout;
		View line;
	}
	
}
