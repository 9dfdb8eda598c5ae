/*
 * Shows the calculation details for one item whose id arrives as the "id" intent extra. Each
 * onStart posts that id, with a timestamp, an app key and a signature built from both, to
 * OneshoppHttp.getxiangq. The JSON reply is parsed into JisuanBean and fills the time sum, winning
 * numbers, period and result text views. The per-entry data goes to an AlculateAdpter on the
 * RecyclerView, which the expand label shows and hides. The BaseActivity loading dialog is shown
 * before the request and dismissed on both the error and the response path.
 */
package com.alvatix.stoneguest.Activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.alvatix.stoneguest.Adpter.AlculateAdpter;
import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.Utils.AppUtils;
import com.alvatix.stoneguest.Utils.OneshoppHttp;
import com.alvatix.stoneguest.bean.JisuanBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class AlculateActivity extends BaseActivity {


    TextView timeSumText;
    TextView numbersText;
    TextView periodText;
    TextView titleText;
    TextView resultText;
    Toolbar tool;
    TextView zhankai;
    ImageView img;
    RecyclerView recyclerView;
    List<JisuanBean.ResultBean.DataBean> list;
    String hid;
    String secondaryValue;
    String pendingValue;
    /**
     * Lucky number from the last reply, kept as a string so the pending value "0" can be compared
     * with equals.
     */
    String luckyNum;

    /**
     * Expand state of the list: 0 means collapsed, so the first tap shows the RecyclerView and
     * sets 1, and the next tap hides it and sets 0 again.
     */
    int index=0;

    @Override
    void Init() {
        list=new ArrayList<>();
        tool = (Toolbar) findViewById(R.id.tool);
        Setlools(tool);
        titleText = (TextView) findViewById(R.id.toolbar_title);
        timeSumText = (TextView) findViewById(R.id.texta);
        numbersText = (TextView) findViewById(R.id.textb);
        periodText = (TextView) findViewById(R.id.qi);
        resultText = (TextView) findViewById(R.id.jieguo);
        titleText.setText("计算详情");
        recyclerView = (RecyclerView) findViewById(R.id.recy);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        zhankai = (TextView) findViewById(R.id.zhankai);
        img = (ImageView) findViewById(R.id.img);
        zhankai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               if(index==0){
                   index=1;
                   recyclerView.setVisibility(View.VISIBLE);
                   zhankai.setText("收起");
                   img.setBackgroundResource(R.mipmap.top);
               }else{
                   recyclerView.setVisibility(View.GONE);
                   index=0;
                   zhankai.setText("展开");
                   img.setBackgroundResource(R.mipmap.bottom);
               }
            }
        });
        // Getinfo sends this id as the pid parameter.
        hid=getIntent().getStringExtra("id");
        AppUtils.AddActivity(this,"AlculateActivity");
    }
    /**
     * Fetching here rather than in Init requests the details again each time the screen becomes
     * visible, for example on returning from another activity.
     */
    @Override
    protected void onStart() {
        super.onStart();
        Getinfo();
    }

    @Override
    void Layout() {
        setContentView(R.layout.calculate_layout);
    }
      /**
       * The same timestamp is used for the signature and sent as its own parameter, so both belong
       * to one request.
       */
      public  void Getinfo() {
          showDialog();
        String  time = AppUtils.time();
        String  appKey=AppUtils.key_app();
        String   signature = AppUtils.signature(time, appKey);
        OkHttpUtils.post()
                .url(OneshoppHttp.getxiangq)
                .addParams("pid",hid)//商品id
                .addParams("key_app", appKey)
                .addParams("signature", signature)
                .addParams("timestamp", time)
                 .addParams("terminal", "2")
                  .build()
                  .execute(new StringCallback() {
                      @Override
                      public void onError(Call call, Exception e, int id) {
                          Toast.makeText(AlculateActivity.this, "服务器繁忙，请稍后再试！", Toast.LENGTH_SHORT).show();
                          dismissDialog();
                      }

                      @Override
                      public void onResponse(String response, int id) {
                          Gson gson = new Gson();
                          // Parsing happens only when AppUtils.Isjsonnull accepts the raw reply;
                          // otherwise control skips straight to dismissing the dialog.
                          if (AppUtils.Isjsonnull(response, getApplicationContext())) {
                              JisuanBean jisuanBean = gson.fromJson(response, JisuanBean.class);
                              System.out.println("656456"+response);
                              // Status "0" counts as success; any other status shows the server's
                              // message in a toast instead.
                              if (jisuanBean.getStatus().equals("0")) {
                                  timeSumText.setText(""+jisuanBean.getResult().getTime_sum());
                                  // Concatenating with an empty string turns the value from
                                  // getLucky_num into text, so a numeric 0 also becomes "0".
                                  luckyNum=""+jisuanBean.getResult().getLucky_num();
                                  System.out.println(luckyNum+"zz"+pendingValue+"ss");
                                   // "0" means the result is still being calculated
                                  if(luckyNum.equals("0")){
                                      numbersText.setText("正在计算");
                                      periodText.setText("");
                                  }else{
                                      numbersText.setText(jisuanBean.getResult().getNumbers());
                                      periodText.setText("(第"+jisuanBean.getResult().getNumbers_date()+"期)");
                                      resultText.setText(""+jisuanBean.getResult().getLucky_num());
                                  }
                                  // The adapter is replaced on every successful reply, in both
                                  // branches, so the list shows the latest data even while the
                                  // result is still pending.
                                  recyclerView.setAdapter(new AlculateAdpter(jisuanBean.getResult().getData(), AlculateActivity.this));
                              } else {
                                  Toast.makeText(AlculateActivity.this, ""+jisuanBean.getMessage(), Toast.LENGTH_LONG).show();
                              }
                          }
                          // Runs after every reply, including when the JSON check fails, so the
                          // dialog closes whatever the reply contained.
                          dismissDialog();
                      }
                  });
    }
}
