/*
 * Shows the splash screen, sets up push registration and handling of notification taps, then after
 * a fixed delay sends the user to the guide on first run, or otherwise to either the main screen
 * or an advertisement screen. onCreate registers with the push agent and closes at once if the
 * activity is not the task root. Otherwise it calls init(), which reads the first_pref flag and
 * posts one delayed message to mhandler. The handler runs goHome or goGuide. Both record today's
 * month and day in the adv preferences and finish the splash. goHome compares that stored date
 * with today, so the advertisement appears at most once a day.
 */
package com.alvatix.stoneguest.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import com.alvatix.stoneguest.Activity.AdvertisementActivty;
import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.ui.activity.personal.MessageDetailActivity;
import com.alvatix.stoneguest.ui.guide.GuideActivity;
import com.alvatix.stoneguest.util.MySharedPreference;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SplashActivity extends Activity {
    private ImageView mImageView;
    private Bitmap bitmap;
    /**
     * 跳转到首页
     */
    private static final int GO_HOME = 1000;
    /**
     * 跳转到引导页
     */
    private static final int GO_GUIDE = 1001;
    String isfinishorder;
    /**
     * 延迟3秒
     */
    private static final long SPLASH_DELAY_MILLIS = 3000;

    private static final String SHAREDPREFERENCES_NAME = "first_pref";

    Message m = null;

    boolean isFirstIn = false;
    /**
     * Created on the main thread, so the delayed messages from init() run goHome or goGuide there;
     * onDestroy clears it so no jump fires after the splash is gone.
     */
    private Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case GO_HOME:
                    goHome();
                    break;
                case GO_GUIDE:
                    goGuide();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
//        只允许竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_splash);
//        umeng
        PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.onAppStart();
        // A successful registration stores the device token under "token" through
        // MySharedPreference; failures are only printed.
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                System.out.print("device token: "+deviceToken);
                MySharedPreference.save("token", deviceToken, getApplicationContext());
            }

            @Override
            public void onFailure(String s, String s1) {
                System.out.print("register failed: "+s+" "+s1);
            }
        });

        // For custom-action notification taps, shows the custom payload as a toast and opens the
        // message detail, passing the extra value "mesid" as the "id" extra.
        UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler() {
            @Override
            public void dealWithCustomAction(Context context, UMessage msg) {
                System.out.print("111>>>>"+msg);
                Toast.makeText(context,msg.custom,Toast.LENGTH_LONG).show();
                Intent i = new Intent(context, MessageDetailActivity.class);
                i.putExtra("id",msg.extra.get("mesid"));
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
            }
        };
        mPushAgent.setNotificationClickHandler(notificationClickHandler);

        mImageView = (ImageView) findViewById(R.id.spash_img);
        // When launched on top of an existing task rather than as its root, this splash closes
        // itself before init() schedules a jump.
        if (!isTaskRoot()) {
            finish();
            return;
        }
        // Reached only for a task-root launch, though the push setup above has run in both cases.
        init();
    }

    /**
     * Both branches write false, so a missing key (read as true) sends a fresh install to the
     * guide exactly once; e.g. the first launch posts GO_GUIDE after 3000 ms and the second posts
     * GO_HOME.
     */
    private void init() {
        // 读取SharedPreferences中需要的数据
        SharedPreferences preferences = getSharedPreferences(
                SHAREDPREFERENCES_NAME, MODE_PRIVATE);
        // 取得相应的值，如果没有该值，说明还未写入，用true作为默认值
        isFirstIn = preferences.getBoolean("isFirstIn", true);
        // 判断程序与第几次运行，如果是第一次运行则跳转到引导界面，否则跳转到主界面
        if (!isFirstIn) {
            // 3秒后跳转到首页
            mhandler.sendEmptyMessageDelayed(GO_HOME, SPLASH_DELAY_MILLIS);
            SharedPreferences p = getSharedPreferences(SHAREDPREFERENCES_NAME,
                    MODE_PRIVATE);
            SharedPreferences.Editor editor = p.edit();
            editor.putBoolean("isFirstIn", false);
            editor.commit();
        } else {
            mhandler.sendEmptyMessageDelayed(GO_GUIDE, SPLASH_DELAY_MILLIS);
            isFirstIn = preferences.getBoolean("isFirstIn", true);
            SharedPreferences p = getSharedPreferences(SHAREDPREFERENCES_NAME,
                    MODE_PRIVATE);
            SharedPreferences.Editor editor = p.edit();
            editor.putBoolean("isFirstIn", false);
            editor.commit();

        }
    }

    @Override
    protected void onDestroy() {
        // Backing out during the wait drops the pending jump.
        mhandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * 跳转到首页
     */
    private void goHome() {
        // Only month and day are compared. If the stored adv date equals today, e.g. both "0315",
        // the main screen opens. Otherwise the advertisement opens, including when no date is
        // stored, because getsharetime then returns null. Isadve then stores today, so later
        // launches that day skip the ad.
        String time = getTime();
        String times = getsharetime();
        if (time.equals(times)) {
            Intent intent = new Intent(SplashActivity.this, MainActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(SplashActivity.this, AdvertisementActivty.class);
            startActivity(intent);
        }

        Isadve();
        SplashActivity.this.finish();
    }

    /**
     * 跳转到引导页
     */
    private void goGuide() {
        // Storing today here means the first home launch later the same day goes straight to the
        // main screen.
        Isadve();
        Intent intent = new Intent(SplashActivity.this, GuideActivity.class);
        startActivity(intent);
        SplashActivity.this.finish();
    }

    private void Isadve() {
        SharedPreferences sharedPreferences = getSharedPreferences("adv", Context.MODE_PRIVATE); //私有数据
        SharedPreferences.Editor editor = sharedPreferences.edit();//获取编辑器
        editor.putString("time", getTime());
        editor.commit();


    }

    private String getTime() {//获得当前日期（月日）
        Date date = new Date();
        // Uses the device's default time zone; e.g. 15 March gives "0315".
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMdd");
        return simpleDateFormat.format(date);
    }

    private String getsharetime() {
        String time = null;
        SharedPreferences sharedPreferences = getSharedPreferences("adv", Context.MODE_PRIVATE);
        // With no stored date this stores today but still returns null, so the caller's equals
        // check fails and the ad is shown this time.
        if (sharedPreferences.getString("time", null) == null) {
            Isadve();
        } else {
            time = sharedPreferences.getString("time", null);
        }
        return time;
    }
}
