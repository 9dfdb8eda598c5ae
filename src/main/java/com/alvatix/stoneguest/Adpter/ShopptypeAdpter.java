/*
 * Lays out shop categories two per row, so row n shows list entry 2n on the left and 2n+1 on the
 * right. getItemCount rounds half the list size up. onBindViewHolder treats the row whose index
 * equals size/2 as the lone last item of an odd-length list and hides its right half. Tapping an
 * image opens GoodshoppActivity with that entry's id and title, except the first row's left image,
 * which opens a fixed category.
 */
package com.alvatix.stoneguest.Adpter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvatix.stoneguest.Activity.GoodshoppActivity;
import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.Utils.AppUtils;
import com.alvatix.stoneguest.bean.ShoppTypeBean;
import com.alvatix.stoneguest.util.Tools;

import java.util.List;

public class ShopptypeAdpter extends RecyclerView.Adapter<ShopptypeAdpter.MYhodle> {
    List<ShoppTypeBean.ResultBean> list;
    Context context;

    public ShopptypeAdpter(List<ShoppTypeBean.ResultBean> list, Context context) {
        this.list = list;
        this.context = context;

    }

    @Override
    public MYhodle onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.shopptype_item_layout, parent, false);
        return new MYhodle(view);
    }

    @Override
    public void onBindViewHolder(MYhodle holder, final int position) {
        // The header strip is shown on the first row only.
        if (position==0){
            holder.top.setVisibility(View.VISIBLE);
        }else {
            holder.top.setVisibility(View.GONE);
        }
        Activity activity=(Activity) context;

        // Integer division: for 5 entries szie is 2, so row 2 holds only entry 4. For an even
        // count such as 4, rows run 0 to 1 and never equal szie.
        final int szie=list.size()/2;

        if (position==szie){
            Tools.ImageLoaderShow(activity, list.get(position*2).getImage()+"", holder.leftimg);
            holder.lefttx.setText(""+list.get(position*2).getTitle());
            // INVISIBLE rather than GONE keeps the right half's space reserved in the row.
            holder.recl2.setVisibility(View.INVISIBLE);
        }else {
            holder.recl2.setVisibility(View.VISIBLE);
            Tools.ImageLoaderShow(activity, list.get(position*2).getImage()+"", holder.leftimg);
            Tools.ImageLoaderShow(activity, list.get(position*2+1).getImage()+"", holder.rightimg);
            holder.lefttx.setText(""+list.get(position*2).getTitle());
            holder.righttx.setText(""+list.get(position*2+1).getTitle());
        }

        holder.leftimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Row 0's left image ignores its entry's id and title and passes the fixed key
                // "you" with its own title.
                if (position==0){
                    //第一项固定跳转优选商品
                    AppUtils.StartintendexActivitys(context,GoodshoppActivity.class,"you","优选商品");
                }else {
                      AppUtils.StartintendexActivitys(context,GoodshoppActivity.class,""+list.get(position*2).getId(),list.get(position*2).getTitle());
                }


            }
        });
        holder.rightimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AppUtils.StartintendexActivitys(context,GoodshoppActivity.class,""+list.get(position*2+1).getId(),list.get(position*2+1).getTitle());

            }
        });

    }

    @Override
    public int getItemCount() {
        // Rounds up: 5 entries give 2 plus 1 for the leftover, so 3 rows; 4 entries give 2; an
        // empty list gives 0.
        int szie=list.size()/2;

        if (list.size()%2!=0){
            szie=szie+1;
        }
        return  szie;
    }

  /**
   * Appends and redraws every row, because the pairing of entries into rows is recomputed from the
   * whole list.
   */
  public void Addlist(List<ShoppTypeBean.ResultBean> list){
      this.list.addAll(list);
      notifyDataSetChanged();
  }
     /**
      * Takes the caller's list by reference rather than copying it, then redraws.
      */
     public void Updatelist(List<ShoppTypeBean.ResultBean> list){
      this.list=list;
      notifyDataSetChanged();
  }
    /**
     * top is the header strip shown on row 0, and recl2 is the right half that is hidden on a lone
     * last item.
     */
    public class MYhodle extends RecyclerView.ViewHolder {
        LinearLayout top;
        ImageView leftimg,rightimg;
        TextView lefttx,righttx;
       RelativeLayout recl2;
        public MYhodle(View itemView) {
            super(itemView);
             top=(LinearLayout)itemView.findViewById(R.id.top);
            leftimg=(ImageView)itemView.findViewById(R.id.leftimg);
            rightimg=(ImageView)itemView.findViewById(R.id.rightimg);
            lefttx=(TextView) itemView.findViewById(R.id.lefttext);
            righttx=(TextView)itemView.findViewById(R.id.righttext);
            recl2=(RelativeLayout) itemView.findViewById(R.id.recl2);
        }
    }
}
