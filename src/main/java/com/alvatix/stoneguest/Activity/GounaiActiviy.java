/*
 * Shows details for one record, identified by the intent's id extra, fetched from the Gettitle
 * endpoint on each start into four text views. Three clickable views lead elsewhere: one passes
 * the id on to MysnatchhaoActivity, one opens the main screen and leaves, and one opens the record
 * list.
 */
package com.alvatix.stoneguest.Activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.Utils.AppUtils;
import com.alvatix.stoneguest.Utils.OneshoppHttp;
import com.alvatix.stoneguest.bean.DuobaojiluBean;
import com.alvatix.stoneguest.util.MySharedPreference;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class GounaiActiviy extends BaseActivity implements View.OnClickListener {

    Button duobaojili;
    Toolbar tool;
    TextView jixu,chakan,title,qihao,num,hao;
    TextView toolbarTitle;
    @Override
    void Init() {

        tool=(Toolbar)findViewById(R.id.tool);
        Setlools(tool);
        toolbarTitle=(TextView) findViewById(R.id.toolbar_title);
        toolbarTitle.setText("夺宝成功");

        duobaojili=(Button)findViewById(R.id.duobaojili);
        duobaojili.setOnClickListener(this);
        chakan=(TextView)findViewById(R.id.chakan);
        jixu=(TextView)findViewById(R.id.jixu);
        jixu.setOnClickListener(this);
        chakan.setOnClickListener(this);
        title=(TextView)findViewById(R.id.title);
        qihao=(TextView)findViewById(R.id.qihao);
        num=(TextView)findViewById(R.id.num);
        hao=(TextView)findViewById(R.id.hao);
        AppUtils.AddActivity(this,"GounaiActiviy");
    }

    @Override
    void Layout() {
        setContentView(R.layout.duobaogood_layout);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.chakan:
                // Passes this screen's own id extra on to MysnatchhaoActivity.
                AppUtils.StartintendexActivitys(this,MysnatchhaoActivity.class,getIntent().getStringExtra("id"));
                break;
                case R.id.jixu:
                    // Opens OneMaincivity and then leaves this screen through the normal back
                    // handling.
                    AppUtils.StartintentActivity(this,OneMaincivity.class);
                    onBackPressed();
                    break;
                case R.id.duobaojili:
                    AppUtils.StartintendexActivity(this,IndianarecordActivity.class,1);
                    break;
            default:break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Fetched on every start, so the fields refresh whenever the screen comes back into view.
        Getinfo();
    }

    /**
     * Posts the id extra as hid and the stored userid as uid, signed with key_app and timestamp. A
     * missing id is sent as the text null because of the string concatenation, and a missing
     * userid falls back to the empty string.
     */
    public void Getinfo(){
        showDialog();
        String time=AppUtils.time();
        String appkey=AppUtils.key_app();
        String key=AppUtils.signature(time,appkey);
        OkHttpUtils
                .post()
                .url(OneshoppHttp.Gettitle)
                .addParams("hid",getIntent().getStringExtra("id")+"")
                .addParams("key_app",appkey)
                .addParams("signature",key)
                .addParams("timestamp",time)
                .addParams("terminal","2")
                .addParams("uid", MySharedPreference.get("userid","",this.getApplicationContext()))
                .build()
                .execute(new StringCallback()
                {
                    @Override
                    public void onError(Call call, Exception e,int id)
                    {



                        Toast.makeText(GounaiActiviy.this,"服务器繁忙，请稍后再试！",Toast.LENGTH_SHORT).show();
                        dismissDialog();
                    }

                    @Override
                    public void onResponse(String response,int id)
                    {


                        Gson gson= new Gson();
                            System.out.println(response+"638");
                        if (AppUtils.Isjsonnull(response,getApplicationContext())){
                            DuobaojiluBean duobaojiluBean= gson.fromJson(response,DuobaojiluBean.class);
                            // The status is parsed as an integer, so a non-numeric status throws
                            // here instead of reaching the else branch.
                            if (Integer.valueOf(duobaojiluBean.getStatus())==0) {//成功
                                title.setText(duobaojiluBean.getResult().getTitle());
                                qihao.setText(duobaojiluBean.getResult().getPid());
                                // Appending an empty string turns the count into text before it
                                // reaches setText.
                                num.setText(duobaojiluBean.getResult().getCount_num()+"");
                                // Only the first entry of the account list is shown; the list must
                                // be non-empty or get(0) throws.
                                hao.setText(duobaojiluBean.getResult().getAccount().get(0)+"");
                            }else {

                                Toast.makeText(GounaiActiviy.this, duobaojiluBean.getMessage() + "", Toast.LENGTH_LONG).show();
                            }
                        }


                        // Reached after both outcomes of the Isjsonnull check; when the check
                        // fails, the views keep their previous text.
                        dismissDialog();

                    }
                });
    }
}
