/*
 * Lists customer-service contacts, one row per CustormerBean, with name, description and a round
 * avatar loaded through Tools.ImageLoaderShow. Each row's phone and QQ icons open a full-screen
 * PopupWindow built on demand for that row. The phone popup shows the number and dials it on
 * confirm via Tools.callPhone. The QQ popup shows two QQ numbers and closes on confirm. The two
 * popup fields hold only the most recently built window, and the buttons inside each popup reach
 * their window through those fields.
 */
package com.alvatix.stoneguest.adapter;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wx.ovalimageview.RoundImageView;
import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.bean.main.CustormerBean;
import com.alvatix.stoneguest.util.Tools;

import java.util.List;

public class CustormerAdapter extends BaseAdapter {
	
	private Activity activity;
	private List<CustormerBean> datalist;
	/**
	 * Replaced on each phone-icon tap by initPhonePopw, so the cancel listener dismisses whatever
	 * window this field holds when it fires, which is the one just shown.
	 */
	PopupWindow phonePopw;
	PopupWindow qqPopw;
	
	public CustormerAdapter(Activity activity, List<CustormerBean> datalist) {
		this.activity = activity;
		this.datalist = datalist;
	}
	@Override
	public int getCount() {
		return datalist.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the index itself rather than the bean; every bind reads datalist directly by
		// position.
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
					R.layout.item_kefu, null);
			holdView.tv_name=(TextView)convertView.findViewById(R.id.tv_name);
			holdView.tv_content=(TextView)convertView.findViewById(R.id.tv_content);
			
			holdView.iv_kefu_qq=(ImageView)convertView.findViewById(R.id.iv_kefu_qq);
			holdView.iv_kefu_phone=(ImageView)convertView.findViewById(R.id.iv_kefu_phone);
			holdView.iv_touxiang=(RoundImageView)convertView.findViewById(R.id.iv_touxiang);
			holdView.line=convertView.findViewById(R.id.line);
			convertView.setTag(holdView);
		} else {
			holdView = (HoldView) convertView.getTag();
		}
		
		// Listeners are reattached on every bind because rows are recycled: a reused view would
		// otherwise keep the listener, and the captured position, of the row it was first built
		// for.
		holdView.iv_kefu_phone.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//打电话
				// rebuilt on every click so the popup shows this row's number
				initPhonePopw(position);
		    	phonePopw.showAtLocation(v, Gravity.CENTER, 0, 0);
			}
		});
		
		holdView.iv_kefu_qq.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//QQ
				// rebuilt on every click so the popup shows this row's QQ numbers
				initQqPopw(position);
		    	qqPopw.showAtLocation(v, Gravity.CENTER, 0, 0);
			}
		});
		
		holdView.tv_name.setText(datalist.get(position).getServicename());
		holdView.tv_content.setText(datalist.get(position).getContent());
		
		Tools.ImageLoaderShow(activity, datalist.get(position).getLogo(), holdView.iv_touxiang);

		return convertView;
	}
	
	private void initPhonePopw(final int position){
    	View v=LayoutInflater.from(activity).inflate(R.layout.pop_custormer_phone, null);
    	phonePopw=new PopupWindow(v, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    	// Being focusable with a background set lets the popup take key input, so the back key can
    	// close it.
    	phonePopw.setFocusable(true);
    	phonePopw.setBackgroundDrawable(new BitmapDrawable());
    	final TextView tv_phone=(TextView)v.findViewById(R.id.tv_phone);
    	Button dialog_no=(Button)v.findViewById(R.id.dialog_no);
    	Button dialog_yes=(Button)v.findViewById(R.id.dialog_yes);
    	tv_phone.setText(datalist.get(position).getPhone());
    	dialog_no.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				phonePopw.dismiss();
			}
		});
    	dialog_yes.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dials the text shown in tv_phone, which was filled from the row that built this
				// popup, rather than reading datalist again.
				Tools.callPhone(activity, tv_phone.getText().toString());
			}
		});
    }
	
	private void initQqPopw(int position){
    	View v=LayoutInflater.from(activity).inflate(R.layout.pop_custormer_qq, null);
    	qqPopw=new PopupWindow(v, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    	qqPopw.setFocusable(true);
    	qqPopw.setBackgroundDrawable(new BitmapDrawable());
    	TextView tv_qq1=(TextView)v.findViewById(R.id.tv_qq1);
    	TextView tv_qq2=(TextView)v.findViewById(R.id.tv_qq2);
    	// tv_qq1 gets the group QQ and tv_qq2 the service QQ of the tapped row.
    	tv_qq1.setText(datalist.get(position).getGroupqq());
    	tv_qq2.setText(datalist.get(position).getServiceqq());
    	Button dialog_yes=(Button)v.findViewById(R.id.dialog_yes);
    	dialog_yes.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				qqPopw.dismiss();
			}
		});
    }

	/**
	 * Stored in the row's tag so a recycled view skips the findViewById lookups on later binds.
	 */
	class HoldView {
		LinearLayout ll;
		TextView tv_name;
		TextView tv_content;
		ImageView iv_kefu_qq;
		ImageView iv_kefu_phone;
		RoundImageView iv_touxiang;
		View line;
	}
	
}
