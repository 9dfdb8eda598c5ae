/*
 * Shows in-progress draw entries in a RecyclerView: each DataBean row is bound into jinxing_layout
 * with its title, image, purchase count and a progress bar of completed against remaining slots. A
 * row with status "1" switches to a finished look, and two tappable texts open either
 * ShoppdetailsActivity or MysnatchhaoActivity for that row. The backing list comes from the
 * constructor and is either appended to by addlist or swapped by update, and each is followed by a
 * full rebind.
 */
package com.alvatix.stoneguest.Adpter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alvatix.stoneguest.Activity.MysnatchhaoActivity;
import com.alvatix.stoneguest.Activity.ShoppdetailsActivity;
import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.Utils.AppUtils;
import com.alvatix.stoneguest.bean.JinxiningBean;
import com.alvatix.stoneguest.ui.RectangleView;
import com.alvatix.stoneguest.util.Tools;

import java.util.List;

public class OngoingAdpter extends RecyclerView.Adapter<OngoingAdpter.Myholde> {
    List<JinxiningBean.ResultBean.DataBean> list;
    /**
     * Must be an Activity, because onBindViewHolder casts it for Tools.ImageLoaderShow. It is also
     * used to inflate rows and to start the detail screens.
     */
    Context context;
    String ids;

    public OngoingAdpter(List<JinxiningBean.ResultBean.DataBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public Myholde onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.jinxing_layout, parent, false);
        return new Myholde(view);
    }

    @Override
    public void onBindViewHolder(Myholde holder, final int position) {
        final String completed = list.get(position).getCompleted();
        int completedCount;
        // A null or empty completed count counts as zero. Any other text must parse as an int, or
        // Integer.parseInt throws NumberFormatException during binding.
        if (completed == null || completed.equals("")) {
            completedCount = 0;
        } else {
            completedCount = Integer.parseInt(completed);
        }
        // Total slots for the progress bar. For example, with completed "7" and remainder 3, the
        // bar gets max 10 and progress 7.
        int sun = completedCount + list.get(position).getRemainder();
        // Listeners are attached again on every bind and capture the bind-time position, so a
        // recycled holder never keeps the previous row's click target.
        holder.zuijia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.StartintendexActivitys(context, ShoppdetailsActivity.class, list.get(position).getId() + "", "3");

            }
        });
        holder.shoppname.setText(list.get(position).getTitle());
        holder.shoppxingx.setText(list.get(position).getId());
        holder.jindu.setMax(sun);
        holder.num.setText(list.get(position).getBuy_count() + "");
        holder.jindu.setProgress(completedCount);
        // getStatus() must be non-null. Status "1" shows zero remaining, hides both count views,
        // and makes zuijia INVISIBLE rather than GONE, so it still keeps its space. Both branches
        // set every view they touch, so nothing carries over from a recycled holder.
        if (list.get(position).getStatus().equals("1")) {
            holder.jiexiao.setVisibility(View.VISIBLE);
            holder.shenyu.setText("0");
            holder.cany.setVisibility(View.GONE);
            holder.canystr.setVisibility(View.GONE);
            holder.zuijia.setVisibility(View.INVISIBLE);
        } else {
            holder.jiexiao.setVisibility(View.GONE);
            holder.shenyu.setText(list.get(position).getRemainder() + "");
            holder.canystr.setText(list.get(position).getCompleted());
            holder.cany.setVisibility(View.VISIBLE);
            holder.canystr.setVisibility(View.VISIBLE);
            holder.zuijia.setVisibility(View.VISIBLE);
        }
        Tools.ImageLoaderShow((Activity) context, String.valueOf(list.get(position).getImage()), holder.userimg);
        holder.myduobaohao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped row's values pass through the adapter-level fields declared at the
                // bottom. Each tap overwrites the previous values before they are copied into the
                // Intent extras.
                id = list.get(position).getHid();
                num = list.get(position).getBuy_count();
                qihao = list.get(position).getId();
                title = list.get(position).getTitle();
                Intent intent = new Intent();
                intent.putExtra("id", id);
                intent.putExtra("num", num);
                intent.putExtra("qihao", qihao);
                intent.putExtra("title", title);
                intent.setClass(context, MysnatchhaoActivity.class);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class Myholde extends RecyclerView.ViewHolder {
        RectangleView userimg;
        TextView shoppname, shoppxingx, shenyu, num, myduobaohao, jiexiao, zuijia, cany, canystr;
        ProgressBar jindu;

        public Myholde(View itemView) {
            super(itemView);
            userimg = (RectangleView) itemView.findViewById(R.id.uesimg);
            shoppname = (TextView) itemView.findViewById(R.id.shoppname);
            shoppxingx = (TextView) itemView.findViewById(R.id.shoppxingx);
            shenyu = (TextView) itemView.findViewById(R.id.shenyu);
            num = (TextView) itemView.findViewById(R.id.num);
            myduobaohao = (TextView) itemView.findViewById(R.id.myduobaohao);
            jindu = (ProgressBar) itemView.findViewById(R.id.jindu);
            jiexiao = (TextView) itemView.findViewById(R.id.jiexiao);
            zuijia = (TextView) itemView.findViewById(R.id.zuijia);
            cany = (TextView) itemView.findViewById(R.id.canytdxt);
            canystr = (TextView) itemView.findViewById(R.id.canytstr);
        }
    }
    /**
     * Appends to the same list object the constructor received, so the caller's list grows as
     * well.
     */
    public void  addlist(List<JinxiningBean.ResultBean.DataBean> lists){
        list.addAll(lists);
        notifyDataSetChanged();
    }
    /**
     * Replaces the list reference; later addlist calls append to this new list.
     */
    public void  update(List<JinxiningBean.ResultBean.DataBean> lists){
        list=lists;
        notifyDataSetChanged();
    }
    /**
     * Scratch values for the myduobaohao click, shared by all rows.
     */
    String id, num, qihao, title;
}
