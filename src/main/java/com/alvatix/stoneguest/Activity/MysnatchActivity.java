/*
 * Shows the signed-in user's profile summary and links to related screens. Each onStart calls
 * Getinfo, which posts a signed request for the user id kept in MySharedPreference. On status "0"
 * it fills the balance, name and avatar and keeps the avatar URL in imagurl. onClick opens the
 * top-up, record, detail, address and history screens. The detail and history entries forward
 * imagurl, so they carry the avatar only once a response has arrived.
 */
package com.alvatix.stoneguest.Activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.Utils.AppUtils;
import com.alvatix.stoneguest.Utils.OneshoppHttp;
import com.alvatix.stoneguest.bean.GetinfoBean;
import com.alvatix.stoneguest.util.MySharedPreference;
import com.alvatix.stoneguest.util.Tools;
import com.wx.ovalimageview.RoundImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 我的夺宝
 */

public class MysnatchActivity extends BaseActivity implements View.OnClickListener {
    LinearLayout lishishaidan;
    LinearLayout dizhiguanli;
    LinearLayout duobaomingx;
    LinearLayout zhongjiang;
    LinearLayout yijiexiao;
    LinearLayout jinxinshi;
    TextView user;
    TextView duobqaobi;
    TextView toolbarTitle;
    Toolbar tool;
    RoundImageView userimg;
    /**
     * Avatar URL from the last successful Getinfo; it stays null until then, and each later
     * successful response overwrites it.
     */
    String imagurl;
    TextView chongzhi;
    @Override
    void Init() {
        tool = (Toolbar) findViewById(R.id.tool);
        Setlools(tool);
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        toolbarTitle.setText("我的夺宝号");

        lishishaidan=(LinearLayout)findViewById(R.id.lishishaidan) ;
        dizhiguanli=(LinearLayout)findViewById(R.id.dizhiguanli) ;
        duobaomingx=(LinearLayout)findViewById(R.id.duobaomingx) ;
        zhongjiang=(LinearLayout)findViewById(R.id.zhongjiang) ;
        yijiexiao=(LinearLayout)findViewById(R.id.yijiexiao) ;
        jinxinshi=(LinearLayout)findViewById(R.id.jinxinshi);
        user=(TextView)findViewById(R.id.titles) ;
        duobqaobi=(TextView)findViewById(R.id.duobaobi);
        userimg=(RoundImageView) findViewById(R.id.touxiang);
        lishishaidan.setOnClickListener(this);
        dizhiguanli.setOnClickListener(this);
        duobaomingx.setOnClickListener(this);
         zhongjiang.setOnClickListener(this);
         yijiexiao.setOnClickListener(this);
         jinxinshi.setOnClickListener(this);
        chongzhi=(TextView)findViewById(R.id.chongzhi);
        chongzhi.setOnClickListener(this);
        AppUtils.AddActivity(MysnatchActivity.this,"MysnatchActivity");
    }

    @Override
    void Layout() {
        setContentView(R.layout.myduobao_layout);
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){

            case R.id.chongzhi:
            AppUtils.StartintentActivity(MysnatchActivity.this,TopupActivity.class);
                break;
            // The three record entries open the same IndianarecordActivity and differ only in the
            // integer argument 1, 2 or 3.
            case R.id.jinxinshi:
                AppUtils.StartintendexActivity(MysnatchActivity.this,IndianarecordActivity.class,1);
                break;
            case R.id.yijiexiao:
                AppUtils.StartintendexActivity(MysnatchActivity.this,IndianarecordActivity.class,2);
                break;
            case R.id.zhongjiang:
                AppUtils.StartintendexActivity(MysnatchActivity.this,IndianarecordActivity.class,3);
                break;
            case R.id.duobaomingx:
                AppUtils.StartintendexActivitys(MysnatchActivity.this,ThedetailActivity.class,imagurl);
                break;
            case R.id.dizhiguanli:
                AppUtils.StartintendexActivitys(MysnatchActivity.this,AddressActivity.class,"dizhi");
                break;
            case R.id.lishishaidan:
                Intent intent=new Intent(this,ShaidanActivity.class);
                intent.putExtra("type",1+"");
                // String concatenation turns a null imagurl into the text "null", so this extra is
                // never null.
                intent.putExtra("url",imagurl+"");
                startActivity(intent);
                break;
        }
    }
    @Override
    protected void onStart() {
        super.onStart();
        Getinfo();
    }
    public void Getinfo(){
        showDialog();
        // The same time value goes into both the signature and the timestamp parameter, so the two
        // always match within one request.
        String time= AppUtils.time();
        String appkey=AppUtils.key_app();
        String key=AppUtils.signature(time,appkey);
        OkHttpUtils
                .post()
                .url(OneshoppHttp.Getme)
                .addParams("key_app",appkey)
                .addParams("signature",key)
                .addParams("timestamp",time)
                .addParams("terminal","2")
                .addParams("uid", MySharedPreference.get("userid","",getApplicationContext()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(getApplicationContext(),"服务器繁忙，请稍后再试！",Toast.LENGTH_SHORT).show();
                        dismissDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson=new Gson();
                        // The body is parsed only when AppUtils.Isjsonnull returns true; otherwise
                        // the views keep their previous values.
                        if(AppUtils.Isjsonnull(response,getApplicationContext())) {
                        GetinfoBean getinfoBean = gson.fromJson(response, GetinfoBean.class);
                        // Status is compared as the string "0"; any other value shows the server
                        // message as a long toast.
                        if (getinfoBean.getStatus().equals("0")){
                            duobqaobi.setText(""+getinfoBean.getResult().getDbb());
                            user.setText(getinfoBean.getResult().getT_name());
                            Tools.ImageLoaderShow(MysnatchActivity.this,String.valueOf(getinfoBean.getResult().getHeadimg()),userimg);
                            // Prefixing with the empty string stores the text "null" rather than
                            // null when the bean has no headimg.
                            imagurl=""+getinfoBean.getResult().getHeadimg();

                        }else {
                            Toast.makeText(MysnatchActivity.this,""+getinfoBean.getMessage(),Toast.LENGTH_LONG).show();
                        }
                    }
                        // Runs after both the parsed and the non-JSON paths, so the dialog opened
                        // at the start of Getinfo closes for every response; onError closes it
                        // separately.
                        dismissDialog();
                }




                });
    }

}
