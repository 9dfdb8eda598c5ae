/*
 * Fetches the invest link for the project id in the launching intent, then fills in the platform
 * name, a masked phone number and two instruction rows. A timer ticks once a second on its own
 * thread and posts each tick to the UI thread. Ticks do nothing until the response has set strurl,
 * so the five-second count starts only after the link arrives. At zero, or when imageView11 is
 * tapped, a url ending in .apk goes to HttpThread and an ACTION_VIEW intent, and any other url
 * opens WebActivity titled with the platform name.
 */
package com.alvatix.stoneguest.ui.activity.investment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.Utils.AppUtils;
import com.alvatix.stoneguest.config.AppHttpUrl;
import com.alvatix.stoneguest.ui.activity.home.WebActivity;
import com.alvatix.stoneguest.ui.base.activity.PageBaseActivity;
import com.alvatix.stoneguest.util.HttpThread;
import com.alvatix.stoneguest.util.MySharedPreference;
import com.alvatix.stoneguest.util.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class GoInvestmentActivity extends PageBaseActivity {

    @BindView(R.id.lay_tou)
    LinearLayout layTou;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_platform)
    TextView tvPlatform;
    @BindView(R.id.item)
    LinearLayout item;
    @BindView(R.id.tv_count_down)
    TextView tvCountDown;
    @BindView(R.id.tv_titlename)
    TextView tvTitlename;

    /**
     * Seconds left on the countdown, shown in the text and lowered once per tick after the link
     * arrives.
     */
    private int recLen = 5;
    /**
     * A cancelled Timer cannot be scheduled again, so the countdown runs at most once per
     * activity.
     */
    Timer timer = new Timer();
    /**
     * strurl stays empty until a successful response, and while it is empty the countdown does not
     * move.
     */
    String strurl="",platform="";
    /**
     * Rows accumulate here and addItem redraws the container from the whole list.
     */
    List<String> investmentList=new ArrayList<String>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_go_investment);
        ButterKnife.bind(this);
        tvTitlename.setText("马上投资");
        // The request is asynchronous, so platform is still empty when the next line builds the
        // text; the first tick after the response redraws it with the name.
        GoToInvest();
        tvCountDown.setText(Html.fromHtml("请稍等，将在<font color=" + "#FD9259" + ">"  + recLen + "</font>秒钟后带你去"+"【"+platform+"】"+"投资拿返利。"));
        // The task runs on the timer's thread, which is why it hands each tick to runOnUiThread
        // before touching views.
        timer.schedule(task, 1000, 1000);//等待时间：1秒（1000），停顿时间：1秒（1000）

    }

    /***
     * 事件区
     */
    TimerTask task = new TimerTask() {
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The countdown waits for the address; a failed request leaves the screen here.
                    if(strurl.equals("")) return;
                    // Example: once the link arrives, ticks show 4, 3, 2, 1 and 0, and at 0 the
                    // link is opened.
                    recLen--;
                    tvCountDown.setText(Html.fromHtml("请稍等，将在<font color=" + "#FD9259" + ">"  + recLen + "</font>秒钟后带你去"+"【"+platform+"】"+"投资拿返利。"));
                    if(recLen==0){//倒计时结束
                        //取消定时器
                        timer.cancel();
                        // The .apk suffix alone decides between the download path and the in-app
                        // web page.
                        if(strurl.endsWith(".apk")) {
                            //下载链接并启动
                            new HttpThread(strurl).start();
                            Uri uri = Uri.parse(strurl);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                        }else{
                            Intent intent=new Intent(getApplicationContext(), WebActivity.class);
                            intent.putExtra("title",platform);
                            intent.putExtra("url",strurl);
                            startActivity(intent);
                        }
                    }
                }
            });
        }
    };

    @OnClick(R.id.imageView11)
    public void onClick() {
        // Cancelling stops a later tick from opening the link a second time; if tapped before the
        // response arrives, strurl is still empty and WebActivity gets an empty url.
        timer.cancel();
        if(strurl.endsWith(".apk")) {
            //下载链接并启动
            new HttpThread(strurl).start();
            Uri uri = Uri.parse(strurl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }else{
            Intent intent=new Intent(getApplicationContext(), WebActivity.class);
            intent.putExtra("title",platform);
            intent.putExtra("url",strurl);
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the ticks once the activity is gone so no more updates are posted to it.
        timer.cancel();
        super.onDestroy();
    }

    public void addItem(List<String> dataLis) {
        // Clearing first keeps rows from doubling up when called again; an empty list leaves the
        // container empty.
        item.removeAllViews();
        if (dataLis.size() > 0) {
            for (int i = 0; i < dataLis.size(); i++) {
                View v = LayoutInflater.from(this).inflate(R.layout.item_go_investment, null);
                TextView tv_name = (TextView) v.findViewById(R.id.tv_name);
                tv_name.setText(Html.fromHtml("<font color=" + "#1DD3D6" + ">"  + "※ " + "</font>" + dataLis.get(i)));
                item.addView(v);
            }
        }
    }

    /***
     * 接口 -- 项目投资
     */
    public void GoToInvest(){
        showDialog();

        //  验证签名
        long date = System.currentTimeMillis() / 1000;
        String signStr_test = "YOUR_TOKEN_KEY" + date;
        Tools.SHA256(signStr_test);


        // userid comes from shared preferences with "" as default, and project_id from the
        // intent's "id" extra, so the activity must be started with extras.
        String url =AppHttpUrl.GoToInvest;
        String time=AppUtils.time();
        String key_app=AppUtils.key_app();
        String signature=AppUtils.signature(time,key_app);
        OkHttpUtils.post().url(url)
                .addParams("key_app",key_app)
                .addParams("signature",signature)
                .addParams("timestamp",time)
                .addParams("userid",MySharedPreference.get("userid","",getApplicationContext()))
                .addParams("project_id",getIntent().getExtras().getString("id"))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissDialog();
                Toast.makeText(getApplicationContext(),"服务器繁忙，请稍后再试！",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    System.out.println(">>>>>>>>" + response);
                    switch (jsonObject.getInt("status")) {
                        case 0:
                            JSONObject jresult = jsonObject.getJSONObject("result");
                            // Setting strurl is what lets the waiting countdown start.
                            strurl=jresult.getString("url");
                            platform=jresult.getString("name");
                            tvPlatform.setText("正在带你去【"+jresult.getString("name")+"】投资");
                            String phone=jresult.getString("phone");
                            // Keeps the first three characters, puts four stars in place of
                            // characters four to seven and keeps the rest; example: "12345678901"
                            // becomes "123****8901"; the value needs at least seven characters.
                            phone=phone.substring(0,phone.length()-phone.substring(3).length())+"****"+phone.substring(7);
                            tvPhone.setText("谢谢！ "+phone+" 是不是您？");
                            // Each successful response appends these two rows; this activity sends
                            // one request, so two rows are shown.
                            investmentList.add("为保障正确返利，请你在正确注册【"+platform+"】账户时，" + "确保手机号与石头客账号一致。");
                            investmentList.add("投资完成后，返回石头客，"+"务必在投资奖励页面中提交您的投资信息");
                            addItem(investmentList);
                            break;
                        default:
                            Toast.makeText(getApplicationContext(),new String(jsonObject.getString("message").toString().getBytes("utf-8")),Toast.LENGTH_SHORT).show();
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // Runs after the try on every response path, so the dialog closes even when
                // parsing fails.
                dismissDialog();
            }
        });
    }
}
