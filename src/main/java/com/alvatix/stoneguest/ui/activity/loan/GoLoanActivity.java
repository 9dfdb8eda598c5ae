/*
 * Shows a countdown screen before sending the user on to a loan platform. The target url and
 * platform name come from the intent extras. A Timer fires once a second, starting one second
 * after onCreate. Its task moves to the UI thread to lower recLen and redraw the message, and at
 * zero it cancels the timer and opens the target. The click handler opens the same target at once.
 * Urls ending in ".apk" start HttpThread and an ACTION_VIEW intent, and any other url opens
 * WebActivity with the title and url.
 */
package com.alvatix.stoneguest.ui.activity.loan;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.ui.activity.home.WebActivity;
import com.alvatix.stoneguest.ui.base.activity.PageBaseActivity;
import com.alvatix.stoneguest.util.HttpThread;
import com.alvatix.stoneguest.util.MySharedPreference;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 立即借款
 */
public class GoLoanActivity extends PageBaseActivity {

    @BindView(R.id.tv_titlename)
    TextView tvTitlename;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_platform)
    TextView tvPlatform;
    @BindView(R.id.tv_count_down)
    TextView tvCountDown;
    @BindView(R.id.item)
    LinearLayout item;
    @BindView(R.id.lay_tou)
    LinearLayout layTou;


    /**
     * Seconds left. Starting at 5, the fifth tick reaches 0 about five seconds after scheduling.
     */
    private int recLen = 5;
    Timer timer = new Timer();
    String url = "";
    String platform;
    List<String> goloanList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_go_loan);
        ButterKnife.bind(this);

        tvTitlename.setText("立即借款");
        url = getIntent().getExtras().getString("url");
        platform = getIntent().getExtras().getString("title");
        String phone = MySharedPreference.get("phone", "", getApplicationContext());
        // The middle four digits are masked. For "13800001234", the prefix length is 11 - 8 = 3,
        // which gives "138" + "****" + "1234".
        String uphone = phone.substring(0, phone.length() - phone.substring(3).length()) + "****" + phone.substring(7);
        tvPhone.setText("谢谢！ "+uphone+" 是不是您？");
        tvPlatform.setText("正在带你去【"+platform+"】借款");
        tvCountDown.setText(Html.fromHtml("请稍等，将在<font color=#FD9259>" + recLen + "</font>秒钟后带你去【" + platform + "】借款拿返利。"));
        // There is a 1000 ms initial delay and a 1000 ms period, so the first redraw shows 4.
        timer.schedule(task, 1000, 1000);

        goloanList.add("为保障正确返利，请您在正确注册【"+platform+"】账户时，确保手机号与石头客账号一致。");
        goloanList.add("借款完成后，返回石头客，务必在提交领奖页面中提交您的借款信息");
        addItem(goloanList);
    }


    /**
     * As a field initializer, the task exists before onCreate schedules it.
     */
    TimerTask task = new TimerTask() {

        @Override
        public void run() {

            runOnUiThread(new Runnable() {

                @Override
                public void run() {

                    // recLen and the view are changed only on the UI thread, so ticks never race
                    // each other.
                    recLen--;

                    tvCountDown.setText(Html.fromHtml("请稍等，将在<font color=#FD9259>" + recLen + "</font>秒钟后带你去【" + platform + "】借款拿返利。"));

                    if (recLen == 0) {
                        // The timer is cancelled before navigating, so no further tick can open
                        // the target again.
                        timer.cancel();
                        if (url.endsWith(".apk")){
                            new HttpThread(url).start();

                            Uri uri = Uri.parse(url);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                        }else{
                            Intent intent = new Intent(getApplicationContext(), WebActivity.class);
                            intent.putExtra("title", platform);
                            intent.putExtra("url", url);
                            startActivity(intent);
                        }
                    }
                }
            });
        }
    };

    @OnClick(2131558558)
    public void onClick() {
        // Cancelling here stops the countdown from opening the target a second time after this
        // click.
        timer.cancel();
        if (url.endsWith(".apk")){
            new HttpThread(url).start();

            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }else{
            Intent intent = new Intent(getApplicationContext(), WebActivity.class);
            intent.putExtra("title", platform);
            intent.putExtra("url", url);
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        // Without this, the timer thread would keep firing ticks after the activity is gone.
        timer.cancel();
        super.onDestroy();
    }

    /**
     * Rebuilds the item container: it removes the existing rows, then inflates one row per string
     * with a coloured "※ " prefix. An empty list leaves the container empty.
     */
    public void addItem(List<String> dataLis){
        item.removeAllViews();
        if(dataLis.size()>0){
            for (int i = 0; i < dataLis.size(); i++) {
                View v = LayoutInflater.from(this).inflate(R.layout.item_go_investment, null);

                TextView tv_name = (TextView) v.findViewById(R.id.tv_name);
                tv_name.setText(Html.fromHtml("<font color=#1DD3D6>"+ "※ " +"</font>" + dataLis.get(i)));
                item.addView(v);
            }
        }

    }
}
