/*
 * Lets the user pick a payment option and confirm a coin purchase of the amount passed in the "id"
 * intent extra. Four option images share one selection display, which setbrek redraws from their
 * index in list. onStart calls Getinfo to fetch the minimum balance and show it in text. The
 * button calls Getinfos, which posts the amount and, on status "0", moves on to GoodmoneyActivity
 * with that amount. Getinfoss posts the same extra to a different endpoint and reports only a
 * non-zero status.
 */
package com.alvatix.stoneguest.Activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.Utils.AppUtils;
import com.alvatix.stoneguest.Utils.OneshoppHttp;
import com.alvatix.stoneguest.bean.GetmodeBean;
import com.alvatix.stoneguest.bean.GetstbBean;
import com.alvatix.stoneguest.util.MySharedPreference;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class TopupmonmeyActiviy extends BaseActivity implements View.OnClickListener {
    ImageView shitoubi, wx, yl, zfb, imas;
    /**
     * Order matters: shitoubi, wx, yl and zfb sit at indexes 0 to 3, the numbers onClick passes to
     * setbrek.
     */
    List<ImageView> list;
    Toolbar tool;
    TextView toolbarTitle,amountText,text;
    Button button;
    /**
     * Gates the button: only the value 1 lets Getinfos run, and any other value shows an
     * insufficient-balance toast instead.
     */
    int isfales = 1;
    /**
     * The raw "id" extra, used both as the displayed amount and as the num parameter of Getinfos;
     * it is null when the intent has no such extra.
     */
    String num;
    @Override
    void Layout() {
        setContentView(R.layout.fukuanfangshi_fragmit_layout);
    }

    @Override
    void Init() {
        tool = (Toolbar) findViewById(R.id.tool);
        Setlools(tool);
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        toolbarTitle.setText("选择支付方式");
        button = (Button) findViewById(R.id.button);
        button.setOnClickListener(this);
        shitoubi = (ImageView) findViewById(R.id.shitoubi);
        shitoubi.setOnClickListener(this);
        wx = (ImageView) findViewById(R.id.wx);
        wx.setOnClickListener(this);
        zfb = (ImageView) findViewById(R.id.zfb);
        zfb.setOnClickListener(this);
        yl = (ImageView) findViewById(R.id.yl);
        yl.setOnClickListener(this);
        list = new ArrayList<>();
        amountText=(TextView)findViewById(R.id.t1);
        list.add(shitoubi);
        list.add(wx);
        list.add(yl);
        list.add(zfb);
        num=getIntent().getStringExtra("id");
        // With no extra, the label reads "null" before the suffix, since string concatenation
        // turns a null reference into that word.
        amountText.setText(num+"元");
        imas = (ImageView) findViewById(R.id.imas);
        AppUtils.AddActivity(this, "TopupmonmeyActiviy");
        // text is looked up last in Init but is written by the Getinfo callback, so it must be
        // assigned before onStart's request can answer.
        text=(TextView)findViewById(R.id.text);
    }
    @Override
    protected void onStart() {
        super.onStart();
        Getinfo();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.shitoubi:
                // The selection is only drawn, not stored; Getinfos does not read which option was
                // chosen.
                setbrek(0);
                break;
            case R.id.wx:
                setbrek(1);
                break;
            case R.id.yl:
                setbrek(2);
                break;
            case R.id.zfb:
                setbrek(3);
                break;
            case R.id.button:
                if (isfales==1) {
                    Getinfos();
                }else {
                    Toast.makeText(getApplicationContext(), "您的石头币余额不足", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    /**
     * Redraws all four options in one pass. The chosen index gets the selected image, and every
     * other one gets an unselected image, which differs for index 0. For example, setbrek(2) marks
     * yl selected, gives shitoubi hsebrok, and gives wx and zfb nobrok. An index outside 0 to 3
     * leaves none selected.
     */
    public void setbrek(int dex) {
        for (int i = 0; i < list.size(); i++) {
            if (dex == i) {
                list.get(i).setImageResource(R.mipmap.yesbrok);
            } else {
                if (i == 0) {
                    list.get(i).setImageResource(R.mipmap.hsebrok);
                } else {
                    list.get(i).setImageResource(R.mipmap.nobrok);
                }
            }
        }
    }
    /**
     * Posts the purchase with a fixed sort of "1" and the amount from num, signed with a timestamp
     * made in the same call.
     */
    public void Getinfos(){
        showDialog();
        String time= AppUtils.time();
        String key = AppUtils.key_app();
        String signature= AppUtils.signature(time,key);
        OkHttpUtils.post().url(OneshoppHttp.Getduo)
                .addParams("sort","1")
                .addParams("num",num)
                .addParams("key_app",key)
                .addParams("signature",signature)
                .addParams("timestamp",time)
                .addParams("terminal","2")
                .addParams("uid", MySharedPreference.get("userid","",getApplicationContext()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(getApplicationContext(), "服务器繁忙，请稍后再试！", Toast.LENGTH_SHORT).show();
                        dismissDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        System.out.println(response+"69");
                        Gson gson=new Gson();
                        // Parsing happens only after AppUtils.Isjsonnull accepts the response; the
                        // dialog is dismissed either way.
                        if (AppUtils.Isjsonnull(response,getApplicationContext())){
                            GetmodeBean getmode=gson.fromJson(response,GetmodeBean.class);
                            // getStatus() is compared with equals, so a response with no status
                            // field would throw here.
                            if (getmode.getStatus().equals("0")){
                                // Only status "0" advances, passing num on to GoodmoneyActivity;
                                // other statuses keep the user here and show the server's message.
                                AppUtils.StartintendexActivitys(TopupmonmeyActiviy.this,GoodmoneyActivity.class,num);
                            }else {
                                Toast.makeText(getApplicationContext(), getmode.getMessage()+"", Toast.LENGTH_LONG).show();
                            }
                        }
                        dismissDialog();
                    }
                });
    }

    /**
     * Posts the "id" extra to the Getshengy endpoint. Unlike the other requests, it parses the
     * response without the Isjsonnull check and shows a toast only when status is not "0".
     */
    public void Getinfoss(){
        showDialog();
        String time= AppUtils.time();
        String key = AppUtils.key_app();
        String signature= AppUtils.signature(time,key);
        OkHttpUtils.post().url(OneshoppHttp.Getshengy)
                .addParams("id",getIntent().getStringExtra("id"))
                .addParams("key_app",key)
                .addParams("signature",signature)
                .addParams("timestamp",time)
                .addParams("terminal","2")
                .addParams("uid", MySharedPreference.get("userid","",getApplicationContext()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(getApplicationContext(), "服务器繁忙，请稍后再试！", Toast.LENGTH_SHORT).show();
                        dismissDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        System.out.println(response+"69");
                        Gson gson=new Gson();
                        GetmodeBean getmode=gson.fromJson(response,GetmodeBean.class);
                        if (!getmode.getStatus().equals("0")){
                            Toast.makeText(getApplicationContext(), getmode.getMessage()+"", Toast.LENGTH_LONG).show();
                        }
                        dismissDialog();
                    }
                });
    }
    /**
     * Requests the threshold shown under the options; because it runs from onStart, the text is
     * refreshed each time the screen becomes visible.
     */
    public void Getinfo(){
        showDialog();
        String time= AppUtils.time();
        String key = AppUtils.key_app();
        String signature= AppUtils.signature(time,key);
        OkHttpUtils.post().url(OneshoppHttp.GEtstb)
                .addParams("key_app",key)
                .addParams("signature",signature)
                .addParams("timestamp",time)
                .addParams("terminal","2")
                .addParams("uid", MySharedPreference.get("userid","",getApplicationContext()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(TopupmonmeyActiviy.this, "服务器繁忙，请稍后再试！", Toast.LENGTH_SHORT).show();
                        dismissDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        System.out.println(response+"23");
                        Gson gson=new Gson();
                        if (AppUtils.Isjsonnull(response,TopupmonmeyActiviy.this)){
                            GetstbBean getstbBean=gson.fromJson(response,GetstbBean.class);
                            // Builds the line from getResult().getCz_money(), placed between fixed
                            // text.
                            text.setText("石头币≥"+getstbBean.getResult().getCz_money()+"即可兑换");
                        }
                        dismissDialog();
                    }
                });
    }

}
