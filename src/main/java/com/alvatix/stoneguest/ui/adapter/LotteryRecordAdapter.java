/*
 * Fills lottery-record rows from draw beans: prize image, gift, activity title, draw time, and an
 * audit status whose text, colour and win badge depend on the bean's status string. Rows are
 * reused through a view holder kept in the row's tag, so each bind sets every shown field again.
 */
package com.alvatix.stoneguest.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.ui.Bean.DrawBean;
import com.alvatix.stoneguest.util.Tools;
import com.alvatix.stoneguest.view.RoundAngleImageView;

import java.util.List;

public class LotteryRecordAdapter extends BaseAdapter {

    private Activity activity;
    private List<DrawBean> datalist;
    public LotteryRecordAdapter(Activity activity, List<DrawBean> datalist) {
        this.activity = activity;
        this.datalist = datalist;
    }


    @Override
    public int getCount() {
        return datalist.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the bean.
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
            // Child views are looked up only for a newly inflated row; recycled rows reuse the
            // holder stored in the tag.
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_lottery_record, null);
            holdView.round_imageview = (RoundAngleImageView) convertView.findViewById(R.id.round_imageview);
            holdView.tv_prize = (TextView) convertView.findViewById(R.id.tv_prize);
            holdView.tv_activity = (TextView) convertView.findViewById(R.id.tv_activity);
            holdView.tv_lottery_time = (TextView) convertView.findViewById(R.id.tv_lottery_time);
            holdView.tv_audit_status = (TextView) convertView.findViewById(R.id.tv_audit_status);
            holdView.iv_zhong=(ImageView) convertView.findViewById(R.id.iv_zhong);
            convertView.setTag(holdView);
        } else {
            holdView = (HoldView) convertView.getTag();
        }

        // The bean's image value and the rounded view are handed to Tools.ImageLoaderShow together
        // with the activity.
        Tools.ImageLoaderShow(activity,datalist.get(position).getImage(),holdView.round_imageview);
        holdView.tv_prize.setText(datalist.get(position).getGift());
        holdView.tv_activity.setText(datalist.get(position).getTitle());
        holdView.tv_lottery_time.setText(datalist.get(position).getAddtime());
        // Status is compared as a string: "2" gives approved text in the normal colour and shows
        // the win badge; "0" gives pending and any other value rejected, both in red. getStatus
        // must not return null, or equals throws NullPointerException.
        if(datalist.get(position).getStatus().equals("2")){
            holdView.tv_audit_status.setTextColor(activity.getResources().getColor(R.color.normal_bg));
            holdView.tv_audit_status.setText("审核通过");
            holdView.iv_zhong.setVisibility(View.VISIBLE);
        }else{
            // The badge is hidden explicitly because a recycled row may have shown it for an
            // earlier approved record.
            holdView.iv_zhong.setVisibility(View.GONE);
            holdView.tv_audit_status.setTextColor(activity.getResources().getColor(R.color.red1));
            if(datalist.get(position).getStatus().equals("0")){
                holdView.tv_audit_status.setText("审核中");
            }else{
                holdView.tv_audit_status.setText("审核不通过");
            }
        }
        holdView.tv_activity.setText(datalist.get(position).getTitle());
        return convertView;
    }

    class HoldView {
        RoundAngleImageView round_imageview;
        TextView tv_prize;
        TextView tv_activity;
        TextView tv_lottery_time;
        TextView tv_audit_status;
        ImageView iv_zhong;
    }
}
