/*
 * Binds shared posts into RecyclerView rows, each showing the poster's avatar, phone, time, title,
 * content, period and up to three thumbnails. onCreateViewHolder inflates a row and Myhold looks
 * up its views once; onBindViewHolder fills them from the list entry at that position and wires a
 * click that opens ShaidanItemActivity. The list, the image URL and the type set through
 * setTypeactvity are shared by every row, and the type is read at click time, so a type set after
 * binding still reaches later clicks. The context must be an Activity, because binding casts it.
 */
package com.alvatix.stoneguest.Adpter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvatix.stoneguest.Activity.ShaidanItemActivity;
import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.bean.LishiBean;
import com.alvatix.stoneguest.ui.RectangleView;
import com.alvatix.stoneguest.util.Tools;
import com.wx.ovalimageview.RoundImageView;

import java.util.List;

public class ShaidanAdpter extends RecyclerView.Adapter<ShaidanAdpter.Myhold> {
    /**
     * Held by reference, so addlist appends into the caller's own list, while upatelist swaps in a
     * different one.
     */
    List<LishiBean.ResultBean.DataBean> list;
    Context context;
    /**
     * Passed unchanged to every detail screen as the "imgurl" extra; no row displays it.
     */
    String urlimg;
    /**
     * Read only when a row is clicked and sent as text, so a type that was never set arrives as
     * "0".
     */
    int typeactvity;


    public ShaidanAdpter(List<LishiBean.ResultBean.DataBean> list, Context context,String urlimg) {
        this.list = list;
        this.context = context;
        this.urlimg=urlimg;
    }

    public int getTypeactvity() {
        return typeactvity;
    }

    public void setTypeactvity(int typeactvity) {
        this.typeactvity = typeactvity;
    }

    @Override
    public Myhold onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.shaidan_layout_item, parent, false);

        return new Myhold(view);
    }

    @Override
    public void onBindViewHolder(final Myhold holder, final int position) {

        // The position is fixed when the row is bound; addlist and upatelist call
        // notifyDataSetChanged, which rebinds rows so the captured index follows the current list.
        holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ShaidanItemActivity.class);

                // Both the id and the type are turned into strings by concatenating with "", so an
                // id of 42 reaches the detail screen as "42".
                intent.putExtra("shareid",list.get(position).getId()+"");
                intent.putExtra("imgurl",urlimg);
                intent.putExtra("type",getTypeactvity()+"");
                context.startActivity(intent);
                System.out.println("gid"+list.get(position).getId());
            }
        });
        // The listener removes itself on its first call, so it fires once per bind. It then copies
        // relativeLayout2's laid-out height onto views so the two match. The cast requires views
        // to sit directly inside a LinearLayout.
        holder.relativeLayout2.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {  //获取控件的高度和宽度、
            @Override
            public void onGlobalLayout() {
//                移除Layout布局树监听
                holder.relativeLayout2.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                //获取LinearLayout的布局参数
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.views.getLayoutParams();
                layoutParams.height =  holder.relativeLayout2.getHeight();
                //设置LinearLayout的布局属性参数
                holder.views.setLayoutParams(layoutParams);
            }
        });


      holder.nametxt.setText(list.get(position).getPhone());
        holder.timetxt.setText(list.get(position).getShare_time());
        holder.titletxt.setText(list.get(position).getTitle());
        holder.contextxt.setText(list.get(position).getContent());
        holder.qiaotxt.setText(list.get(position).getPeriod_id());
        // Throws ClassCastException if the adapter was built with a context that is not an
        // Activity, such as the application context.
        Activity activity = (Activity) context;

        // Image slots are filled only for 1 to 3 images. With 0 or more than 3 images, none of
        // imga1, img2 or img3 is loaded here; a recycled row's slots are emptied first.
        holder.imga1.setImageDrawable(null);
        holder.img2.setImageDrawable(null);
        holder.img3.setImageDrawable(null);
        // getImages must not return null, since size() is called on it. A post with 2 images loads
        // them into imga1 and img2 and leaves img3 cleared.
        switch (list.get(position).getImages().size()) {
            case 1:
                Tools.ImageLoaderShow(activity, list.get(position).getImages().get(0), holder.imga1);
                break;
            case 2:
                Tools.ImageLoaderShow(activity, list.get(position).getImages().get(0), holder.imga1);
                Tools.ImageLoaderShow(activity, list.get(position).getImages().get(1), holder.img2);
                break;
            case 3:
                Tools.ImageLoaderShow(activity, list.get(position).getImages().get(0), holder.imga1);
                Tools.ImageLoaderShow(activity, list.get(position).getImages().get(1), holder.img2);
                Tools.ImageLoaderShow(activity, list.get(position).getImages().get(2), holder.img3);
                break;
        }
        // The avatar is loaded on every row, whatever the image count.
        Tools.ImageLoaderShow(activity, list.get(position).getHeadimg(), holder.userimg);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Appends to the list object the adapter holds and redraws all rows; 10 rows plus a page of 10
     * gives 20.
     */
    public void addlist(List<LishiBean.ResultBean.DataBean> list) {
        this.list.addAll(list);

        notifyDataSetChanged();
    }
    /**
     * Keeps the caller's list by reference instead of copying it, so later changes the caller
     * makes show here after the next notify.
     */
    public void upatelist(List<LishiBean.ResultBean.DataBean> list) {
        this.list=list;

        notifyDataSetChanged();
    }

    /**
     * Looks up each row view once per inflated layout. views is the spacer whose height is matched
     * to relativeLayout2 after layout.
     */
    public class Myhold extends RecyclerView.ViewHolder {

        RelativeLayout relativeLayout,relativeLayout2;
        View views;

        RoundImageView userimg;
        TextView nametxt, timetxt,titletxt,qiaotxt,contextxt;
        RectangleView imga1,img2,img3;

        public Myhold(View itemView) {
            super(itemView);
            relativeLayout = (RelativeLayout)itemView.findViewById(R.id.carerela);
            relativeLayout2 = (RelativeLayout)itemView.findViewById(R.id.relativeLayout2);
            views=itemView.findViewById(R.id.views);

            userimg = (RoundImageView) itemView.findViewById(R.id.userimg);
            nametxt = (TextView) itemView.findViewById(R.id.name);
            timetxt = (TextView) itemView.findViewById(R.id.time);
            titletxt = (TextView) itemView.findViewById(R.id.title);
            qiaotxt=(TextView)itemView.findViewById(R.id.qihao);
            contextxt=(TextView)itemView.findViewById(R.id.context);
            imga1=(RectangleView)itemView.findViewById(R.id.img1);
            img2=(RectangleView)itemView.findViewById(R.id.img2);
            img3=(RectangleView)itemView.findViewById(R.id.img3);

        }
    }
}
