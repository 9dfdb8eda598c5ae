/*
 * Lists lottery chances as card rows, building a congratulation line from each bean's title and
 * choosing the card background and state text from its status and pid strings. Rows are reused
 * through a view holder kept in the row's tag.
 */
package com.alvatix.stoneguest.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.ui.Bean.LuckyDrawBean;

import java.util.List;

public class LuckyDrawAdapter extends BaseAdapter {
    private Activity activity;
    private List<LuckyDrawBean> datalist;

    public LuckyDrawAdapter(Activity activity, List<LuckyDrawBean> datalist) {
        this.activity = activity;
        this.datalist = datalist;
    }


    @Override
    public int getCount() {
        return datalist.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the bean.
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
            // Child views are looked up only when a row is first inflated; a recycled row reuses
            // the holder from its tag.
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_luck_draw, null);
            holdView.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holdView.tv_source = (TextView) convertView.findViewById(R.id.tv_source);
            holdView.tv_range = (TextView) convertView.findViewById(R.id.tv_range);
            holdView.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holdView.tv_state = (TextView) convertView.findViewById(R.id.tv_state);
            holdView.layout = (LinearLayout) convertView.findViewById(R.id.layout);
            convertView.setTag(holdView);
        } else {
            holdView = (HoldView) convertView.getTag();
        }


        // The title is placed inside a fixed sentence, so a title "X" gives "恭喜你，获得1次X抽奖机会！",
        // while the source line shows the bare title.
        holdView.tv_title.setText("恭喜你，获得1次"+datalist.get(position).getTitle()+"抽奖机会！");
        holdView.tv_source.setText(datalist.get(position).getTitle());
        holdView.tv_range.setText(datalist.get(position).getRange());


        // Status "2" marks an expired chance and always takes the grey background, whatever the
        // pid; status and pid must be non-null for these equals calls.
        if(datalist.get(position).getStatus().equals("2")){
            holdView.tv_state.setText("已过期");
            holdView.layout.setBackgroundResource(R.drawable.bg_grey);
        }else{
            // Only pid "1" picks the blue card; every other pid, including unknown ones, gets
            // pink.
            if(datalist.get(position).getPid().equals("1")){
                holdView.layout.setBackgroundResource(R.drawable.bg_blue);
            }else{
                holdView.layout.setBackgroundResource(R.drawable.bg_pink);
            }
            // Among chances that are not expired, only status "1" reads as used; every other value
            // reads as unused.
            if(datalist.get(position).getStatus().equals("1")){
                holdView.tv_state.setText("已使用");
            }else{
                holdView.tv_state.setText("未使用");
            }
        }


        return convertView;
    }

    class HoldView {
        TextView tv_title;
        TextView tv_source;
        TextView tv_range;
        TextView tv_time;
        TextView tv_state;
        LinearLayout layout;
    }
}
