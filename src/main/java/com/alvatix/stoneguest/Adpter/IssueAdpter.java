/*
 * RecyclerView adapter that shows a list of past draw records, one issue_item_layout card per
 * entry, with a header card on the first row. The caller builds it with a list, then replaces the
 * data with Update (refresh) or appends with addlist (load more). Both call notifyDataSetChanged
 * so every visible row is bound again. The wangqi string and the isfas flag are shared by all rows
 * and read during binding.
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

import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.bean.WangqiBean;
import com.alvatix.stoneguest.util.Tools;
import com.wx.ovalimageview.RoundImageView;

import java.util.List;

public class IssueAdpter extends RecyclerView.Adapter<IssueAdpter.Myhld>  {
    Context context;
    List<WangqiBean.ResultBean.DataBean> list;
    boolean isfas;
    String wangqi;
    public boolean isfas() {
        return isfas;
    }
    /**
     * Sets the flag without notifying, so the header only appears or disappears when rows are next
     * bound.
     */
    public void setIsfas(boolean isfas) {
        this.isfas = isfas;


    }
    public String getWangqi() {
        return wangqi;
    }

    public void setWangqi(String wangqi) {
        this.wangqi = wangqi;
    }

    public IssueAdpter(List<WangqiBean.ResultBean.DataBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public Myhld onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.issue_item_layout, parent, false);
        return new Myhld(view);
    }

    @Override
    public void onBindViewHolder(Myhld holder, int position) {
        // issue_top is shown on position 0 while isfas is false, and hidden on every other row
        // and whenever isfas is true, so a view recycled from row 0 drops it.
        if (position == 0 && !isfas){
            holder.issue_top.setVisibility(View.VISIBLE);
        }else{
            holder.issue_top.setVisibility(View.GONE);
        }
        // The same wangqi text goes on every row; when it is null, the string concatenation shows
        // "null".
        holder.zhengzqihao.setText(""+getWangqi());
        System.out.println(getWangqi()+"wanqi");
        // Each field is concatenated onto "" to make text, so a null value also shows as "null".
        holder.qihao.setText(""+list.get(position).getId());
        holder.goods.setText("幸运号："+list.get(position).getAccount());
        holder.num.setText(""+list.get(position).getBuy_count());
        holder.userphone.setText(""+list.get(position).getPhone());
        holder.time.setText(""+list.get(position).getAnnounce_time());
        // The context must be an Activity, or this cast throws ClassCastException.
        Tools.ImageLoaderShow((Activity) context,String.valueOf(list.get(position).getHeadimg()),holder.userimg);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    //上拉加载
    public void addlist(List<WangqiBean.ResultBean.DataBean> list) {
        // Adds to the list object held now, which is the caller's own list from the constructor or
        // Update.
        this.list.addAll(list);
        notifyDataSetChanged();

    }//刷新
    public void Update(List<WangqiBean.ResultBean.DataBean> list) {
        // Swaps in the caller's list reference; later addlist calls append to this new list.
        this.list = list;
        notifyDataSetChanged();

    }

    public class Myhld extends RecyclerView.ViewHolder {
        TextView num, goods, qihao, userphone, time;
        RoundImageView userimg;
        CardView issue_top;
        TextView zhengzqihao;
        /**
         * Finds each view once per inflated layout, so binding only sets values.
         */
        public Myhld(View itemView) {
            super(itemView);
            userimg=itemView.findViewById(R.id.userimg);
            issue_top=itemView.findViewById(R.id.issue_top);
            zhengzqihao=itemView.findViewById(R.id.zhengzqihao);
            qihao=itemView.findViewById(R.id.qihao);
            goods=itemView.findViewById(R.id.goods);
            userphone=itemView.findViewById(R.id.userphone);
            num=itemView.findViewById(R.id.num);
            time=itemView.findViewById(R.id.time);

        }
    }
}
