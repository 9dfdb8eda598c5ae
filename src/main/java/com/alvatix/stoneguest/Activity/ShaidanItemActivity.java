/*
 * Shows one shared-order post, chosen by the "shareid" intent extra and fetched again each time
 * the screen starts. Init binds the toolbar, the round avatar, three picture slots and the text
 * views. onStart then picks the request from the "type" extra: "1" runs getshareconte, which also
 * sends the stored user id, and any other value runs Getmainshare. Both requests are signed from a
 * fresh timestamp and app key. Both show the progress dialog before sending, dismiss it in every
 * callback, and fill the same views from a LishiItemBean when its status is zero.
 */
package com.alvatix.stoneguest.Activity;

import android.support.v7.widget.Toolbar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.Utils.AppUtils;
import com.alvatix.stoneguest.Utils.OneshoppHttp;
import com.alvatix.stoneguest.bean.LishiItemBean;
import com.alvatix.stoneguest.ui.RectangleView;
import com.alvatix.stoneguest.util.MySharedPreference;
import com.alvatix.stoneguest.util.Tools;
import com.wx.ovalimageview.RoundImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * The request callbacks write to the view fields that Init assigns, so Init must have run before
 * onStart sends a request.
 */
public class ShaidanItemActivity extends BaseActivity {


    Toolbar tool;
    TextView toolbarTitle;
    /**
     * Id of the share to load, taken from the "shareid" extra in Init. It is sent as "id" by
     * getshareconte and as "sid" by Getmainshare.
     */
    String shareid;
    RoundImageView imgs;
    /**
     * Up to three post pictures go into image1, image2 and image3, in the order the response lists
     * them.
     */
    RectangleView image1;
    RectangleView image2;
    RectangleView image3;
    /**
     * timess shows the share time, while times (further down) shows the announce time; the two
     * names are easy to swap by mistake.
     */
    TextView timess;
    TextView name;

    String urlimg;
    TextView sharetitle;
    TextView qihao;
    TextView sum;
    TextView goods;
    TextView times;
    TextView contexts;

    @Override
    void Init() {

        tool = (Toolbar) findViewById(R.id.tool);
        Setlools(tool);
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        toolbarTitle.setText("晒单分享");
        shareid=getIntent().getStringExtra("shareid");
        imgs= (RoundImageView) findViewById(R.id.imgs);

        image1= (RectangleView) findViewById(R.id.image1);
        image2= (RectangleView) findViewById(R.id.image2);
        image3= (RectangleView) findViewById(R.id.image3);
        timess= (TextView) findViewById(R.id.time);
        name= (TextView) findViewById(R.id.name);
        sharetitle= (TextView) findViewById(R.id.sharetitle);
        qihao= (TextView) findViewById(R.id.qihao);
        sum= (TextView) findViewById(R.id.sum);
        goods= (TextView) findViewById(R.id.goods);
        times= (TextView) findViewById(R.id.times);
        contexts= (TextView) findViewById(R.id.contexts);
        // Registers this screen with AppUtils under the name "ShaidanItemActivity".
        AppUtils.AddActivity(this,"ShaidanItemActivity");
    }

    @Override
    void Layout() {
        // Layout supplies the view tree that the findViewById calls in Init search, so every id
        // used there must exist in shaidan_item_layout.
        setContentView(R.layout.shaidan_item_layout);
    }



    @Override
    protected void onStart() {
        // This runs on every start, including a return from another screen, so the post is
        // requested again each time.
        super.onStart();
        // Only the exact string "1" selects the user-specific request; any other value, for
        // example "2", falls through to Getmainshare.
        if(getIntent().getStringExtra("type").equals("1")){
            getshareconte();
            System.out.println("user");
        }else{
            Getmainshare();
        }

    }

