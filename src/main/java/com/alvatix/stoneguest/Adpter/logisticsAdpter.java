/*
 * Lists shipping records, one row per entry, with the courier name, tracking number and courier
 * phone. Every row shows the same image, the URL passed to the constructor. The context must be an
 * Activity, because binding casts it.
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
import com.alvatix.stoneguest.bean.WuliuBean;
import com.alvatix.stoneguest.ui.RectangleView;
import com.alvatix.stoneguest.util.Tools;

import java.util.List;

public class logisticsAdpter extends RecyclerView.Adapter<logisticsAdpter.Myhold> {
    List<WuliuBean.ResultBean> list;
    Context context;
    String urrl;

    public logisticsAdpter(List<WuliuBean.ResultBean> list, Context context, String urrl) {
        this.list = list;
        this.context = context;
        this.urrl = urrl;
    }

    @Override
    public Myhold onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.wuliu_layout, parent, false);
        return new Myhold(view);
    }

    @Override
    public void onBindViewHolder(Myhold holder, int position) {
        // The image comes from urrl, not from the entry, so it is identical on every row.
        Tools.ImageLoaderShow((Activity) context, urrl, holder.userimg);
        // The "" prefix turns a null name or number into the text "null". The phone on the next
        // line is passed to setText directly.
        holder.kuaidi.setText(""+list.get(position).getExpressage_name());
        holder.dingdan.setText(""+list.get(position).getExpressage_number());
        holder.phone.setText(list.get(position).getExpressage_phone());

    }

    @Override
    public int getItemCount() {
        return list.size();
    }
 /**
  * The field names differ from the layout ids: dingdan is bound to R.id.bianhao and phone to
  * R.id.dianhua.
  */
 public class Myhold extends RecyclerView.ViewHolder{
     RectangleView userimg;
     TextView kuaidi,dingdan,phone;

     public Myhold(View itemView) {
         super(itemView);
         userimg=(RectangleView)itemView.findViewById(R.id.userimg);
         kuaidi=(TextView)itemView.findViewById(R.id.kuaidi);
         dingdan=(TextView)itemView.findViewById(R.id.bianhao);
         phone=(TextView)itemView.findViewById(R.id.dianhua);
     }
 }
}
