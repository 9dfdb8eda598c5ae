/*
 * Binds a list of TotalBean records to rows of item_record, one row per record, and reuses
 * inflated rows through a HoldView kept in each row's tag. The type given to the constructor
 * decides what fills the time and content lines. Types 2 and 4 show only the add time, and the
 * content line is hidden. Any other type shows the subheading on the time line and the add time on
 * the content line.
 */
package com.alvatix.stoneguest.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.ui.Bean.TotalBean;

import java.util.List;

public class RecordAdapter  extends BaseAdapter {
	  private Activity activity;
	  private List<TotalBean> datalist;
	  private int type;

	  public RecordAdapter(Activity activity,int type,List<TotalBean> datalist) {
	    this.activity = activity;
	    this.datalist = datalist;
	    this.type = type;
	  }

	  public int getCount() {
	    return datalist.size();
	  }

	  public Object getItem(int position) {
	    return position;
	  }

	  public long getItemId(int position) {
	    return position;
	  }

	  /**
	   * Inflates item_record only when no recycled row is passed in. Otherwise the HoldView stored
	   * in the tag supplies the same four TextViews without another findViewById.
	   */
	  public View getView(int position, View convertView, ViewGroup parent) {
	    HoldView holdView;
	    if (convertView == null) {
	      holdView = new HoldView();
	      convertView = LayoutInflater.from(activity).inflate(R.layout.item_record, null);
	      holdView.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
	      holdView.tv_jifen = (TextView) convertView.findViewById(R.id.tv_jifen);
	      holdView.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
	      holdView.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
	      convertView.setTag(holdView);
	    } else {
	      holdView = (HoldView) convertView.getTag();
	    }
	    holdView.tv_title.setText(datalist.get(position).getTitle());
	    // The stb value gets a leading plus and the 石头币 unit, so 20 shows as "+20石头币".
	    holdView.tv_jifen.setText("+"+datalist.get(position).getStb()+"石头币");
	    // Every branch sets tv_content's visibility explicitly, so a reused row never keeps the
	    // visibility left by an earlier bind.
	    if(type==2){
	        holdView.tv_content.setVisibility(View.GONE);
	        holdView.tv_time.setText(datalist.get(position).getAddtime());
        }else if(type==4){
            holdView.tv_content.setVisibility(View.GONE);
            holdView.tv_time.setText(datalist.get(position).getAddtime());
        }else{
            holdView.tv_content.setVisibility(View.VISIBLE);
            holdView.tv_time.setText(datalist.get(position).getSubheading());
            holdView.tv_content.setText(datalist.get(position).getAddtime());
        }
	    return convertView;
	  }


	class HoldView {
	    TextView tv_title,tv_jifen,tv_time,tv_content;
	  }

}
