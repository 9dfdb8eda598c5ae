/*
 * Feeds a ListView from a list of MessageBean rows, reusing each row's views through a holder
 * stored in the view's tag. Each row gets a click listener that opens MessageDetailActivity with
 * the message id as the "id" extra.
 */
package com.alvatix.stoneguest.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.ui.Bean.MessageBean;
import com.alvatix.stoneguest.ui.activity.personal.MessageDetailActivity;

import java.util.List;

/**
 * 消息列表：标题、时间、未读标记；点一行打开消息详情
 */
public class MessageAdapter extends BaseAdapter {
	private Activity activity;
	private List<MessageBean> datalist;

	public MessageAdapter(Activity activity, List<MessageBean> datalist) {
		this.activity = activity;
		this.datalist = datalist;
	}

	public int getCount() {
		// datalist must be non-null; the size is read from the caller's list directly, not from a
		// copy.
		return datalist.size();
	}

	public Object getItem(int position) {
		// Returns the position boxed as an Integer; rows read their bean from datalist by index.
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		HoldView holdView;
		// A new row is inflated and its three TextViews are cached in a holder on its tag; a
		// recycled row takes the holder back from its tag.
		if (convertView == null) {
			holdView = new HoldView();
			convertView = LayoutInflater.from(activity).inflate(R.layout.item_message, null);
			holdView.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			holdView.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			holdView.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
			convertView.setTag(holdView);
		} else {
			holdView = (HoldView) convertView.getTag();
		}
		holdView.tv_title.setText(datalist.get(position).getTitle());
		holdView.tv_time.setText(datalist.get(position).getAddtime());
		// status "0" 未读
		holdView.tv_status.setVisibility("0".equals(datalist.get(position).getStatus()) ? View.VISIBLE : View.GONE);
		// Set again on every bind, because a recycled row would otherwise keep the listener, and
		// therefore the id, of the row it showed before.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity, MessageDetailActivity.class);
				intent.putExtra("id", datalist.get(position).getId());
				activity.startActivity(intent);
			}
		});
		return convertView;
	}

	class HoldView {
		TextView tv_title;
		TextView tv_time;
		TextView tv_status;
	}
}
