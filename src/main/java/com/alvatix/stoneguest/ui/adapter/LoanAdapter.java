/*
 * Shows loan products as list rows, each holding a logo, title, subheading, rate, amount range and
 * term range taken from one bean. Rows are reused through a view holder kept in the row's tag.
 * Tapping a row starts LoanDetailActivity with that product's id as the "id" extra, so the detail
 * screen receives getId of the bean at the tapped position.
 */
package com.alvatix.stoneguest.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.ui.Bean.LoanBean;
import com.alvatix.stoneguest.ui.activity.loan.LoanDetailActivity;
import com.alvatix.stoneguest.util.imageloader.MyImageLoader;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class LoanAdapter extends BaseAdapter {
    private Activity activity;
    private List<LoanBean> datalist;

    public LoanAdapter(Activity activity, List<LoanBean> datalist) {
        this.activity = activity;
        this.datalist = datalist;
    }


    @Override
    public int getCount() {
        // Count comes straight from the list, so the list must be non-null.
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
        HoldView holdView;
        // Child views are looked up only for a newly inflated row; a recycled row gets its holder
        // back from the tag, so all fields are rewritten below.
        if (convertView == null) {
            holdView = new HoldView();
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_loan, null);
            holdView.iv_logo = (ImageView) convertView.findViewById(R.id.iv_logo);
            holdView.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holdView.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            holdView.tv_stb = (TextView) convertView.findViewById(R.id.tv_stb);
            holdView.tv_fanwei = (TextView) convertView.findViewById(R.id.tv_fanwei);
            holdView.tv_qixian = (TextView) convertView.findViewById(R.id.tv_qixian);
            convertView.setTag(holdView);
        } else {
            holdView = (HoldView) convertView.getTag();
        }


        // The image load is skipped only for an exactly empty logo string; the row then shows none.
        if (!"".equals(datalist.get(position).getLogo())) {
            // ImageLoader.getInstance() is a shared singleton, so this init call runs on every
            // bind that has a non-empty logo, before the logo is displayed with MyImageLoader's
            // options.
            ImageLoader.getInstance().init(MyImageLoader.getConfig(activity));
            ImageLoader imageLoader = ImageLoader.getInstance();
            imageLoader.displayImage(datalist.get(position).getLogo(), holdView.iv_logo, MyImageLoader.getOption());
        } else {
            // A recycled row would otherwise keep the logo of the product it showed before.
            holdView.iv_logo.setImageDrawable(null);
        }


        holdView.tv_title.setText(datalist.get(position).getTitle());
        holdView.tv_content.setText(datalist.get(position).getSubheading());
        // Values are joined as plain text without formatting: stb_rate 1.5 gives "1.5%", min 1000
        // and max 5000 give "1000-5000元", and months 3 and 12 give "3-12个月".
        holdView.tv_stb.setText(datalist.get(position).getStb_rate() + "%");
        holdView.tv_fanwei.setText(datalist.get(position).getMin_money() + "-" + datalist.get(position).getMax_money() + "元");
        holdView.tv_qixian.setText(datalist.get(position).getMonth_from() + "-" + datalist.get(position).getMonth_to() + "个月");

        // The listener is replaced on every bind, so a recycled row opens the product now at its
        // position rather than the one it first showed.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(activity, LoanDetailActivity.class);
                // The id is read at tap time, from whatever bean the list holds at that position
                // then.
                intent.putExtra("id",datalist.get(position).getId());
                activity.startActivity(intent);
            }
        });
        return convertView;
    }

    class HoldView {
        ImageView iv_logo;
        TextView tv_title;
        TextView tv_content;
        TextView tv_stb;
        TextView tv_fanwei;
        TextView tv_qixian;
    }
}
