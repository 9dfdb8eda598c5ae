package com.alvatix.stoneguest.Adpter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.alvatix.stoneguest.Activity.ShoppdetailsActivity;
import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.Utils.AppUtils;
import com.alvatix.stoneguest.Utils.OneshoppHttp;
import com.alvatix.stoneguest.bean.JiexiaoBean;
import com.alvatix.stoneguest.bean.KaijiangBean;
import com.alvatix.stoneguest.ui.RectangleView;
import com.alvatix.stoneguest.util.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

public class JijianAdpter extends RecyclerView.Adapter<JijianAdpter.Myholde> {
    Context context;
    List<JiexiaoBean.ResultBean.DataBean> list;
    List<String>timelist=new ArrayList<>();
    List<Integer> daoji=new ArrayList<>();

    public JijianAdpter(List<JiexiaoBean.ResultBean.DataBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public Myholde onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.zuixin_item_fragment, parent, false);
        return new Myholde(view);
    }

    @Override
    public void onBindViewHolder(final Myholde holder, final int position) {
// Binding row 0 starts the elapsed-time ticker. Later binds of row 0 leave the running ticker be.
if (position==0 && ticker==null){
    startTicker();
}
        holder.num.setText("" + list.get(position).getParticipants_count());
        holder.title.setText("" + list.get(position).getTitle());
        holder.qihao.setText("" + list.get(position).getId());
        Activity activity = (Activity) context;
// Appending "000" multiplies full_time by 1000 (90 becomes 90000), and the result is read below as
// milliseconds. Integer.parseInt throws NumberFormatException once the result passes
// Integer.MAX_VALUE, which happens for full_time above 2147483.
String xztime=Integer.parseInt(list.get(position).getFull_time()+"000")+"";
// timelist holds row i's remaining time at index i; each bind writes its own row's entry, padding
// the list up to it first. Remaining time is xztime minus the elapsed counter, and a full_time of
// 0 stores "0".
while (timelist.size() <= position) timelist.add("0");
if (list.get(position).getFull_time()==0){
    timelist.set(position, "0");
}else {
    timelist.set(position, "" + (Integer.parseInt(xztime)-longslist.get(0)));
}
        holder.jiexiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.StartintendexActivitys(context, ShoppdetailsActivity.class, "" + list.get(position).getId(), "2");
            }
        });
        daoji.add(100);

        Tools.ImageLoaderShow(activity, String.valueOf(list.get(position).getImage()), holder.imgs);
        // count this item's remaining time down every 20 ms; the loop a reused holder ran before
        // stops first
        final Handler hand=handler;
        hand.removeCallbacks(holder.tick);
        hand.postDelayed(holder.tick=new Runnable() {
            @Override
            public void run() {
                // Each tick takes 20 ms off this row's stored value and reschedules itself. Once
                // the value is 0 or less, the row shows the calculating text and the loop ends.
                int time=Integer.parseInt(timelist.get(position));
                if ( time <= 0) {
                    timelist.set(position, "0");
                    holder.daojishi.setText("正在计算");
                } else{
                    time-=20;
                    holder.daojishi.setText(times(""+time));
                    timelist.set(position, "" + (time));
                    hand.postDelayed(this,20);
                }
            }
        },20);
    }
    /**
     * Runs the elapsed-time ticker and every row's countdown, so stop() ends them all.
     */
    Handler handler=new Handler();
    Runnable ticker;
long elapsed;
    List<Long> longslist = new ArrayList<>();
    // advances the shared elapsed-time counter in longslist every 20 ms
    public void startTicker() {
        handler.postDelayed(ticker=new Runnable() {
            @Override
            public void run() {
                // Index 0 always exists here, because every view holder adds a 0L when it is
                // created, before any bind.
                elapsed=longslist.get(0);
                elapsed += 20;
               longslist.set(0,elapsed);
                handler.postDelayed(this, 20);
            }
        }, 20);

    }

    public String times(String inttime) {
        // Formats a millisecond count as minutes:seconds:milliseconds and then drops the last
        // digit, so 65430 gives "01:05:43". Hours are lost, and the value passes through the
        // default time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("mm:ss:SSS");
        long lt = new Long(inttime);
        Date date = new Date(lt);
        String times = simpleDateFormat.format(date);
        times=times.substring(0, times.length() - 1);
        return times;
    }

    /**
     * A holder put aside stops counting; its next bind starts its row's loop again.
     */
    @Override
    public void onViewRecycled(Myholde holder) {
        handler.removeCallbacks(holder.tick);
    }

    /**
     * Ends the ticker and every row's countdown. The screen calls it when its list goes away.
     */
    public void stop() {
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    //上拉加载
    public void addlist(List<JiexiaoBean.ResultBean.DataBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    //刷新
    public void Updatelist(List<JiexiaoBean.ResultBean.DataBean> list) {
        // The new full_time values count from now, so the elapsed counter starts again at 0.
        if (!longslist.isEmpty()) longslist.set(0, 0l);
        this.list = list;
        notifyDataSetChanged();
    }
    //开奖
    public void Getlist(String id, final int index) {
        // The draw request is signed with the current timestamp and app key. A non-zero status
        // shows the server's message.
        final String time = AppUtils.time();
        final String appkey = AppUtils.key_app();
        String key = AppUtils.signature(time, appkey);
        OkHttpUtils
                .post()
                .url(OneshoppHttp.Setkaijian)
                .addParams("id", "" + id)
                .addParams("key_app", appkey)
                .addParams("signature", key)
                .addParams("timestamp", time)
                .addParams("terminal", "2")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(context, "服务器繁忙，请稍后再试！", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        System.out.println(response+"63636");
                        Gson gson = new Gson();
                        KaijiangBean kaijiangBean = gson.fromJson(response, KaijiangBean.class);
                        if (Integer.valueOf(kaijiangBean.getStatus()) != 0) {
                            Toast.makeText(context, "" + kaijiangBean.getMessage(), Toast.LENGTH_LONG).show();
                        } else {
                            System.out.println(response+"奖");
                            if (kaijiangBean.getResult() == 1) {
                                System.out.println("1");
                            }
                        }
                    }
                });
    }

    public class Myholde extends RecyclerView.ViewHolder {
        RectangleView imgs;
        TextView title, qihao, num, daojishi;
        Runnable tick;

        CardView jiexiao;

        public Myholde(View itemView) {
            super(itemView);
            imgs = itemView.findViewById(R.id.imgs);
            title = itemView.findViewById(R.id.title);
            qihao = itemView.findViewById(R.id.qihao);
            num = itemView.findViewById(R.id.num);
            daojishi = itemView.findViewById(R.id.daojishi);
// Each holder adds an entry, but only index 0 is read and advanced, as the shared elapsed counter.
longslist.add(0l);
            jiexiao = itemView.findViewById(R.id.jiexiao);
        }
    }
}
