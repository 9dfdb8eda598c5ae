/*
 * Lists records in rows that each host a nested vertical list fed by TextAdpter, with title, num
 * and id written only into the first row. The nested list reads quanbuBean's result when no
 * duobaoBean was given, and otherwise duobaoBean's account list. Calling setQuanbuBean switches to
 * the mode that hides numlayout.
 */
package com.alvatix.stoneguest.Adpter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.bean.DuobaojiluBean;
import com.alvatix.stoneguest.bean.QuanbuBean;

import java.util.List;

public class MysnatchAdpter extends RecyclerView.Adapter<MysnatchAdpter.Myholde> {
    List<String> list;
    Context context;
    DuobaojiluBean duobaoBean;
    QuanbuBean quanbuBean;
    String num;
    String title;
    String id;
    /**
     * Starts at 1; setQuanbuBean sets it to 2, and at 2 the first row hides numlayout.
     */
    int type=1;
    public MysnatchAdpter(List<String> list, Context context, DuobaojiluBean duobaoBean,String num,String tilte,String id) {
        this.list = list;
        this.context = context;
        this.duobaoBean = duobaoBean;
        this.num=num;
        this.title=tilte;
        this.id=id;
    }

    public QuanbuBean getQuanbuBean() {
        return quanbuBean;
    }

    public void setQuanbuBean(QuanbuBean quanbuBean) {
        this.quanbuBean = quanbuBean;
        type=2;
    }

    @Override
    public Myholde onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.wodeduohao_layout_item, parent, false);
        return new Myholde(view);
    }

    @Override
    public void onBindViewHolder(Myholde holder, int position) {
        // With a null duobaoBean, quanbuBean must already be set or getResult() throws
        // NullPointerException. Every row gets the same nested data.
        if (duobaoBean == null) {
            holder.recy.setAdapter(new TextAdpter(quanbuBean.getResult(), context));
        } else {
            holder.recy.setAdapter(new TextAdpter(duobaoBean.getResult().getAccount(), context));
        }
        // Only row 0 receives the header texts; num and qihao are still filled even when numlayout
        // is hidden.
        if (position == 0) {
            holder.title.setText(title);
            if (type==2){
                holder.numlayout.setVisibility(View.GONE);
            }
                holder.num.setText(num);
                holder.qihao.setText(id);

        }
    }

    @Override
    public int getItemCount() {
        // The row count comes from the size of list; its strings themselves are never read here.
        return list.size();
    }

    public class Myholde extends RecyclerView.ViewHolder {
        RecyclerView recy;
        TextView title;
        LinearLayout numlayout;
        TextView num;
        TextView qihao;

        public Myholde(View itemView) {
            super(itemView);
            recy = (RecyclerView) itemView.findViewById(R.id.recy);
            // Each holder gives its nested list a LinearLayoutManager once, at creation, so a
            // rebind only swaps the adapter.
            recy.setLayoutManager(new LinearLayoutManager(context));
            title = (TextView) itemView.findViewById(R.id.title);
            numlayout = (LinearLayout) itemView.findViewById(R.id.numlayout);
            num = (TextView) itemView.findViewById(R.id.num);
            qihao = (TextView) itemView.findViewById(R.id.qihao);
        }
    }
}
