/*
 * Shows one row per announced item, filling text fields and an image from each list entry. Tapping
 * the myduobao text opens MysnatchhaoActivity with the entry's hid, buy count, id and title as
 * string extras. addlist appends into the current list object and update replaces it; both redraw
 * every row.
 */
package com.alvatix.stoneguest.Adpter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvatix.stoneguest.Activity.MysnatchhaoActivity;
import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.bean.YijiexiaoBean;
import com.alvatix.stoneguest.ui.RectangleView;
import com.alvatix.stoneguest.util.Tools;

import java.util.List;

public class HasannouncedAdpter extends RecyclerView.Adapter<HasannouncedAdpter.Myholde> {
    List<YijiexiaoBean.ResultBean.DataBean> list;
    Context context;

    public HasannouncedAdpter(List<YijiexiaoBean.ResultBean.DataBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public HasannouncedAdpter.Myholde onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.yijiexiao_layout, parent, false);
        return new Myholde(view);
    }

    @Override
    public void onBindViewHolder(Myholde holder, int position) {
        // Casting context to Activity means the adapter must be built with an Activity.
        Tools.ImageLoaderShow((Activity) context, String.valueOf(list.get(position).getImage()),
                holder.userimg);
        holder.shoppname.setText(list.get(position).getTitle());
        holder.qihao.setText(list.get(position).getId());
        holder.num.setText(list.get(position).getCount());
        // The buy count is shown twice, in mynum and in mynums.
        holder.mynum.setText(list.get(position).getBuy_count());
        holder.phone.setText(list.get(position).getPhone());
        holder.mynums.setText(list.get(position).getBuy_count());
        holder.time.setText(list.get(position).getAnnounce_time());
        // The listener reads list.get(position) when tapped, so it uses the list held at click
        // time.
        holder.myduobao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MysnatchhaoActivity.class);
                // The "id" extra carries getHid(), while "qihao" carries getId(). Each value is
                // concatenated onto "", so a null becomes the string "null".
                intent.putExtra("id", "" + list.get(position).getHid());
                intent.putExtra("num", "" + list.get(position).getBuy_count());
                intent.putExtra("qihao", "" + list.get(position).getId());
                intent.putExtra("title", "" + list.get(position).getTitle());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Adds to the existing list object in place, so the caller's list grows too if it is the same
     * object.
     */
    public void addlist(List<YijiexiaoBean.ResultBean.DataBean> lists) {
        list.addAll(lists);
        notifyDataSetChanged();
    }

    /**
     * Swaps in the given list object; later addlist calls append into it.
     */
    public void update(List<YijiexiaoBean.ResultBean.DataBean> lists) {
        this.list = lists;
        notifyDataSetChanged();
    }

    /**
     * Looks up one row's image and text views once, so binding does no view searches.
     */
    public class Myholde extends RecyclerView.ViewHolder {
        RectangleView userimg;
        TextView shoppname, qihao, num, mynum, phone, mynums, goods, time, myduobao;

        public Myholde(View itemView) {
            super(itemView);
            userimg = (RectangleView) itemView.findViewById(R.id.userimg);
            shoppname = (TextView) itemView.findViewById(R.id.shoppname);
            qihao = (TextView) itemView.findViewById(R.id.qihao);
            num = (TextView) itemView.findViewById(R.id.num);
            mynum = (TextView) itemView.findViewById(R.id.mynum);
            phone = (TextView) itemView.findViewById(R.id.phone);
            mynums = (TextView) itemView.findViewById(R.id.mynums);
            goods = (TextView) itemView.findViewById(R.id.goods);
            time = (TextView) itemView.findViewById(R.id.time);
            myduobao = (TextView) itemView.findViewById(R.id.myduobao);
        }
    }
}
