/*
 * Lays out RedBean items two per row in item_red, so row p shows items 2p and 2p+1. Each item
 * appears either as a not-activated panel or as a receive panel, and the receive button's
 * background follows the item's status. A tap on a receive button goes to the subclass through
 * chooseNumber, with the item's list index. A tap on a not-activated panel opens a full-screen
 * popup, built by initpopw from pop_red, that shows that item's name and tip.
 */
package com.alvatix.stoneguest.ui.adapter;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.ui.Bean.RedBean;

import java.util.List;

public abstract class RedAdapter  extends BaseAdapter {
	  private Activity activity;
	  private List<RedBean> datalist;
	  
	  PopupWindow popWindow ;

	  public RedAdapter(Activity activity,List<RedBean> datalist) {
	    this.activity = activity;
	    this.datalist = datalist;
	  }

	  /**
	   * Takes half the list size and rounds up, so an odd last item still gets a row: 5 items give
	   * 5/2+1 = 3 rows, and 4 items give 2.
	   */
	  public int getCount() {
		  if(datalist.size() % 2 == 1)
			     return datalist.size() / 2 +1;
			    else
			     return datalist.size() / 2;
	  }

	  public Object getItem(int position) {
	    return position;
	  }

	  public long getItemId(int position) {
	    return position;
	  }

