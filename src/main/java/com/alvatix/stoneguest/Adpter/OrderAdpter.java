/*
 * Lists won-prize orders in a RecyclerView and turns each row's sort_id and status into two action
 * buttons. dizhi and quren get different labels and visibility depending on the order's stage, and
 * for sort_id 1 a duobao label also shows. The same pair of fields then routes each tap to an
 * address, logistics, ticket or review screen. For a physical order in status 2, the quren tap
 * instead calls quren(), which posts a signed confirm-receipt request. On success it moves the
 * local row to status 3 and rebinds.
 */
package com.alvatix.stoneguest.Adpter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.alvatix.stoneguest.Activity.AddressActivity;
import com.alvatix.stoneguest.Activity.PublishedActivity;
import com.alvatix.stoneguest.Activity.QuerenTuActivity;
import com.alvatix.stoneguest.Activity.TheticketActivity;
import com.alvatix.stoneguest.Activity.logisticsActivity;
import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.Utils.AppUtils;
import com.alvatix.stoneguest.Utils.OneshoppHttp;
import com.alvatix.stoneguest.bean.TijiaoBean;
import com.alvatix.stoneguest.bean.ZhongjianBean;
import com.alvatix.stoneguest.ui.RectangleView;
import com.alvatix.stoneguest.util.MySharedPreference;
import com.alvatix.stoneguest.util.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class OrderAdpter extends RecyclerView.Adapter<OrderAdpter.Myholde> {
    Context context;
    /**
     * Shared with whoever passed it in, since addlist appends to it in place. update replaces the
     * reference.
     */
    List<ZhongjianBean.ResultBean.DataBean> list;

    public OrderAdpter(Context context, List<ZhongjianBean.ResultBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public Myholde onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.yizhongjiang_layout, parent, false);
        return new Myholde(view);
    }

    @Override
    public void onBindViewHolder(Myholde holder, final int position) {
        holder.titile.setText("" + list.get(position).getTitle());
        holder.qihao.setText("" + list.get(position).getPeriod_id());
        holder.phone.setText("" + list.get(position).getPhone());
        holder.goods.setText("" + list.get(position).getAccount());
        holder.time.setText("" + list.get(position).getAnnounce_time());
        holder.quren.setBackgroundResource(0);
        holder.quren.setTextColor(Color.parseColor("#1dd3d5"));
        // sort_id 0 and 1 are the only row kinds handled, and both sort_id and status must be
        // numeric strings or Integer.valueOf throws. A sort_id outside 0 and 1, or a status under
        // kind 0 that has no case, changes no visibility. Those views then keep whatever state the
        // recycled holder last had.
        switch (Integer.valueOf(list.get(position).getSort_id())) {
            case 0:
                // Kind 0 steps through delivery stages: 0 asks for a delivery address, 1 waits for
                // shipment, 2 offers logistics plus confirm receipt, 3 offers logistics plus a
                // review, 4 shows the review as done, and 5 shows a failed check. duobao stays
                // hidden throughout.
                switch (Integer.valueOf(list.get(position).getStatus())) {
                    case 0:
                        holder.duobao.setVisibility(View.GONE);
                        holder.quren.setVisibility(View.GONE);
                        holder.dizhi.setVisibility(View.VISIBLE);
                        holder.dizhi.setText("选择收货地址");
                        break;
                    case 1:
                        holder.duobao.setVisibility(View.GONE);
                        holder.quren.setVisibility(View.GONE);
                        holder.dizhi.setVisibility(View.VISIBLE);
                        holder.dizhi.setText("等待发货");
                        break;
                    case 2:
                        holder.duobao.setVisibility(View.GONE);
                        holder.quren.setVisibility(View.VISIBLE);
                        holder.dizhi.setVisibility(View.VISIBLE);
                        holder.dizhi.setText("物流信息");
                        holder.quren.setText("确认收货");
                        break;
                    case 3:
                        holder.duobao.setVisibility(View.GONE);
                        holder.quren.setVisibility(View.VISIBLE);
                        holder.dizhi.setVisibility(View.VISIBLE);
                        holder.dizhi.setText("物流信息");
                        holder.quren.setText("晒单评价");
                        break;
                    case 4:
                        holder.duobao.setVisibility(View.GONE);
                        holder.quren.setVisibility(View.VISIBLE);
                        holder.dizhi.setVisibility(View.VISIBLE);
                        holder.dizhi.setText("物流信息");
                        holder.quren.setText("晒单成功");
                        // This is the only place that sets quren's background and text colour;
                        // every other row gets the plain style back before the switch.
                        holder.quren.setBackgroundResource(R.drawable.duobao_shap);
                        holder.quren.setTextColor(Color.parseColor("#e1472b"));
                        break;
                    case 5:
                        holder.duobao.setVisibility(View.GONE);
                        holder.quren.setVisibility(View.GONE);
                        holder.dizhi.setVisibility(View.VISIBLE);
                        holder.dizhi.setText("审核不通过");
                        break;
                }
                break;
            case 1:
                // Kind 1 shows duobao and a prize-info label for every status except 5. The
                // default branch covers statuses 0 to 3 and any other value.
                switch (Integer.valueOf(list.get(position).getStatus())) {
                    case 4:
                        holder.dizhi.setText("兑奖信息");
                        holder.quren.setText("晒单成功");
                        holder.duobao.setVisibility(View.VISIBLE);
                        holder.dizhi.setVisibility(View.VISIBLE);
                        holder.quren.setVisibility(View.VISIBLE);
                        break;
                    case 5:
                        holder.duobao.setVisibility(View.GONE);
                        holder.quren.setVisibility(View.GONE);
                        holder.dizhi.setVisibility(View.VISIBLE);
                        holder.dizhi.setText("审核不通过");
                        break;
                    default:
                        holder.dizhi.setText("兑奖信息");
                        holder.quren.setText("晒单评价");
                        holder.duobao.setVisibility(View.VISIBLE);
                        holder.dizhi.setVisibility(View.VISIBLE);
                        holder.quren.setVisibility(View.VISIBLE);
                        break;
                }

                break;
        }
        // The quren tap is routed by sort_id and status again at click time, not by the label that
        // was shown.
        holder.quren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For kind 1, statuses 0 to 3 all open PublishedActivity with the row's id, image
                // and hid. Status 4 and any other status do nothing.
                if (list.get(position).getSort_id().equals("1")) {
                    switch (Integer.valueOf(list.get(position).getStatus())) {
                        case 0:
                            AppUtils.StartintendexActivitys(context, PublishedActivity.class, list.get(position).getId(), list.get(position).getImage(), list.get(position).getHid());
                            break;
                        case 1:
                            AppUtils.StartintendexActivitys(context, PublishedActivity.class, list.get(position).getId(), list.get(position).getImage(), list.get(position).getHid());
                            break;
                        case 2:
                            AppUtils.StartintendexActivitys(context, PublishedActivity.class, list.get(position).getId(), list.get(position).getImage(), list.get(position).getHid());
                            break;
                        case 3:
                            AppUtils.StartintendexActivitys(context, PublishedActivity.class, list.get(position).getId(), list.get(position).getImage(), list.get(position).getHid());
                            break;
                    }
                } else {
                    // Every sort_id other than "1" lands here. Only status 2 sends the
                    // confirm-receipt request, and status 3 opens the review screen. Status 4
                    // shows quren but a tap does nothing.
                    switch (Integer.valueOf(list.get(position).getStatus())) {
                        case 2:
                            quren(position, position);
                            break;
                        case 3:
                            AppUtils.StartintendexActivitys(context, PublishedActivity.class, list.get(position).getId(), list.get(position).getImage(), list.get(position).getHid());
                            break;
                    }
                }

            }

        });
        // For kind 1, dizhi always opens TheticketActivity. Otherwise status 0 opens
        // AddressActivity, statuses 2 to 4 open logisticsActivity with id and image, and statuses
        // 1 and 5 do nothing.
        holder.dizhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (list.get(position).getSort_id().equals("1")) {
                    AppUtils.StartintendexActivitys(context, TheticketActivity.class, list.get(position).getId() + "");
                } else

                {
                    switch (Integer.valueOf(list.get(position).getStatus())) {
                        case 0:
                            AppUtils.StartintendexActivitys(context, AddressActivity.class, list.get(position).getId() + "");
                            break;
                        case 2:
                            AppUtils.StartintendexActivitys(context, logisticsActivity.class, list.get(position).getId() + "", list.get(position).getImage());
                            break;
                        case 3:
                            AppUtils.StartintendexActivitys(context, logisticsActivity.class, list.get(position).getId() + "", list.get(position).getImage());
                            break;
                        case 4:
                            AppUtils.StartintendexActivitys(context, logisticsActivity.class, list.get(position).getId() + "", list.get(position).getImage());
                            break;
                    }
                }
            }
        });
        // The cast requires context to be an Activity, or binding throws ClassCastException.
        Tools.ImageLoaderShow((Activity) context, String.valueOf(list.get(position).getImage()), holder.immguser);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class Myholde extends RecyclerView.ViewHolder {
        RectangleView immguser;
        TextView titile, qihao, phone, goods, time, dizhi, quren, duobao;

        public Myholde(View itemView) {
            super(itemView);
            immguser = (RectangleView) itemView.findViewById(R.id.userimg);
            titile = (TextView) itemView.findViewById(R.id.title);
            qihao = (TextView) itemView.findViewById(R.id.qihao);
            phone = (TextView) itemView.findViewById(R.id.phone);
            goods = (TextView) itemView.findViewById(R.id.goods);
            time = (TextView) itemView.findViewById(R.id.time);
            dizhi = (TextView) itemView.findViewById(R.id.dizhi);
            quren = (TextView) itemView.findViewById(R.id.quren);
            duobao = (TextView) itemView.findViewById(R.id.duobao);
        }
    }

    /**
     * Appends to the current list in place and rebinds every row.
     */
    public void addlist(List<ZhongjianBean.ResultBean.DataBean> lists) {
        list.addAll(lists);
        notifyDataSetChanged();
    }

    /**
     * Replaces the list reference, so later addlist calls and any pending quren response act on
     * the new list.
     */
    public void update(List<ZhongjianBean.ResultBean.DataBean> lists) {
        list = lists;
        notifyDataSetChanged();
    }

    /**
     * Both arguments are used as list indexes. index drives the request and the status update, and
     * position drives the screen launch. The one caller passes the same value for both.
     */
    public void quren(final int index, final int position) {
        // Timestamp, app key and a signature derived from the two are sent together. The request
        // is built from these three values as one set.
        String ticks = AppUtils.time();
        String key_app = AppUtils.key_app();
        String keyss = AppUtils.signature(ticks, key_app);
        OkHttpUtils.post()
                .url(OneshoppHttp.Querenshouhuo)
                .addParams("id", list.get(index).getId() + "")
                .addParams("key_app", key_app)
                .addParams("signature", keyss)
                .addParams("timestamp", ticks)
                .addParams("terminal", "2")
                .addParams("uid", MySharedPreference.get("userid", "", context.getApplicationContext()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(context, "服务器繁忙，请稍后再试！", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        System.out.println(response + "qren");
                        TijiaoBean tijiaoBeani = gson.fromJson(response, TijiaoBean.class);
                        // Success means the server reports status 3. Any other value shows the
                        // server's message instead, and the local row is left unchanged.
                        if (Integer.valueOf(tijiaoBeani.getResult().getStatus()) == 3) {
                            // Runs asynchronously, so index is resolved against whatever list the
                            // adapter holds when the response arrives. After notifyDataSetChanged,
                            // the row rebinds as status 3 and shows the review button.
                            list.get(index).setStatus("3");
                            Toast.makeText(context, "收货成功", Toast.LENGTH_LONG).show();
                            notifyDataSetChanged();
                            AppUtils.StartintendexActivitys(context, QuerenTuActivity.class, list.get(position).getId(), list.get(position).getImage(), list.get(position).getHid());
                        } else {
                            Toast.makeText(context, tijiaoBeani.getMessage() + "", Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }
}
