/*
 * Binds a list of ActivityBean items to item_activity rows, showing status, dates, image, views
 * and likes, and gives each row three actions: a share popup, a like toggle and opening a detail
 * screen. getView reads each value from datalist by position, and the click handlers index
 * datalist again when tapped, so the list must still hold the same item at that position. Sharing
 * rebuilds the popup through initpopw and passes a Message to the hosting ActivityListActivity's
 * handler, so the cast fails for any other host Activity. AddLike posts the like or unlike and, on
 * status 0, flips likesstatus and adjusts likesnum in both the bean and the row's views.
 */
package com.alvatix.stoneguest.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alvatix.stoneguest.Dialog.MyDialog;
import com.alvatix.stoneguest.Dialog.MyDialogOnClick;
import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.Utils.AppUtils;
import com.alvatix.stoneguest.config.AppHttpUrl;
import com.alvatix.stoneguest.ui.Bean.ActivityBean;
import com.alvatix.stoneguest.ui.activity.MainActivity;
import com.alvatix.stoneguest.ui.activity.home.ActivityDetailActivity;
import com.alvatix.stoneguest.ui.activity.home.ActivityListActivity;
import com.alvatix.stoneguest.util.MySharedPreference;
import com.alvatix.stoneguest.util.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.UnsupportedEncodingException;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityAdapter extends BaseAdapter {

	private Activity activity;
	private List<ActivityBean> datalist;

	/**
	 * type picks the row arrow icon: 1 gives ic_home_ac_arrow and any other value gives the _lv
	 * variant. The list is stored by reference, so the caller's later changes show after
	 * notifyDataSetChanged.
	 */
	public ActivityAdapter(Activity activity, int type, List<ActivityBean> datalist) {
		this.activity = activity;
		this.type = type;
		this.datalist = datalist;
	}

	@Override
	public int getCount() {
		// datalist must be non-null; every row count comes straight from its size.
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
		// Child views are looked up only when a row is first inflated. A recycled row reuses the
		// HoldView from its tag, so each field set below must be reset on every call.
		if (convertView == null) {
			holdView = new HoldView();
			convertView = LayoutInflater.from(activity).inflate(R.layout.item_activity, null);
			holdView.lay_zhan = (LinearLayout) convertView.findViewById(R.id.lay_zhan);
			holdView.lay_share = (LinearLayout) convertView.findViewById(R.id.lay_share);
			holdView.iv_image = (ImageView) convertView.findViewById(R.id.iv_image);
			holdView.iv_zan = (ImageView) convertView.findViewById(R.id.iv_zan);
			holdView.lay_end = (LinearLayout) convertView.findViewById(R.id.lay_end);
			holdView.tv_no_start = (TextView) convertView.findViewById(R.id.tv_no_start);
			holdView.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			holdView.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			holdView.tv_pageviews = (TextView) convertView.findViewById(R.id.tv_pageviews);
			holdView.tv_likesnum = (TextView) convertView.findViewById(R.id.tv_likesnum);
			holdView.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
			convertView.setTag(holdView);
		} else {
			holdView = (HoldView) convertView.getTag();
		}
		if (type == 1) {
			holdView.iv_icon.setImageResource(R.drawable.ic_home_ac_arrow);
		} else {
			holdView.iv_icon.setImageResource(R.drawable.ic_home_ac_arrow_lv);
		}
		// Both visibilities are reset before the status branch, because a recycled row may still
		// show the ended layout from an earlier item.
		holdView.tv_no_start.setVisibility(View.VISIBLE);
		holdView.lay_end.setVisibility(View.GONE);
		// Status is compared as a string. "1" shows the start date, "2" shows the end date, and
		// any other value, such as "3", falls to the ended case, which shows lay_end, hides
		// tv_no_start and shows the end date. A null status throws.
		if (datalist.get(position).getStatus().equals("1")) {// not started yet
			holdView.tv_no_start.setText("活动未开始");
			holdView.tv_time.setText("活动开始时间：" + datalist.get(position).getStart_date());
		} else if (datalist.get(position).getStatus().equals("2")) {// in progress
			holdView.tv_no_start.setText("活动进行中");
			holdView.tv_time.setText("活动截至时间：" + datalist.get(position).getEnd_date());
		} else {// ended
			holdView.lay_end.setVisibility(View.VISIBLE);
			holdView.tv_no_start.setVisibility(View.GONE);
			holdView.tv_time.setText("活动截至时间：" + datalist.get(position).getEnd_date());
		}
		Tools.ImageLoaderShow(activity, datalist.get(position).getImage(), holdView.iv_image);

		holdView.tv_title.setText(datalist.get(position).getTitle());
		holdView.tv_pageviews.setText(datalist.get(position).getPageviews());
		holdView.tv_likesnum.setText(datalist.get(position).getLikesnum());
		// A likesstatus of "1" shows the filled icon; any other value shows the outline icon.
		if (datalist.get(position).getLikesstatus().equals("1")) {
			holdView.iv_zan.setImageResource(R.drawable.ic_home_ac_likes);
		} else {
			holdView.iv_zan.setImageResource(R.drawable.ic_home_ac_like);
		}
		// holder is final so the like handler can update this row's icon and count after the
		// request returns.
		final HoldView holder = holdView;
		// The listeners are replaced on every bind, so the captured position matches the item the
		// recycled row is showing now.
		holdView.lay_share.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The popup is rebuilt on each tap so its buttons capture this position. popWindow
				// then points at the new popup.
				initpopw(position);
				popWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
			}
		});
		holdView.lay_zhan.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// An empty stored userid counts as not logged in. Confirming the dialog opens
				// MainActivity with extra id "1" and finishes the current screen.
				String userid=MySharedPreference.get("userid", "", activity);
				if(userid.equals("")){
					new MyDialog(activity, MyDialog.DIALOG_TWOOPTION, "", "请先登录", new MyDialogOnClick() {
						
						@Override
						public void sureOnClick(View v) {
							Intent intent=new Intent(activity, MainActivity.class);
							intent.putExtra("id", "1");
							activity.startActivity(intent);
							activity.finish();
						}
						
						@Override
						public void cancleOnClick(View v) {
							
						}
					}).show();
				}else if (datalist.get(position).getLikesstatus().equals("0")) {// 0: not liked, 1: liked
					AddLike(1, datalist.get(position).getId(),position,holder.iv_zan,holder.tv_likesnum);
				} else {
					AddLike(2, datalist.get(position).getId(),position,holder.iv_zan,holder.tv_likesnum);
				}
			}
		});
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The detail screen gets the item's url, title and id.
				Intent intent = new Intent(activity, ActivityDetailActivity.class);
				intent.putExtra("url", datalist.get(position).getUrl());
				intent.putExtra("title", datalist.get(position).getTitle());
				intent.putExtra("id", datalist.get(position).getId());
				activity.startActivity(intent);
			}
		});

		return convertView;
	}

	class HoldView {
		private LinearLayout lay_zhan;
		private LinearLayout lay_share;
		private ImageView iv_image;
		private ImageView iv_zan;
		private LinearLayout lay_end;
		private TextView tv_no_start;
		private TextView tv_title;
		private TextView tv_time;
		private TextView tv_pageviews;
		private TextView tv_likesnum;
		private ImageView iv_icon;
	}

	/**
	 * Shared between the share click and initpopw; it holds only the most recently built popup.
	 */
	PopupWindow popWindow;
	int type;

	/**
	 * Builds a full-screen, focusable pop_share popup whose buttons each act on item pos.
	 */
	private void initpopw(final int pos) {
		View view = LayoutInflater.from(activity).inflate(R.layout.pop_share, null);
		popWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		popWindow.setFocusable(true);
		popWindow.setBackgroundDrawable(new BitmapDrawable());

		popWindow.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);

		// This call replaces the mode set just above, so the popup ends with
		// SOFT_INPUT_ADJUST_RESIZE.
		popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		// Tapping ps or quxiao only dismisses the popup.
		view.findViewById(R.id.ps).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				popWindow.dismiss();
			}
		});
		view.findViewById(R.id.ll_weixin).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// what marks the share target: 1 for ll_weixin, 2 for ll_pengyouquan, 3 for
				// ll_weibo and 4 for ll_qq. Only 1 and 2 also carry share_content as "content".
				Message mes = new Message();
				Bundle b = new Bundle();
				b.putString("url", datalist.get(pos).getUrl());
				b.putString("title", datalist.get(pos).getTitle());
				b.putString("content", datalist.get(pos).getShare_content());
				b.putString("logo", datalist.get(pos).getShare_image());
				mes.setData(b);
				mes.what = 1;
				((ActivityListActivity) activity).getHandler().handleMessage(mes);
				// handleMessage is called directly rather than posted, so the host handles the
				// share on this click's thread before the popup closes.
				popWindow.dismiss();
			}
		});

		view.findViewById(R.id.ll_pengyouquan).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Message mes = new Message();
				mes.what = 2;
				Bundle b = new Bundle();
				b.putString("url", datalist.get(pos).getUrl());
				b.putString("title", datalist.get(pos).getTitle());
				b.putString("content", datalist.get(pos).getShare_content());
				b.putString("logo", datalist.get(pos).getShare_image());
				mes.setData(b);
				((ActivityListActivity) activity).getHandler().handleMessage(mes);
				popWindow.dismiss();
			}
		});
		view.findViewById(R.id.ll_weibo).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Message mes = new Message();
				mes.what = 3;
				Bundle b = new Bundle();
				b.putString("url", datalist.get(pos).getUrl());
				b.putString("title", datalist.get(pos).getTitle());
				b.putString("logo", datalist.get(pos).getShare_image());
				mes.setData(b);
				((ActivityListActivity) activity).getHandler().handleMessage(mes);
				popWindow.dismiss();
			}
		});

		view.findViewById(R.id.ll_qq).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Message mes = new Message();
				mes.what = 4;
				Bundle b = new Bundle();
				b.putString("url", datalist.get(pos).getUrl());
				b.putString("title", datalist.get(pos).getTitle());
				b.putString("logo", datalist.get(pos).getShare_image());
				mes.setData(b);
				((ActivityListActivity) activity).getHandler().handleMessage(mes);
				popWindow.dismiss();
			}
		});
		view.findViewById(R.id.quxiao).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				popWindow.dismiss();
			}
		});
	}

	/**
	 * Likes or unlikes an activity.
	 * 
	 * @param islick 1 to like, 2 to unlike
	 * @param actid
	 */
	public void AddLike(final int islick, String actid,final int pos,final ImageView zan,final TextView num) {
		long s = System.currentTimeMillis() / 1000;// seconds
		String qianming = "YOUR_AUTH_KEY" + s;
		Tools.SHA256(qianming);
		String url = AppHttpUrl.AddLike;
		// Every request is signed from a fresh timestamp and the app key through AppUtils. userid
		// is read from preferences again, terminal is fixed at "2", and type is islick.
		String time=AppUtils.time();
		String appkey=AppUtils.key_app();
		String signature=AppUtils.signature(time, appkey);
		OkHttpUtils.post().url(url)
	     .addParams("key_app", appkey)
		 .addParams("signature",signature)
		 .addParams("timestamp",time)
		.addParams("userid", MySharedPreference.get("userid", "", activity))
				.addParams("terminal", "2").addParams("type", islick + "").addParams("actid", actid).build()
				.execute(new StringCallback() {

					@Override
					public void onError(Call call, Exception e, int id) {
						// A network or HTTP failure only shows a toast, and the row is left
						// unchanged.
						Toast.makeText(activity, "服务器繁忙，请稍后再试！", Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onResponse(String response, int id) {
						try {
							JSONObject jsonObject = new JSONObject(response);
							System.out.println(">>>>>>>>" + response);
							// Status 0 means success; any other status shows the server's message
							// field as a toast.
							int status = jsonObject.getInt("status");
							switch (status) {
							case 0:
								// The toggle follows the bean's current likesstatus, not islick.
								// For example, a liked item with likesnum "12" becomes "0" and
								// "11"; an unliked one with "12" becomes "1" and "13". likesnum
								// must parse as an integer.
								if (datalist.get(pos).getLikesstatus().equals("1")) {
									datalist.get(pos).setLikesstatus("0");
									zan.setImageResource(R.drawable.ic_home_ac_like);
									datalist.get(pos).setLikesnum(
											String.valueOf((Integer.valueOf(datalist.get(pos).getLikesnum()) - 1)));
									num.setText(String.valueOf(datalist.get(pos).getLikesnum()));
								} else {
									datalist.get(pos).setLikesstatus("1");
									zan.setImageResource(R.drawable.ic_home_ac_likes);
									datalist.get(pos).setLikesnum(
											String.valueOf((Integer.valueOf(datalist.get(pos).getLikesnum()) + 1)));
									num.setText(String.valueOf(datalist.get(pos).getLikesnum()));
								}
								
								break;
							default:
								Toast.makeText(activity, new String(jsonObject.getString("message").toString().getBytes("utf-8")), Toast.LENGTH_SHORT).show();
								break;
							}
						} catch (JSONException e) {
							// Malformed JSON, or a missing status or message key, is only logged,
							// and the row keeps its old state.
							e.printStackTrace();
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}
					}
				});
	}
}
