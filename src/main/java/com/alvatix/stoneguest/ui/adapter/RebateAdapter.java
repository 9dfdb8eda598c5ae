/*
 * Shows rebate entries from TotalBean items, where the sorts string picks the row's icon and field
 * labels: "1" for investment, "2" for borrowing, and "3" for a draw reward with the amount pair
 * hidden. Rows are reused through a view holder kept in the row's tag, so labels and visibility
 * are reset or rewritten on each bind.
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
import com.alvatix.stoneguest.ui.Bean.TotalBean;

import java.util.List;

public class RebateAdapter extends BaseAdapter {

    private Activity activity;
    private List<TotalBean> datalist;

    public RebateAdapter(Activity activity, List<TotalBean> datalist) {
        this.activity = activity;
        this.datalist = datalist;
    }


    @Override
    public int getCount() {
        return datalist.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the bean.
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
            // Child views are looked up only for a newly inflated row; a recycled row brings its
            // holder back from the tag.
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_rebate, null);
            holdView.tv_platformname = (TextView) convertView.findViewById(R.id.tv_platformname);
            holdView.tv_investmentfee = (TextView) convertView.findViewById(R.id.tv_investmentfee);
            holdView.tv_rebategold = (TextView) convertView.findViewById(R.id.tv_rebategold);
            holdView.tv_rebatetime = (TextView) convertView.findViewById(R.id.tv_rebatetime);
            holdView.tv_investmentfeename = (TextView) convertView.findViewById(R.id.tv_investmentfeename);
            holdView.tv_rebategoldname = (TextView) convertView.findViewById(R.id.tv_rebategoldname);
            holdView.tv_rebatetimename = (TextView) convertView.findViewById(R.id.tv_rebatetimename);
            holdView.iv_sorts = (ImageView) convertView.findViewById(R.id.iv_sorts);
            convertView.setTag(holdView);
        } else {
            holdView = (HoldView) convertView.getTag();
        }


        // Reset before the sorts branch because sorts "3" hides these two views; without this, a
        // recycled row that last showed such an item would keep its amount hidden for an
        // investment or loan item.
        holdView.tv_investmentfeename.setVisibility(View.VISIBLE);
        holdView.tv_investmentfee.setVisibility(View.VISIBLE);

        holdView.tv_platformname.setText(datalist.get(position).getTitle());
        // Money "100" and stb "5", for example, give "100元" and "+5石头币"; the reward line always
        // carries a plus sign.
        holdView.tv_investmentfee.setText(datalist.get(position).getMoney()+"元");
        holdView.tv_rebategold.setText("+"+datalist.get(position).getStb()+"石头币");
        holdView.tv_rebatetime.setText(datalist.get(position).getAddtime());
        // A sorts value other than "1", "2" or "3" leaves the labels and icon as the layout or the
        // row's previous item set them; a null sorts makes equals throw NullPointerException.
        if(datalist.get(position).getSorts().equals("1")){
            holdView.tv_investmentfeename.setText("投资金额："); holdView.tv_rebategoldname.setText("返利金额："); holdView.tv_rebatetimename.setText("投资时间：");
            holdView.iv_sorts.setImageResource(R.drawable.ic_touli);
        }else if(datalist.get(position).getSorts().equals("2")){
            holdView.tv_investmentfeename.setText("借款金额："); holdView.tv_rebategoldname.setText("返利金额："); holdView.tv_rebatetimename.setText("借款时间：");
            holdView.iv_sorts.setImageResource(R.drawable.ic_borrow);
        }else if(datalist.get(position).getSorts().equals("3")){
            // Draw rewards carry no amount, so the amount and its label are hidden and only the
            // reward and time labels are rewritten.
            holdView.tv_investmentfeename.setVisibility(View.GONE); holdView.tv_investmentfee.setVisibility(View.GONE);
            holdView.tv_rebategoldname.setText("奖励金额："); holdView.tv_rebatetimename.setText("抽奖时间：");
            holdView.iv_sorts.setImageResource(R.drawable.ic_jiangli);
        }
        return convertView;
    }

    class HoldView {
        TextView tv_platformname;//平台名称
        TextView tv_investmentfee;//投资费用
        TextView tv_rebategold;//返利金额
        TextView tv_rebatetime;//返利时间
        TextView tv_investmentfeename;
        TextView tv_rebategoldname;
        TextView tv_rebatetimename;
        ImageView iv_sorts;
    }
}
