/*
 * Runs a short splash countdown on the skip button and then opens the main screen, unless the user
 * leaves earlier. Init schedules runnable one second out; each run re-posts itself, decrements
 * countdown and updates the label, and the run that reaches 1 navigates and cancels itself. Both
 * click handlers also cancel runnable so the timer cannot open the main screen again after the
 * user has left.
 */
package com.alvatix.stoneguest.Activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.Utils.AppUtils;
import com.alvatix.stoneguest.ui.activity.MainActivity;
import com.alvatix.stoneguest.ui.activity.investment.InvestmentDetailActivity;

/**
 * 启动广告页，倒计时结束或点击跳过后进入首页
 */
public class AdvertisementActivty  extends BaseActivity{
    /**
     * Starts at 3 and the timer stops at 1, so there are two ticks: at 1 s the label reads "跳过2",
     * at 2 s "跳过1" and the main screen opens.
     */
    int  countdown=3;
    Button bt;
    ImageView   imgs;
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    @Override
    void Init() {
          bt= (Button) findViewById(R.id.gohome);
          bt.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                AppUtils.StartintentActivity(AdvertisementActivty.this, MainActivity.class);
                  finish();
                  handler.removeCallbacks(runnable);
              }
          });
          imgs=(ImageView) findViewById(R.id.imgs);
          imgs.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                  AppUtils.StartintentActivity(AdvertisementActivty.this, MainActivity.class);
                  // The image click opens the main screen and then the investment detail screen on
                  // top of it, passing it a fixed argument.
                  AppUtils.StartintendexActivitys(AdvertisementActivty.this,InvestmentDetailActivity.class,"235");
                  handler.removeCallbacks(runnable);
                  finish();
              }
          });
        handler.postDelayed(runnable,1000);
    }

    Runnable  runnable=new Runnable() {
        @Override
        public void run() {
            // The next tick is posted before the check; on the final tick removeCallbacks cancels
            // that pending post.
            handler.postDelayed(this,1000);
            countdown--;
            bt.setText("跳过"+countdown);
            if (countdown==1){
               AppUtils.StartintentActivity(AdvertisementActivty.this, MainActivity.class);
                handler.removeCallbacks(this);
                finish();
            }
        }
    };

    @Override
    void Layout() {
        setContentView(R.layout.guangao_layout);
    }
}
