/*
 * Shows a list of JisuanBean records as rows of kaiji_item_layout, each giving an add time, a
 * phone and a time number; only the row at position 0 shows the top header block.
 */
package com.alvatix.stoneguest.Adpter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.bean.JisuanBean;

import java.util.List;

public class AlculateAdpter extends RecyclerView.Adapter<AlculateAdpter.Myholde> {
    List<JisuanBean.ResultBean.DataBean>list;
    Context context;
    /**
     * Keeps the caller's list by reference. Later changes to it appear only after a notify call,
     * since neither the constructor nor this class makes one.
     */
    public AlculateAdpter(List<JisuanBean.ResultBean.DataBean> list, Context context) {
        this.list = list;
        this.context = context;
    }
    @Override
    public Myholde onCreateViewHolder(ViewGroup parent, int viewType) {
        View v=LayoutInflater.from(context).inflate(R.layout.kaiji_item_layout,parent,false);
        return new Myholde(v);
    }

    @Override
    public void onBindViewHolder(Myholde holder, int position) {
        // The header is set both ways because holders are recycled: a view first bound at position
        // 0 and reused lower down would otherwise keep the header visible.
        if (position==0){
            holder.top.setVisibility(View.VISIBLE);
        }else{
            holder.top.setVisibility(View.GONE);
        }
        holder.time.setText(list.get(position).getAdd_time());
        holder.qihao.setText(list.get(position).getPhone());
        holder.qihaoyz.setText(list.get(position).getTime_num());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class Myholde extends RecyclerView.ViewHolder{
        LinearLayout top;
        TextView time,qihao,qihaoyz;
        public Myholde(View itemView) {
            super(itemView);
            top= (LinearLayout) itemView.findViewById(R.id.top);
            qihao= (TextView) itemView.findViewById(R.id.qihao);
            qihaoyz= (TextView) itemView.findViewById(R.id.qihaoyz);
            time= (TextView) itemView.findViewById(R.id.time);
        }
    }
}
