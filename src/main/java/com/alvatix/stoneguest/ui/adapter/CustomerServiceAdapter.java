/*
 * Binds ServiceBean entries to item_service rows showing name, service text and a round image, and
 * gives each row two contact actions. The phone action asks for confirmation in a two-option
 * MyDialog before starting an ACTION_CALL intent to the entry's tel. The qq action opens a WPA
 * conversation through the Tencent SDK. Both handlers read datalist by position when tapped.
 */
package com.alvatix.stoneguest.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvatix.stoneguest.Dialog.MyDialog;
import com.alvatix.stoneguest.Dialog.MyDialogOnClick;
import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.ui.Bean.ServiceBean;
import com.alvatix.stoneguest.util.Tools;
import com.tencent.open.wpa.WPA;
import com.tencent.tauth.Tencent;
import com.wx.ovalimageview.RoundImageView;

import java.util.List;

public class CustomerServiceAdapter extends BaseAdapter {

	private Activity activity;
	private List<ServiceBean> datalist;

	public CustomerServiceAdapter(Activity activity, List<ServiceBean> datalist) {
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
		HoldView holdView = null;
		// The child views are looked up once per inflated row, and recycled rows reuse the
		// HoldView kept in the tag.
		if (convertView == null) {
			holdView = new HoldView();
			convertView = LayoutInflater.from(activity).inflate(R.layout.item_service, null);
			holdView.lay_phone = (LinearLayout) convertView.findViewById(R.id.lay_phone);
			holdView.lay_qq = (LinearLayout) convertView.findViewById(R.id.lay_qq);
			holdView.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
			holdView.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holdView.round_imageview = (RoundImageView) convertView.findViewById(R.id.round_imageview);
			convertView.setTag(holdView);
		} else {
			holdView = (HoldView) convertView.getTag();
		}
		holdView.tv_content.setText(datalist.get(position).getService());
		holdView.tv_name.setText(datalist.get(position).getName());
		Tools.ImageLoaderShow(activity, datalist.get(position).getImage(), holdView.round_imageview);
		// The listeners are replaced on every bind so they capture the current position.
		holdView.lay_phone.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The tel value is placed in the dialog text inside a font tag with the button
				// labels 拨打 and 取消; cancelling does nothing.
				new MyDialog(activity, MyDialog.DIALOG_TWOOPTION, "温馨提示", "拨打热线：<font color=#20D3D5>" + datalist.get(position).getTel() + "</font>", "拨打", "取消", null,
						new MyDialogOnClick() {

							@Override
							public void sureOnClick(View v) {
								// ACTION_CALL dials without further input and needs the CALL_PHONE
								// permission at runtime.
								Intent intent = new Intent(Intent.ACTION_CALL);
								intent.setData(Uri.parse("tel:" + datalist.get(position).getTel()));
								activity.startActivity(intent);

							}

							@Override
							public void cancleOnClick(View v) {

							}

						}).show();
			}
		});
		holdView.lay_qq.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// A Tencent instance is created on each tap and used only for its token to start
				// the conversation with the entry's qq value.
				Tencent mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity);
				WPA mWPA = new WPA(activity, mTencent.getQQToken());
				mWPA.startWPAConversation(activity, datalist.get(position).getQq(), "");
			}
		});
		return convertView;
	}

	class HoldView {
		private TextView tv_content;
		private TextView tv_name;
		private LinearLayout lay_phone;
		private LinearLayout lay_qq;
		private RoundImageView round_imageview;
	}
	
}
