/*
 * Shows goods two to a RecyclerView row: item 2r goes in card1 and item 2r+1 in card2. Each card
 * shows a title, a participation count, a remaining count, an image loaded through
 * Tools.ImageLoaderShow, and a progress bar of partake against count. getItemCount rounds the row
 * count up. When the total is odd, the last row hides card2. Tapping a card opens
 * ShoppdetailsActivity through AppUtils.StartintendexActivitys with the item's id and "3". Addlist
 * appends to the current list; Updatelist replaces it.
 */
package com.alvatix.stoneguest.Adpter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alvatix.stoneguest.Activity.ShoppdetailsActivity;
import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.Utils.AppUtils;
import com.alvatix.stoneguest.bean.GoodshoppBean;
import com.alvatix.stoneguest.util.Tools;

import java.util.List;

public class GoodshoppAdpter extends RecyclerView.Adapter<GoodshoppAdpter.Myholde> {
    List<GoodshoppBean.ResultBean.DataBean> list;
    Context context;

    public GoodshoppAdpter(List<GoodshoppBean.ResultBean.DataBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public GoodshoppAdpter.Myholde onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.goodshopp_item_layout, parent, false);
        return new Myholde(view);
    }

    @Override
    public void onBindViewHolder(Myholde holder, int position) {
        // The cast requires the constructor's Context to be an Activity, otherwise binding throws
        // ClassCastException.
        Activity activity = (Activity) context;
        int szie = list.size() / 2;
        // Only an odd total reaches this branch. With 5 items, szie is 2 and row 2 shows item 4
        // alone; with an even total, rows stop at szie - 1.
        if (position == szie) {
            holder.title1.setText("" + list.get(position * 2).getTitle());
            holder.cy1.setText("" + list.get(position * 2).getPartake());
            holder.sy1.setText("" + list.get(position * 2).getRemainder());
            // The bar's maximum is the item's count and its progress is the partake value, so
            // count 100 with partake 40 fills 40%.
            holder.prog1.setMax(Integer.valueOf(list.get(position * 2).getCount()));
            holder.prog1.setProgress(Integer.valueOf(list.get(position * 2).getPartake()));
            Tools.ImageLoaderShow(activity, String.valueOf(list.get(position * 2).getImage()), holder.img1);
            // INVISIBLE keeps card2's space in the layout rather than removing it.
            holder.card2.setVisibility(View.INVISIBLE);
            System.out.println("1次");
        } else {
            holder.title1.setText("" + list.get(position * 2).getTitle());
            holder.cy1.setText("" + list.get(position * 2).getPartake());
            holder.sy1.setText("" + list.get(position * 2).getRemainder());
            holder.prog1.setMax(Integer.valueOf(list.get(position * 2).getCount()));
            holder.prog1.setProgress(Integer.valueOf(list.get(position * 2).getPartake()));
            Tools.ImageLoaderShow(activity, String.valueOf(list.get(position * 2).getImage()), holder.img1);
            Tools.ImageLoaderShow(activity, String.valueOf(list.get(position * 2 + 1).getImage()), holder.img2);
            holder.title2.setText("" + list.get(position * 2 + 1).getTitle());
            holder.cy2.setText("" + list.get(position * 2 + 1).getPartake());
            holder.sy2.setText("" + list.get(position * 2 + 1).getRemainder());
            holder.prog2.setMax(Integer.valueOf(list.get(position * 2 + 1).getCount()));
            holder.prog2.setProgress(Integer.valueOf(list.get(position * 2 + 1).getPartake()));
            // A recycled holder may have been a partial row with card2 hidden, so full rows must
            // show it again.
            holder.card2.setVisibility(View.VISIBLE);
        }
        // The click reads list.get(position * 2) when tapped, using the position captured at bind
        // time and whatever list the adapter holds at that moment.
        holder.card1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AppUtils.StartintendexActivitys(context, ShoppdetailsActivity.class, "" + list.get(position * 2).getId(), "3");
            }
        });
        holder.card2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AppUtils.StartintendexActivitys(context, ShoppdetailsActivity.class, "" + list.get(position * 2 + 1).getId(), "3");

            }
        });

    }

    @Override
    public int getItemCount() {
        // Rows are items divided by two, rounded up: 5 items give 2, then 3.
        int szie = list.size() / 2;
        if (list.size() % 2 != 0) {
            szie++;
        }
        return szie;
    }

    /**
     * Appends into the same List object held since the constructor or the last Updatelist, so any
     * other holder of that object sees the added items too.
     */
    public void Addlist(List<GoodshoppBean.ResultBean.DataBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Replaces the list reference; later Addlist calls append into this new object.
     */
    public void Updatelist(List<GoodshoppBean.ResultBean.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();

    }

    /**
     * Holds one row's two cards and the title, count, image and progress views of each.
     */
    public class Myholde extends RecyclerView.ViewHolder {
        LinearLayout top;
        TextView toptext, title2, title1, cy1, cy2, sy1, sy2;
        ImageView img2, img1;
        ProgressBar prog1, prog2;
        CardView card1, card2;

        public Myholde(View itemView) {
            super(itemView);
            top = (LinearLayout) itemView.findViewById(R.id.top);
            toptext = (TextView) itemView.findViewById(R.id.toptext);
            title2 = (TextView) itemView.findViewById(R.id.title2);
            title1 = (TextView) itemView.findViewById(R.id.title1);
            cy1 = (TextView) itemView.findViewById(R.id.cy1);
            cy2 = (TextView) itemView.findViewById(R.id.cy2);
            sy1 = (TextView) itemView.findViewById(R.id.sy1);
            sy2 = (TextView) itemView.findViewById(R.id.sy2);
            img2 = (ImageView) itemView.findViewById(R.id.img2);
            img1 = (ImageView) itemView.findViewById(R.id.img1);
            prog1 = (ProgressBar) itemView.findViewById(R.id.prog1);
            prog2 = (ProgressBar) itemView.findViewById(R.id.prog2);
            card1 = (CardView) itemView.findViewById(R.id.card1);
            card2 = (CardView) itemView.findViewById(R.id.card2);
        }
    }
}