	  public View getView(final int position, View convertView, ViewGroup parent) {
		  // Row 2 maps to items 4 and 5. index1 is always inside the list because getCount rounds
		  // up, while index2 equals the size on the last row of an odd-length list.
		  final int index1 = position* 2;
			final int index2 = position * 2 + 1;
	    HoldView holdView;
	    if (convertView == null) {
	      holdView = new HoldView();
	      convertView = LayoutInflater.from(activity).inflate(R.layout.item_red, null);
	      holdView.lay_receive1 = (LinearLayout) convertView.findViewById(R.id.lay_receive1);
	      holdView.lay_receive2 = (LinearLayout) convertView.findViewById(R.id.lay_receive2);
	      holdView.lay_activation_no1 = (LinearLayout) convertView.findViewById(R.id.lay_activation_no1);
	      holdView.lay_activation_no2 = (LinearLayout) convertView.findViewById(R.id.lay_activation_no2);
	      
	      holdView.tv_receive_title1 = (TextView) convertView.findViewById(R.id.tv_receive_title1);
	      holdView.tv_receive_stb1 = (TextView) convertView.findViewById(R.id.tv_receive_stb1);
	      holdView.bt_receive1 =  (Button) convertView.findViewById(R.id.bt_receive1);

	      holdView.tv_receive_title2 = (TextView) convertView.findViewById(R.id.tv_receive_title2);
	      holdView.tv_receive_stb2 = (TextView) convertView.findViewById(R.id.tv_receive_stb2);
	      holdView.bt_receive2 =  (Button) convertView.findViewById(R.id.bt_receive2);

	      holdView.tv_activation_title1 = (TextView) convertView.findViewById(R.id.tv_activation_title1);
	      holdView.tv_activation_content1 = (TextView) convertView.findViewById(R.id.tv_activation_content1);

	      holdView.tv_activation_title2 = (TextView) convertView.findViewById(R.id.tv_activation_title2);
	      holdView.tv_activation_content2 = (TextView) convertView.findViewById(R.id.tv_activation_content2);
	      convertView.setTag(holdView);
	    } else {
	      holdView = (HoldView) convertView.getTag();
	    }
	    // Status "1" shows only the activation panel, with the name, a prompt and the amount. Any
	    // other status shows the receive panel: "0" gives the hongbao_btn background and every
	    // other value gives hongbao_btn_have.
	    if(datalist.get(index1).getStatus().equals("1")){//未激活
	    	holdView.lay_activation_no1.setVisibility(View.VISIBLE);
	    	holdView.lay_receive1.setVisibility(View.GONE);
	    	holdView.tv_activation_content1.setText(datalist.get(index1).getName()+"  马上去激活~");
	    	holdView.tv_activation_title1.setText(datalist.get(index1).getMoney()+"石头币");
	    }else{
	    	holdView.tv_receive_title1.setText(datalist.get(index1).getName());
	    	holdView.tv_receive_stb1.setText(datalist.get(index1).getMoney()+"石头币");
	    	if(datalist.get(index1).getStatus().equals("0")){//可领取未领取
	    		holdView.lay_activation_no1.setVisibility(View.GONE);
		    	holdView.lay_receive1.setVisibility(View.VISIBLE);
		    	holdView.bt_receive1.setBackgroundResource(R.drawable.hongbao_btn);
	    	}else{
	    		holdView.lay_activation_no1.setVisibility(View.GONE);
		    	holdView.lay_receive1.setVisibility(View.VISIBLE);
		    	holdView.bt_receive1.setBackgroundResource(R.drawable.hongbao_btn_have);
	    	}
	    }
		
		// On the last row of an odd-length list, both panels of the second slot are hidden, so a
		// reused row shows no leftover item there.
		if (index2 >= datalist.size()) {
			holdView.lay_receive2.setVisibility(View.GONE);
			holdView.lay_activation_no2.setVisibility(View.GONE);
		}else{
			if(datalist.get(index2).getStatus().equals("1")){//未激活
		    	holdView.lay_activation_no2.setVisibility(View.VISIBLE);
		    	holdView.lay_receive2.setVisibility(View.GONE);
		    	holdView.tv_activation_content2.setText(datalist.get(index2).getName()+"  马上去激活~");
		    	holdView.tv_activation_title2.setText(datalist.get(index2).getMoney()+"石头币");
		    }else{
		    	holdView.tv_receive_title2.setText(datalist.get(index2).getName());
		    	holdView.tv_receive_stb2.setText(datalist.get(index2).getMoney()+"石头币");
		    	if(datalist.get(index2).getStatus().equals("0")){//可领取未领取
		    		holdView.lay_activation_no2.setVisibility(View.GONE);
			    	holdView.lay_receive2.setVisibility(View.VISIBLE);
			    	holdView.bt_receive2.setBackgroundResource(R.drawable.hongbao_btn);
		    	}else{
		    		holdView.lay_activation_no2.setVisibility(View.GONE);
			    	holdView.lay_receive2.setVisibility(View.VISIBLE);
			    	holdView.bt_receive2.setBackgroundResource(R.drawable.hongbao_btn_have);
		    	}
		    }
		}
		// Listeners are attached again on every bind, so the captured index1 and index2 always
		// match the position this row is showing now rather than the one it was first inflated
		// for.
		holdView.bt_receive1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// chooseNumber receives the item's index in datalist, not the row position,
				// whichever background the button currently has.
				chooseNumber(index1);
			}
		});
		holdView.bt_receive2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				chooseNumber(index2);
			}
		});
		// popWindow is shared by all rows. It is built again, from the item tapped at that moment,
		// whenever it is not showing (closed by iv_clean, back or a tap outside).
		holdView.lay_activation_no1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (popWindow == null || !popWindow.isShowing()) {
					initpopw(index1);
					popWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
				} else {
					popWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
				}
			}
		});
		holdView.lay_activation_no2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (popWindow == null || !popWindow.isShowing()) {
					initpopw(index2);
					popWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
				} else {
					popWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
				}
			}
		});
	    return convertView;
	  }
	
	  
	  
	  /**
	   * Each call inflates pop_red, builds a new full-screen popup and stores it in the shared
	   * popWindow field, replacing any earlier one. The caller shows it afterwards.
	   */
	  private void initpopw(final int position) {
			View view = LayoutInflater.from(activity).inflate(
					R.layout.pop_red, null);
			
			 popWindow = new PopupWindow(
					view,
					android.view.ViewGroup.LayoutParams.MATCH_PARENT,
					android.view.ViewGroup.LayoutParams.MATCH_PARENT);

			popWindow.setFocusable(true);
			popWindow.setBackgroundDrawable(new BitmapDrawable());
			popWindow.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
			// This second setSoftInputMode call overwrites the value set just before, so the popup
			// ends up with SOFT_INPUT_ADJUST_RESIZE.
			popWindow
					.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			TextView tv_text = (TextView) view
					.findViewById(R.id.text);
			TextView dialogMsg = (TextView) view
					.findViewById(R.id.dialogMsg);
			// position here is an index into datalist (index1 or index2 from getView), not a row
			// position.
			tv_text.setText(datalist.get(position).getName());
			dialogMsg.setText(datalist.get(position).getTip());
			
		
			view.findViewById(R.id.iv_clean).setOnClickListener(
					new OnClickListener() {
						@Override
						public void onClick(View v) {
							// Clearing the field after dismissing sends the next activation tap
							// through the branch that rebuilds the popup.
							popWindow.dismiss();
							popWindow = null;
						}
					});
		}
	  
	  
	  /**
	   * Implemented by the subclass to handle a receive-button tap. item is the tapped RedBean's
	   * index in datalist.
	   */
	  public  abstract void  chooseNumber(int item);
  

	/**
	 * Fields ending in 1 belong to a row's even-index item and those ending in 2 to its odd-index
	 * item.
	 */
	class HoldView {
		LinearLayout lay_receive1, lay_receive2, lay_activation_no1,
				lay_activation_no2;

		Button bt_receive1, bt_receive2;
		TextView tv_receive_title1, tv_receive_stb1;
		TextView tv_receive_title2, tv_receive_stb2;
		TextView tv_activation_title1, tv_activation_content1;
		TextView tv_activation_title2, tv_activation_content2;

	}
	

}
