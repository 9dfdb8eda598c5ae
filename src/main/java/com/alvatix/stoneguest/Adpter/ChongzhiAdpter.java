/*
 * Shows coin records in a list whose first row carries a header with an avatar and the total set
 * through setNum. The type passed at construction picks one of two row styles. Type 1 shows
 * credits with the record's dbb, pid, money, add time and sid. Any other type shows debits with a
 * minus sign, fixed titles and a red amount. addlist appends a page to the held list, and
 * Updatelist replaces it.
 */
package com.alvatix.stoneguest.Adpter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.bean.ChongzhiBean;
import com.alvatix.stoneguest.util.Tools;
import com.wx.ovalimageview.RoundImageView;

import java.util.List;

public class ChongzhiAdpter extends RecyclerView.Adapter<ChongzhiAdpter.Myhold> {
    List<ChongzhiBean.ResultBean.DataBean>list;
    Context context;
    /**
     * Total shown in the header row. setNum does not redraw, so a new value appears only when
     * position 0 is next bound, and an unset value prints as "null".
     */
    String num;
    /**
     * Fixed for the adapter's life, so every row takes the same style branch and recycled holders
     * never mix the two styles.
     */
    int type;
    String imgurl;
    public ChongzhiAdpter(List<ChongzhiBean.ResultBean.DataBean> list, Context context,int type) {
        this.list = list;
        this.context = context;
        this.type=type;

    }

    @Override
    public Myhold onCreateViewHolder(ViewGroup parent, int viewType) {
        View v=LayoutInflater.from(context).inflate(R.layout.top_chongzhi_item,parent,false);
        return new Myhold(v);
    }

    @Override
    public void onBindViewHolder(Myhold holder, int position) {
        if (position==0){
            holder.relativeLayout.setVisibility(View.VISIBLE);
            // The header avatar comes from the first record's headimg, and the image loader needs
            // context to be an Activity.
            Tools.ImageLoaderShow((Activity) context,String.valueOf(list.get(position).getHeadimg()),holder.imag);
            holder.num.setText(""+num);
        }else{
            // Hiding the header at every other position keeps a recycled first-row view from
            // carrying it down the list.
            holder.relativeLayout.setVisibility(View.GONE);
        }
        if (type==1){
            // For example, a record with dbb 10 shows "+10夺宝币" here and "-10夺宝币" in the other
            // style.
            holder.duobaobi.setText("+"+list.get(position).getDbb()+"夺宝币");
            holder.zhifutype.setText(""+list.get(position).getPid());
            holder.yuna.setText(list.get(position).getMoney());
            holder.time.setText(list.get(position).getAdd_time());
            holder.title.setText(""+list.get(position).getSid());
            System.out.println(list.get(position).getPid()+"69696");
        }else{
            // titlenum is only written in this branch, so with type 1 the header keeps its layout
            // text.
            holder.titlenum.setText("夺宝币支出总数");
            holder.duobaobi.setText("-"+list.get(position).getDbb()+"夺宝币");
            holder.zhifutype.setText("");
            holder.yuna.setText("");
            holder.time.setText(list.get(position).getAdd_time());
            holder.title.setText("夺宝支出");
            holder.duobaobi.setTextColor(Color.parseColor("#E14C33"));
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    public class Myhold extends RecyclerView.ViewHolder{
        RelativeLayout relativeLayout;
        TextView duobaobi,zhifutype,yuna,time,num,title,titlenum;
        RoundImageView imag;
        public Myhold(View itemView) {
            super(itemView);
            relativeLayout= (RelativeLayout) itemView.findViewById(R.id.top);
            duobaobi= (TextView) itemView.findViewById(R.id.duobaobi);
            zhifutype= (TextView) itemView.findViewById(R.id.zhifutype);
            yuna= (TextView) itemView.findViewById(R.id.yuna);
            time= (TextView) itemView.findViewById(R.id.time);
            num= (TextView) itemView.findViewById(R.id.num);
            title= (TextView) itemView.findViewById(R.id.title);
            titlenum= (TextView) itemView.findViewById(R.id.titlenum);
            imag= (RoundImageView) itemView.findViewById(R.id.imag);
        }
    }
    /**
     * Appends in place, so the list object the caller passed in grows too.
     */
    public void addlist(List<ChongzhiBean.ResultBean.DataBean>addlist){
        this.list.addAll(addlist);
        notifyDataSetChanged();
    }
    /**
     * Swaps the held list for uplist; later addlist calls add to uplist.
     */
    public void Updatelist(List<ChongzhiBean.ResultBean.DataBean>uplist){
        this.list=uplist;
        notifyDataSetChanged();
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