    /**
     * Loads the share from OneshoppHttp.GETxiang, sending the share id as "id" plus the user id
     * from MySharedPreference, which is the empty string when none is stored.
     */
    public void getshareconte(){
        showDialog();
        String timestamp= AppUtils.time();
        String key=AppUtils.key_app();
        // The signature is derived from this timestamp and key, so all three are sent together
        // from the same call.
        String sigtanre= AppUtils.signature(timestamp,key);

        OkHttpUtils
                .post()
                .url(OneshoppHttp.GETxiang)
                .addParams("key_app", key)
                .addParams("id", shareid)
                .addParams("signature", sigtanre)
                .addParams("timestamp", timestamp)
                .addParams("terminal", "2")
                .addParams("uid", MySharedPreference.get("userid","",getApplicationContext()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network failure a short toast is shown and the dialog closed; the
                        // views keep whatever they already held.
                        Toast.makeText(ShaidanItemActivity.this,"服务器繁忙，请稍后再试！",Toast.LENGTH_SHORT).show();
                        dismissDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson=new Gson();

                        // The response is parsed only when AppUtils.Isjsonnull accepts it;
                        // otherwise nothing is written to the views and only the dialog is closed
                        // below.
                        if(AppUtils.Isjsonnull(response,getApplicationContext())) {
                            LishiItemBean lishiBean=gson.fromJson(response, LishiItemBean.class);

                            // The status is parsed as an integer, so "0" and "00" both count as
                            // success, and a non-numeric status throws NumberFormatException.
                            // Getmainshare compares the string to "0" exactly instead.
                            if(Integer.valueOf(lishiBean.getStatus())==0){
                                name.setText(lishiBean.getResult().getPhone());
                                timess.setText(lishiBean.getResult().getShare_time());
                                sharetitle.setText(lishiBean.getResult().getTitle());
                                qihao.setText(lishiBean.getResult().getPeriod_id());
                                sum.setText(lishiBean.getResult().getBuy_count());
                                // Appending "" makes setText receive a CharSequence whatever type
                                // getAccount returns.
                                goods.setText(lishiBean.getResult().getAccount()+"");
                                Tools.ImageLoaderShow(ShaidanItemActivity.this,lishiBean.getResult().getHeadimg(),imgs);
                                times.setText(lishiBean.getResult().getAnnounce_time());
                                contexts.setText(lishiBean.getResult().getContent());
                                // The picture count decides how many slots are filled. With 2
                                // pictures, image1 and image2 load and image3 keeps its previous
                                // content. A count of 0 or more than 3 reaches default and loads
                                // none.
                                switch (lishiBean.getResult().getImages().size()){
                                    case 1:
                                        Tools.ImageLoaderShow(ShaidanItemActivity.this,lishiBean.getResult().getImages().get(0),image1);
                                        break;
                                    case 2:
                                        Tools.ImageLoaderShow(ShaidanItemActivity.this,lishiBean.getResult().getImages().get(0),image1);
                                        Tools.ImageLoaderShow(ShaidanItemActivity.this,lishiBean.getResult().getImages().get(1),image2);
                                        break;
                                    case 3:
                                        Tools.ImageLoaderShow(ShaidanItemActivity.this,lishiBean.getResult().getImages().get(0),image1);
                                        Tools.ImageLoaderShow(ShaidanItemActivity.this,lishiBean.getResult().getImages().get(1),image2);
                                        Tools.ImageLoaderShow(ShaidanItemActivity.this,lishiBean.getResult().getImages().get(2),image3);
                                        break;
                                    default:
                                        break;
                                }
                            }else{
                                // A non-zero status shows the server message in a long toast; the
                                // "" prefix turns a null message into the text "null".
                                Toast.makeText(ShaidanItemActivity.this,""+lishiBean.getMessage(),Toast.LENGTH_LONG).show();
                            }

                        }

                        // Reached after both success and error statuses, so the dialog closes once
                        // any parsed or rejected response has been handled.
                        dismissDialog();
                    }
                });
    }


    /**
     * Loads the same kind of post from OneshoppHttp.GEtitemShaidan, sending the id as "sid" and no
     * user id, then fills the views as getshareconte does.
     */
    public void Getmainshare(){
        showDialog();
        String timestamp= AppUtils.time();
        String key=AppUtils.key_app();
        String sigtanre= AppUtils.signature(timestamp,key);

        OkHttpUtils
                .post()
                .url(OneshoppHttp.GEtitemShaidan)
                .addParams("key_app", key)
                .addParams("sid", shareid)
                .addParams("signature", sigtanre)
                .addParams("timestamp", timestamp)
                .addParams("terminal", "2")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(ShaidanItemActivity.this,"服务器繁忙，请稍后再试！",Toast.LENGTH_SHORT).show();
                        dismissDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson=new Gson();
                        System.out.println(response+"123");

                        if(AppUtils.Isjsonnull(response,getApplicationContext())) {
                            LishiItemBean lishiBean=gson.fromJson(response, LishiItemBean.class);
                            // This is an exact string comparison: "00" counts as a failure here,
                            // and a null status throws.
                            if(lishiBean.getStatus().equals("0")){
                                name.setText(lishiBean.getResult().getPhone());
                                timess.setText(lishiBean.getResult().getShare_time());
                                sharetitle.setText(lishiBean.getResult().getTitle());
                                qihao.setText(lishiBean.getResult().getPeriod_id());
                                sum.setText(lishiBean.getResult().getBuy_count());
                                goods.setText(lishiBean.getResult().getAccount()+"");
                                times.setText(lishiBean.getResult().getAnnounce_time());
                                contexts.setText(lishiBean.getResult().getContent());
                                Tools.ImageLoaderShow(ShaidanItemActivity.this,lishiBean.getResult().getHeadimg(),imgs);
                                // Same slot mapping as getshareconte: indexes 0, 1 and 2 go to
                                // image1, image2 and image3, and other counts load nothing.
                                switch (lishiBean.getResult().getImages().size()){
                                    case 1:
                                        Tools.ImageLoaderShow(ShaidanItemActivity.this,lishiBean.getResult().getImages().get(0),image1);
                                        break;
                                    case 2:
                                        Tools.ImageLoaderShow(ShaidanItemActivity.this,lishiBean.getResult().getImages().get(0),image1);
                                        Tools.ImageLoaderShow(ShaidanItemActivity.this,lishiBean.getResult().getImages().get(1),image2);
                                        break;
                                    case 3:
                                        Tools.ImageLoaderShow(ShaidanItemActivity.this,lishiBean.getResult().getImages().get(0),image1);
                                        Tools.ImageLoaderShow(ShaidanItemActivity.this,lishiBean.getResult().getImages().get(1),image2);
                                        Tools.ImageLoaderShow(ShaidanItemActivity.this,lishiBean.getResult().getImages().get(2),image3);
                                        break;
                                    default:
                                        break;
                                }
                            }else{
                                Toast.makeText(ShaidanItemActivity.this,""+lishiBean.getMessage(),Toast.LENGTH_LONG).show();
                            }

                        }
                        // Closes the dialog for both status outcomes, matching onError.
                        dismissDialog();
                    }
                });
    }
}
