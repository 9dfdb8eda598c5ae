/*
 * Shows one card per entry with its account, announce time, phone, title, id and an image loaded
 * through Tools.ImageLoaderShow. Tapping a card opens ShoppdetailsActivity through
 * AppUtils.StartintendexActivitys with the entry's id and "1". addList appends into the current
 * list object and Updatelist replaces it; both redraw every row.
 */
package com.alvatix.stoneguest.Adpter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvatix.stoneguest.Activity.ShoppdetailsActivity;
import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.Utils.AppUtils;
import com.alvatix.stoneguest.bean.HuojiangGongbuBean;
import com.alvatix.stoneguest.ui.RectangleView;
import com.alvatix.stoneguest.util.Tools;

import java.util.List;

public class HuojiangAdpter extends RecyclerView.Adapter<HuojiangAdpter.Myholde> {
    List<HuojiangGongbuBean.ResultBean.DataBean> list;

    Context context;

    public HuojiangAdpter(List<HuojiangGongbuBean.ResultBean.DataBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public HuojiangAdpter.Myholde onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.huojiang_item_fagment, parent, false);
        return new Myholde(view);
    }

    @Override
    public void onBindViewHolder(Myholde holder, int position) {
        // The goods text view displays the entry's account value.
        holder.goods.setText(list.get(position).getAccount());
        holder.times.setText(list.get(position).getAnnounce_time());
        holder.phone.setText(list.get(position).getPhone());
        holder.title.setText(list.get(position).getTitle());
        holder.qihao.setText(list.get(position).getId());
        // Casting context to Activity means the adapter must be constructed with an Activity.
        Tools.ImageLoaderShow((Activity) context, String.valueOf(list.get(position).getImage()), holder.imgss);

        // Reattached on each bind; the entry is read from the current list when tapped.
        holder.huojian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.StartintendexActivitys(context, ShoppdetailsActivity.class, "" + list.get(position).getId(), "1");
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Appends into the list object already held, so the caller's list grows too if it is the same
     * object.
     */
    public void addList(List<HuojiangGongbuBean.ResultBean.DataBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Replaces the list reference; later addList calls append into this one.
     */
    public void Updatelist(List<HuojiangGongbuBean.ResultBean.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();

    }

    public class Myholde extends RecyclerView.ViewHolder {
        RectangleView imgss;
        TextView title, qihao, phone, goods, times;
        CardView huojian;

        public Myholde(View itemView) {
            super(itemView);
            imgss = (RectangleView) itemView.findViewById(R.id.imgss);
            title = (TextView) itemView.findViewById(R.id.title);
            qihao = (TextView) itemView.findViewById(R.id.qihao);
            phone = (TextView) itemView.findViewById(R.id.phone);
            goods = (TextView) itemView.findViewById(R.id.goods);
            times = (TextView) itemView.findViewById(R.id.times);
            // The clickable card field is looked up under the id zhongj.
            huojian = (CardView) itemView.findViewById(R.id.zhongj);
        }
    }
}
