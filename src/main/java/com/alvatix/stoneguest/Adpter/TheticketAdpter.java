/*
 * Shows one row per ticket entry, with its image, exchange number, exchange password and title.
 * The number and password fall back to placeholder text while they are null or empty. The context
 * must be an Activity, since binding casts it for the image loader.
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
import com.alvatix.stoneguest.bean.DuijiangBean;
import com.alvatix.stoneguest.ui.RectangleView;
import com.alvatix.stoneguest.util.Tools;

import java.util.List;

public class TheticketAdpter extends RecyclerView.Adapter<TheticketAdpter.Myholde> {
    List<DuijiangBean.ResultBean> list;
    Context context;

    public TheticketAdpter(List<DuijiangBean.ResultBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public Myholde onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.duijiang_layout, parent, false);


        return new Myholde(view);
    }

    @Override
    public void onBindViewHolder(Myholde holder, int position) {
        Tools.ImageLoaderShow((Activity) context, String.valueOf(list.get(position).getImage()),holder.userimg);
        // Null is checked before equals, so a missing value does not throw. Both null and "" show
        // the placeholder.
        if (list.get(position).getExchange_number()!=null&&!list.get(position).getExchange_number().equals("")){
            holder.phone.setText(""+list.get(position).getExchange_number());
        }else {
            holder.phone.setText("等待开奖");
        }
        // The password follows the same rule as the number, independently, so one can show while
        // the other still shows the placeholder.
        if (list.get(position).getExchange_pass()!=null&&!list.get(position).getExchange_pass().equals("")){
            holder.pass.setText(""+list.get(position).getExchange_pass());
        }else {
            holder.pass.setText("等待开奖");
        }

        // Concatenating with "" means a null title is shown as the text "null".
        holder.beizhu.setText(""+list.get(position).getTitle());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the row's image and three text views, looked up once per inflated layout.
     */
    public class Myholde extends RecyclerView.ViewHolder {
         RectangleView userimg;
         TextView phone,pass,beizhu;

        public Myholde(View itemView) {
            super(itemView);
            userimg=(RectangleView)itemView.findViewById(R.id.userimg);
            phone=(TextView)itemView.findViewById(R.id.phone);
            pass=(TextView)itemView.findViewById(R.id.pass);
            beizhu=(TextView)itemView.findViewById(R.id.beizhu);
        }
    }
}
