/*
 * Binds SurpluStoneBean entries to item_surplu_stone rows, and the type given to the constructor
 * chooses the labels and fields. Type 1 rows show a title from sorts, an amount in 元 and a review
 * status. Type 2 rows show a title and a count in 次 with the status hidden. Type 3 produces no
 * rows whatever the list holds. Every row that is shown also gets its stb value as a deduction and
 * its add time.
 */
package com.alvatix.stoneguest.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.ui.Bean.SurpluStoneBean;

import java.util.List;

public class SurpluStoneAdapter  extends BaseAdapter {
	  private Activity activity;
	  private List<SurpluStoneBean> datalist;
	  private int type;

	  public SurpluStoneAdapter(Activity activity,int type,List<SurpluStoneBean> datalist) {
	    this.activity = activity;
	    this.datalist = datalist;
	    this.type = type;
	  }

	  public int getCount() {
	    // Returning 0 for type 3 leaves the list empty even when datalist has entries.
	    return type==3?0:datalist.size();
	  }

	  public Object getItem(int position) {
	    return position;
	  }

	  public long getItemId(int position) {
	    return position;
	  }

	  /**
	   * Looks up the eight TextViews only when a new row is inflated. Reused rows take the cached
	   * HoldView from the tag.
	   */
	  public View getView(int position, View convertView, ViewGroup parent) {
	    HoldView holdView;
	    if (convertView == null) {
	      holdView = new HoldView();
	      convertView = LayoutInflater.from(activity).inflate(R.layout.item_surplu_stone, null);
	      holdView.tv_platformname = (TextView) convertView.findViewById(R.id.tv_platformname);
	      holdView.tv_state = (TextView) convertView.findViewById(R.id.tv_state);
	      holdView.tv_fee_name = (TextView) convertView.findViewById(R.id.tv_fee_name);
	      holdView.tv_investmentfee = (TextView) convertView.findViewById(R.id.tv_investmentfee);
	      holdView.tv_stone_name = (TextView) convertView.findViewById(R.id.tv_stone_name);
	      holdView.tv_rebategold = (TextView) convertView.findViewById(R.id.tv_rebategold);
	      holdView.tv_time_name = (TextView) convertView.findViewById(R.id.tv_time_name);
	      holdView.tv_rebatetime = (TextView) convertView.findViewById(R.id.tv_rebatetime);
	      convertView.setTag(holdView);
	    } else {
	      holdView = (HoldView) convertView.getTag();
	    }
	    if(type==1){
	    	holdView.tv_platformname.setText(datalist.get(position).getSorts());
	        holdView.tv_state.setVisibility(View.VISIBLE);
	        holdView.tv_fee_name.setText("提现金额：");
	        holdView.tv_time_name.setText("提现时间：");
	        // The money value gets the 元 suffix, so 50 shows as "50元".
	        holdView.tv_investmentfee.setText(""+datalist.get(position).getMoney()+"元");
	        // Statuses "0", "1" and "2" map to 等待审核, 审核通过 and 审核失败, in the darkgrey, normal_bg and
	        // red1 colours. Any other status sets neither text nor colour here.
	        if(datalist.get(position).getStatus().equals("0")){
	        	 holdView.tv_state.setText("等待审核");
	        	 holdView.tv_state.setTextColor(activity.getResources().getColor(R.color.darkgrey));
	        }else if(datalist.get(position).getStatus().equals("1")){
	        	 holdView.tv_state.setText("审核通过");
	        	 holdView.tv_state.setTextColor(activity.getResources().getColor(R.color.normal_bg));
	        }else if(datalist.get(position).getStatus().equals("2")){
	        	 holdView.tv_state.setText("审核失败");
	        	 holdView.tv_state.setTextColor(activity.getResources().getColor(R.color.red1));
	        }
	    }else if(type==2){
	        holdView.tv_platformname.setText(datalist.get(position).getTitle());
	        holdView.tv_state.setVisibility(View.GONE);
	        holdView.tv_fee_name.setText("抽奖次数：");
	        holdView.tv_time_name.setText("抽奖时间：");
	        // Type 2 shows the num value with the 次 suffix, so 3 shows as "3次".
	        holdView.tv_investmentfee.setText(""+datalist.get(position).getNum()+"次");
        }
	    // Runs for every row that reaches getView. The stb value is shown as a deduction, so 10
	    // becomes "-10石头币", and the time line shows addtime.
	    holdView.tv_rebategold.setText("-"+datalist.get(position).getStb()+"石头币");
	    holdView.tv_rebatetime.setText(datalist.get(position).getAddtime());
	    return convertView;
	  }



	class HoldView {
		 TextView tv_platformname, tv_state,tv_fee_name,tv_investmentfee,tv_stone_name,tv_rebategold,tv_time_name,tv_rebatetime;
	  }

}
