/*
 * Lists the participants of a draw in a RecyclerView: each row shows the buyer's avatar, a
 * phone-based user label, city and IP, purchase count and entry time. Rows come from a list given
 * to the constructor, which addlist extends in place and Update replaces, and each call triggers a
 * full rebind.
 */
package com.alvatix.stoneguest.Adpter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.bean.BenqiBean;
import com.alvatix.stoneguest.util.Tools;
import com.wx.ovalimageview.RoundImageView;

import java.util.List;

public class ParticipateAdpter extends RecyclerView.Adapter<ParticipateAdpter.Myholde> {
    List<BenqiBean.ResultBean.DataBean> list;
    Context context;

    public ParticipateAdpter(List<BenqiBean.ResultBean.DataBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public Myholde onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.participate_layout_item,parent,false);
        return new Myholde(view);
    }

    @Override
    public void onBindViewHolder(Myholde holder, int position) {
        holder.num.setText(list.get(position).getBuy_count()+"");
        // City and IP are joined with no separator, so city "A" and IP "B" display as "AIP(B)".
        holder.userip.setText(list.get(position).getCity()+"IP("+list.get(position).getIp()+")");
        holder.user.setText("用户"+list.get(position).getPhone());
        holder.time.setText(list.get(position).getAdd_time()+"");
        // context must be an Activity for this cast to succeed.
        Tools.ImageLoaderShow((Activity) context,String.valueOf(list.get(position).getHeadimg()),holder.imgs);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class Myholde extends RecyclerView.ViewHolder {
        RoundImageView imgs;
        TextView user,userip,num,time;
        public Myholde(View itemView) {
            super(itemView);
            imgs=(RoundImageView)itemView.findViewById(R.id.imgs);
            user=(TextView)itemView.findViewById(R.id.user);
            userip=(TextView)itemView.findViewById(R.id.userip);
            num=(TextView)itemView.findViewById(R.id.num);
            time=(TextView)itemView.findViewById(R.id.time);
        }
    }

    /**
     * Appends to the list object held by the adapter, which is the caller's own list until Update
     * replaces it.
     */
    public void  addlist(List<BenqiBean.ResultBean.DataBean> list){
        this.list.addAll(list);
        notifyDataSetChanged();
    }
    /**
     * Replaces the reference, so later addlist calls extend this new list.
     */
    public void Update( List<BenqiBean.ResultBean.DataBean> list){
        this.list =list;
        notifyDataSetChanged();
    }
}
