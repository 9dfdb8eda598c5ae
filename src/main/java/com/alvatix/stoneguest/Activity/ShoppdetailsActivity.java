/*
 * Shows the detail screen for one draw item in one of three modes, chosen by the "url" intent
 * extra: "3" for an open period with a quantity picker, "1" for a finished draw with its winner,
 * and any other value for a period being revealed with a countdown. onStart starts the matching
 * signed POST request and calls types() to switch panels, and each response callback fills the
 * banner and labels. The callbacks also store shared fields (hid, sid, titles, imgurl, cany,
 * iscard) that later clicks forward to other screens. GoodNext asks for the next period of the
 * same goods and reopens this screen in mode "3".
 */
package com.alvatix.stoneguest.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.alvatix.stoneguest.Dialog.MyDialog;
import com.alvatix.stoneguest.Dialog.MyDialogOnClick;
import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.Utils.AppUtils;
import com.alvatix.stoneguest.Utils.GlideImageLoader;
import com.alvatix.stoneguest.Utils.GlisdeImagesLoaderS;
import com.alvatix.stoneguest.Utils.OneshoppHttp;
import com.alvatix.stoneguest.bean.DuobaoBean;
import com.alvatix.stoneguest.bean.GetmodeBean;
import com.alvatix.stoneguest.bean.IntentEvent;
import com.alvatix.stoneguest.bean.ShoppxianghqBean;
import com.alvatix.stoneguest.bean.ZhengzaiBean;
import com.alvatix.stoneguest.bean.zhongjiangBean;
import com.alvatix.stoneguest.ui.PullViewPage;
import com.alvatix.stoneguest.ui.activity.MainActivity;
import com.alvatix.stoneguest.util.MySharedPreference;
import com.alvatix.stoneguest.util.Tools;
import com.wx.ovalimageview.RoundImageView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerClickListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

/**
 * 商品详情界面
 */

public class ShoppdetailsActivity extends BaseActivity implements View.OnClickListener {
    Banner banner;
    TextView titleView, qihao, num, neirong;
    Toolbar tool;
    TextView jia, jian, stringtext, baowei;
    ProgressBar perog;
    /**
     * Rebuilt as an empty list on every onStart; each fetch callback then appends the server's
     * image URLs to it before handing it to the banner.
     */
    List<String> images;  //轮播图
    TextView phone, nums, goods, times, spqihao;
    TextView duobaohao, login, canyxd, lijiduobao;

    TextView quanbu, jisuan, title, daojishi, liji, stattxt, jisuanxq;
    LinearLayout wangqi, benqi;
    /**
     * hid holds the period id and sid the goods id, both taken from a fetch result; clicks read
     * them, so they stay null until a response has arrived.
     */
    String titles, sid, imgurl, idstr, hid;
    LinearLayout shaidanlayout;
    CardView startcard;
    LinearLayout stopcard, stopline;
    Handler hand;
    /**
     * Remaining reveal countdown in milliseconds; set from the server's full time multiplied by
     * 1000, then lowered by 10 on each handler tick.
     */
    int daojishitime;
    /**
     * Participation count from Getlist, sent on as the "cy" extra when the user buys.
     */
    String cany;
    /**
     * Winner avatar, loaded only by Zhongjianinfo.
     */
    RoundImageView zhongjianid;


    @Override
    void Init() {
        zhongjianid = findViewById(R.id.zhongjianid);
        login = findViewById(R.id.login);
        tool = findViewById(R.id.tool);
        booton = findViewById(R.id.booton);
        startshop = findViewById(R.id.startshop);
        stopshopp = findViewById(R.id.stopshopp);
        logoicard = findViewById(R.id.logoicard);
        startcard = findViewById(R.id.startcard);
        stopcard = (LinearLayout) findViewById(R.id.stopcard);
        stopline = findViewById(R.id.stopline);
        shaidanlayout = findViewById(R.id.shaidan);
        jisuan = findViewById(R.id.jisuan);
        wangqi = findViewById(R.id.wangqi);
        benqi = findViewById(R.id.benqi);
        title = findViewById(R.id.title);
        quanbu = findViewById(R.id.quanbu);
        jisuanxq = findViewById(R.id.jisuanxq);
        daojishi = (TextView) findViewById(R.id.daojishi);
        canyxd = (TextView) findViewById(R.id.canyxd);
        spqihao = findViewById(R.id.spqihao);
        login.setOnClickListener(this);
        canyxd.setOnClickListener(this);
        nums = (TextView) findViewById(R.id.nums);
        phone = findViewById(R.id.phone);
        goods = findViewById(R.id.goods);
        times = findViewById(R.id.time);
        jisuanxq.setOnClickListener(this);
        wangqi.setOnClickListener(this);
        benqi.setOnClickListener(this);
        jisuan.setOnClickListener(this);
        shaidanlayout.setOnClickListener(this);
        // Passes the toolbar to Setlools, defined outside this class.
        Setlools(tool);
        titleView = (TextView) findViewById(R.id.toolbar_title);
        jia = (TextView) findViewById(R.id.jia);
        jian = (TextView) findViewById(R.id.jian);
        stattxt = (TextView) findViewById(R.id.stattxt);  //状态显示
        baowei = (TextView) findViewById(R.id.baowei);
        neirong = (TextView) findViewById(R.id.neirong);
        qihao = (TextView) findViewById(R.id.qihao);
        num = (TextView) findViewById(R.id.num);
        shengy = (TextView) findViewById(R.id.shengy);
        perog = (ProgressBar) findViewById(R.id.perog);  //当前进度
        jia.setOnClickListener(this);
        baowei.setOnClickListener(this);
        jian.setOnClickListener(this);
        stringtext = (TextView) findViewById(R.id.stringtxt);
        lijiduobao = (TextView) findViewById(R.id.lijiduobao);
        liji = findViewById(R.id.liji);
        liji.setOnClickListener(this);
        lijiduobao.setOnClickListener(this);
        titleView.setText("夺宝详情");
        banner = (Banner) findViewById(R.id.banner);
        banner.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void OnBannerClick(int position) {

            }
        });
        // Registers this screen with AppUtils under its class name; the finish paths below call
        // AppUtils.DeleActivty after finish().
        AppUtils.AddActivity(this, "ShoppdetailsActivity");
    }

    /**
     * qiihaodi is the period id stored by jiexioainffo and sent by Getinfo as "id"; before that it
     * is null, and ""+qiihaodi sends the text "null".
     */
    String qiihaodi,Gid="";

    @Override
    protected void onStart() {
        // onStart runs each time the screen becomes visible, so returning from another screen
        // repeats the request and rebuilds the image list from empty.
        super.onStart();
        images = new ArrayList<>();
        String typestr = getIntent().getStringExtra("url");
        // Mode "3" also hides the login card here, because types(3) falls to the default branch
        // and changes no visibility.
        if (typestr.equals("3")) {
            Getlist();
            logoicard.setVisibility(View.GONE);
        } else if (typestr.equals("1")) {
            Zhongjianinfo(); //获得详情
        } else {
            jiexioainffo();  //显示正在揭晓过程中
        }
        // The requests above are asynchronous, so these panel changes apply before any response
        // arrives; later, loginshopp can make the login card visible again.
        types(Integer.valueOf(typestr));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown reposts itself until it reaches 0; a closed screen stops it.
        if (hand != null) hand.removeCallbacksAndMessages(null);
    }

    /*
        未登录时提示登录，否则获得夺宝号
     */
    public void Login() {
        // An empty stored userid means no one is logged in; the login label's click then opens a
        // dialog, and confirming it goes to MainActivity with id "1" and closes this screen. This
        // replaces the listener that Init set on the label.
        if (MySharedPreference.get("userid", "", getApplicationContext()).equals("")) {
            login();
            login.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyDialog myDialog = new MyDialog(ShoppdetailsActivity.this, MyDialog.DIALOG_TWOOPTION, "", "请先登录", new MyDialogOnClick() {
                        @Override
                        public void sureOnClick(View v) {
                            Intent intent = new Intent(ShoppdetailsActivity.this, MainActivity.class);
                            intent.putExtra("id", "1");
                            startActivity(intent);
                            finish();
                            AppUtils.DeleActivty();
                        }

                        @Override
                        public void cancleOnClick(View v) {

                        }
                    });
                    myDialog.show();
                }
            });
        } else {
            // Logged in: fetch this user's numbers for the current period.
            Getinfo();
        }
    }

    /**
     * Mode marker forwarded to IssueActivity as text: 1 by default, 3 after a successful winner
     * fetch, 2 after a successful reveal fetch.
     */
    int iscard = 1;

    //根据不同的状态显示不同的界面
    public void types(int indextype) {
        // Case 1 is a finished draw: it shows the stopped panel and login card and hides the start
        // panel, bottom bar and countdown card. Case 2 is a reveal in progress: it hides the login
        // card and bottom bar and shows the countdown card. Both mark the status label in red.
        switch (indextype) {
            case 1:
                stopcard.setVisibility(View.VISIBLE);
                logoicard.setVisibility(View.VISIBLE);
                startshop.setVisibility(View.GONE);
                stopshopp.setVisibility(View.VISIBLE);
                booton.setVisibility(View.GONE);
                startcard.setVisibility(View.GONE);
                stopcard.setVisibility(View.VISIBLE);
                stopline.setVisibility(View.GONE);
                stattxt.setBackgroundResource(R.drawable.shoppdetails_yesgood);
                stattxt.setTextColor(Color.parseColor("#e1472b"));
                stattxt.setText("获奖公布");
                break;
            case 2:
                logoicard.setVisibility(View.GONE);
                booton.setVisibility(View.GONE);
                stopline.setVisibility(View.VISIBLE);
                startcard.setVisibility(View.VISIBLE);
                stattxt.setBackgroundResource(R.drawable.shoppdetails_yesgood);
                stattxt.setTextColor(Color.parseColor("#e1472b"));
                stattxt.setText("即将揭晓");
                break;
            default:
                break;
        }
    }


    PullViewPage pullViewPage;

    @Override
    void Layout() {
        // Must run before Init, because each findViewById there looks up this layout.
        setContentView(R.layout.shoppdetails_layout);
    }

    /*
    //点击事件
     */
    int i = 1;

    @Override
    public void onClick(View view) {
        // The quantity is kept at 1 or more: from 1, minus stays at 1; plus twice then shows 3. It
        // has no upper limit, and the buy actions read the label text rather than i.
        switch (view.getId()) {
            case R.id.shaidan:
                Intent intents = new Intent(ShoppdetailsActivity.this, ShaidanActivity.class);
                intents.putExtra("type", "6");
                // sid is the goods id, so the shared-order screen opens by goods rather than by
                // period.
                intents.putExtra("id",sid);
                startActivity(intents);
                break;
            case R.id.jian:
                if (i == 1) {
                    i = 1;
                } else {
                    i--;
                }
                stringtext.setText("" + i);
                break;
            case R.id.jia:
                i++;
                stringtext.setText("" + i);
                break;

            case R.id.canyxd:
                // Requests the next period of the same goods.
                GoodNext();  //获取下一期商品
                break;

            case R.id.jisuan:
                // Both calculation entries open AlculateActivity with the current period id hid.
                AppUtils.StartintendexActivitys(ShoppdetailsActivity.this, AlculateActivity.class,hid);
                break;
            case R.id.jisuanxq:
                AppUtils.StartintendexActivitys(ShoppdetailsActivity.this, AlculateActivity.class,hid);
                break;
            case R.id.login:
                // Posts IntentEvent(1) on the default EventBus for other subscribers, then closes
                // this screen. Login() can swap out this handler.
                EventBus.getDefault().post(new IntentEvent(1));
                finish();
                AppUtils.DeleActivty();
                break;
            case R.id.quanbu:
                // Quanbu only gets its click listener in loginshopp, so this case runs only after
                // the user's numbers have been shown. It sends idstr, the period id and the title.
                Intent intentst = new Intent(ShoppdetailsActivity.this, MysnatchhaoActivity.class);
                intentst.putExtra("id", idstr);
                intentst.putExtra("type", "3");
                intentst.putExtra("qihaqo", ""+hid);
                intentst.putExtra("titles", ""+titles);
                startActivity(intentst);
                break;

            case R.id.benqi:
                // Opens participants using the intent's pid rather than the period id hid.
                AppUtils.StartintendexActivitys(ShoppdetailsActivity.this,ParticipateActivity.class,getIntent().getStringExtra("id"));
                //获得本期详情
                break;

            case R.id.wangqi:
                // Past periods get the goods id, the current period id and the mode marker iscard
                // as text.
                AppUtils.StartintendexActivitys(ShoppdetailsActivity.this, IssueActivity.class, sid,hid,""+iscard);                //获取往期详情
                break;
            case R.id.baowei:
                // Shares the login check of the lijiduobao case below; the only difference is type
                // "2" here versus "1" there. Both pass period id, image, title, chosen quantity
                // and participation count to ConfirmsnatchActivity.
                if (MySharedPreference.get("userid", "", getApplicationContext()).equals("")) {
                    MyDialog myDialog = new MyDialog(ShoppdetailsActivity.this, MyDialog.DIALOG_TWOOPTION, "", "请先登录", new MyDialogOnClick() {
                        @Override
                        public void sureOnClick(View v) {
                            Intent intent = new Intent(ShoppdetailsActivity.this, MainActivity.class);
                            intent.putExtra("id", "1");
                            startActivity(intent);
                            finish();
                            AppUtils.DeleActivty();
                        }

                        @Override
                        public void cancleOnClick(View v) {

                        }
                    });
                    myDialog.show();
                } else {
                    String nums = stringtext.getText().toString();
                    Intent  inten=new Intent(ShoppdetailsActivity.this,ConfirmsnatchActivity.class);
                    inten.putExtra("id",hid);
                    inten.putExtra("url",imgurl);
                    inten.putExtra("title",titles);
                    inten.putExtra("num",nums);
                    inten.putExtra("cy",cany);
                    inten.putExtra("type","2");
                    startActivity(inten);
                }
                break;

            case R.id.lijiduobao:
                if (MySharedPreference.get("userid", "", getApplicationContext()).equals("")) {
                    MyDialog myDialog = new MyDialog(ShoppdetailsActivity.this, MyDialog.DIALOG_TWOOPTION, "", "请先登录", new MyDialogOnClick() {
                        @Override
                        public void sureOnClick(View v) {
                            Intent intent = new Intent(ShoppdetailsActivity.this, MainActivity.class);
                            intent.putExtra("id", "1");
                            startActivity(intent);
                            finish();
                            AppUtils.DeleActivty();
                        }

                        @Override
                        public void cancleOnClick(View v) {

                        }
                    });
                    myDialog.show();
                } else {
                    // Reads the quantity from the label, which mirrors i after any plus or minus
                    // click.
                    String num = stringtext.getText().toString();
                    Intent intent = new Intent(ShoppdetailsActivity.this, ConfirmsnatchActivity.class);
                    intent.putExtra("id",hid);
                    intent.putExtra("url",imgurl);
                    intent.putExtra("title",titles);
                    intent.putExtra("num",num);
                    intent.putExtra("cy",cany);
                    intent.putExtra("type", "1");
                    startActivity(intent);
                }
                break;

            case R.id.liji:
                GoodNext();
                break;
        }
    }


    /*
    //显示登录提示卡片
     */
    public void login() {
        logoicard.setVisibility(View.VISIBLE);
    }


    /*
    //显示夺宝号
     */
    public void loginshopp(String hao, int types) {
        // Shows the user's draw number text on the login card, clears the login prompt and enables
        // the "all numbers" button. Only type 3, used when there is more than one number, makes
        // that button visible. Types 1 and 2 leave its visibility unchanged.
        duobaohao = (TextView) findViewById(R.id.duobaohao);
        logoicard.setVisibility(View.VISIBLE);
        login.setText("");
        quanbu.setOnClickListener(this);
        duobaohao.setText("" + hao);
        switch (types) {
            case 3:
                quanbu.setVisibility(View.VISIBLE);
                //显示全部按钮
                break;
        }
    }

    LinearLayout booton, startshop, stopshopp;
    CardView logoicard;

    /*
    获得商品的基本信息
     */
    public void Getlist() {
        showDialog();
        // Each request is signed with a timestamp, the app key and a signature that AppUtils
        // derives from both; terminal is always "2".
        String time = AppUtils.time();
        String appkey = AppUtils.key_app();
        String key = AppUtils.signature(time, appkey);
        OkHttpUtils.post().url(OneshoppHttp.Getshopp)
               .addParams("pid",getIntent().getStringExtra("id"))
                .addParams("key_app", appkey)
                .addParams("signature", key)
                .addParams("timestamp", time)
                .addParams("terminal", "2")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(getApplicationContext(), "服务器繁忙，请稍后再试！", Toast.LENGTH_SHORT).show();
                        // Both callbacks close the progress dialog, so it stays up until this
                        // request ends.
                        dismissDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        System.out.println("pid"+getIntent().getStringExtra("id"));
                        System.out.println(response+"236");
                        // Isjsonnull screens the raw response before Gson parsing; a status of "0"
                        // means success, and otherwise the server message is shown.
                        if (AppUtils.Isjsonnull(response, getApplicationContext())) {
                            ShoppxianghqBean shoppxianghqBean = gson.fromJson(response, ShoppxianghqBean.class);
                            if (shoppxianghqBean.getStatus().equals("0")) {
                                for (int j = 0; j < shoppxianghqBean.getResult().getImgs().size(); j++) {
                                    images.add(shoppxianghqBean.getResult().getImgs().get(j));
                                }
                                // A sort id of 0 selects the GlisdeImagesLoaderS image loader; any
                                // other value selects GlideImageLoader.
                                if (Integer.valueOf(shoppxianghqBean.getResult().getSort_id())==0){
                                    banner.setImageLoader(new GlisdeImagesLoaderS());
                                }else{
                                    banner.setImageLoader(new GlideImageLoader());
                                }
                                banner.setImages(images);
                                banner.start();
                                title.setText("" + shoppxianghqBean.getResult().getTitle());
                                neirong.setText("" + shoppxianghqBean.getResult().getIntroduction());
                                qihao.setText("" + shoppxianghqBean.getResult().getId());
                                // The bar's maximum is the total participant slots and its
                                // progress is the number taken, so 30 of 100 fills it 30%.
                                perog.setMax(Integer.parseInt(shoppxianghqBean.getResult().getParticipants_count()));
                                perog.setProgress(Integer.parseInt("" + shoppxianghqBean.getResult().getPartake()));
                                num.setText("" + shoppxianghqBean.getResult().getParticipants_count());
                                shengy.setText("" + shoppxianghqBean.getResult().getRest());
                                // These stored values feed the later clicks: hid is the period,
                                // sid the goods, and titles, imgurl and cany go to the confirm
                                // screen.
                                hid = shoppxianghqBean.getResult().getId();
                                sid = shoppxianghqBean.getResult().getGid();
                                titles=shoppxianghqBean.getResult().getTitle();
                                imgurl=shoppxianghqBean.getResult().getImage();
                                cany=shoppxianghqBean.getResult().getPartake();
                            } else {
                                Toast.makeText(ShoppdetailsActivity.this, "" + shoppxianghqBean.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        }
                        dismissDialog();
                    }
                });
    }


    /*
    //获得当前用户再最后一期的夺宝号
     */
    public void Getinfo() {
        showDialog();

        String time = AppUtils.time();
        String appkey = AppUtils.key_app();
        String key = AppUtils.signature(time, appkey);
        // Looks up the logged-in user's numbers for the period stored in qiihaodi.
        OkHttpUtils.post().url(OneshoppHttp.GetShopp)
                .addParams("id", ""+qiihaodi)
                .addParams("key_app", appkey)
                .addParams("signature", key)
                .addParams("timestamp", time)
                .addParams("terminal", "2")
                .addParams("uid", MySharedPreference.get("userid", "", getApplicationContext()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(ShoppdetailsActivity.this, "服务器繁忙，请稍后再试！", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        if (AppUtils.Isjsonnull(response, getApplicationContext())) {
                            System.out.println(response + "11212");
                            DuobaoBean duobaoBean = gson.fromJson(response, DuobaoBean.class);
                            if (Integer.valueOf(duobaoBean.getStatus()) == 0) {
                                // Zero numbers shows the "not joined" text; exactly one shows that
                                // number; more shows the first plus "..." with type 3, so with
                                // three numbers the first is shown and the "all" button appears.
                                if (duobaoBean.getResult().size() == 0) {
                                    loginshopp("你本期还没有参与任何夺宝", 1);
                                } else if (duobaoBean.getResult().size() == 1) {
                                    loginshopp("你的夺宝号为:" + duobaoBean.getResult().get(0), 2);
                                } else {
                                    loginshopp("你的夺宝号为:" + duobaoBean.getResult().get(0) + "...", 3);
                                }
                            } else {
                                Toast.makeText(ShoppdetailsActivity.this, "" + duobaoBean.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        }

                    }
                });
        dismissDialog();
    }

    /*
    //
    详情里面活动结束后中奖的基本信息
     */

    public void Zhongjianinfo() {
        showDialog();
        String time = AppUtils.time();
        String appkey = AppUtils.key_app();
        String key = AppUtils.signature(time, appkey);
        // Fetches the finished draw for the intent's pid, sending the stored userid; when logged
        // out that value is empty.
        OkHttpUtils.post().url(OneshoppHttp.Getshoppshaidn)
                .addParams("pid", getIntent().getStringExtra("id"))
                .addParams("key_app", appkey)
                .addParams("signature", key)
                .addParams("timestamp", time)
                .addParams("terminal", "2")
                .addParams("uid", MySharedPreference.get("userid", "", getApplicationContext()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(getApplicationContext(), "服务器繁忙，请稍后再试！", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        System.out.println(response+"65");
                        if (AppUtils.Isjsonnull(response, getApplicationContext())) {
                            zhongjiangBean zhongjiangBean = gson.fromJson(response, com.alvatix.stoneguest.bean.zhongjiangBean.class);
                            if (Integer.valueOf(zhongjiangBean.getStatus()) == 0) {
                                // A successful winner fetch sets iscard to 3, which is later
                                // passed to the past-periods screen.
                                iscard=3;
                                for (int j = 0; j < zhongjiangBean.getResult().getImgs().size(); j++) {
                                    images.add(zhongjiangBean.getResult().getImgs().get(j));
                                }
                                if (Integer.valueOf(zhongjiangBean.getResult().getSort_id())==0){
                                    banner.setImageLoader(new GlisdeImagesLoaderS());
                                }else{
                                    banner.setImageLoader(new GlideImageLoader());
                                }
                                banner.setImages(images);
                                banner.start();
                                title.setText("" + zhongjiangBean.getResult().getTitle());
                                neirong.setText("" + zhongjiangBean.getResult().getIntroduction());
                                qihao.setText("" + zhongjiangBean.getResult().getId());
                                goods.setText(zhongjiangBean.getResult().getAccount());
                                times.setText(zhongjiangBean.getResult().getAnnounce_time());
                                nums.setText(zhongjiangBean.getResult().getBuy_count());
                                phone.setText(zhongjiangBean.getResult().getPhone());
                                titles=zhongjiangBean.getResult().getTitle();
                                Tools.ImageLoaderShow(ShoppdetailsActivity.this, String.valueOf(zhongjiangBean.getResult().getHeadimg()), zhongjianid);
                                hid = zhongjiangBean.getResult().getId();
                                sid = zhongjiangBean.getResult().getGid();
                                spqihao.setText(""+hid);
                                System.out.println(zhongjiangBean.getResult().getIs_buy()+"65664654");
                                // Is_buy drives the number line: 0 shows nothing, 1 shows the "not
                                // joined" text, and any other value is printed with "..." and type
                                // 3. For example "5" shows 5 followed by "..." and the "all"
                                // button.
                                switch (Integer.valueOf(zhongjiangBean.getResult().getIs_buy())) {
                                    case 0:
                                        break;
                                    case 1:
                                        loginshopp("你本期还没有参与任何夺宝", 1);
                                        break;
                                    default:
                                        loginshopp("你的夺宝号为:" + zhongjiangBean.getResult().getIs_buy() + "...", 3);
                                        break;
                                }
                            } else {
                                Toast.makeText(ShoppdetailsActivity.this, "" + zhongjiangBean.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                });
        dismissDialog();
    }


    /*
   //正在揭晓页面
    */

    public void jiexioainffo() {
        showDialog();
        String time = AppUtils.time();
        String appkey = AppUtils.key_app();
        String key = AppUtils.signature(time, appkey);
        // Fetches the period being revealed; unlike Getlist it also keeps qiihaodi and starts the
        // countdown.
        OkHttpUtils.post().url(OneshoppHttp.Getshoppjiexie)
                .addParams("pid", getIntent().getStringExtra("id"))
                .addParams("key_app", appkey)
                .addParams("signature", key)
                .addParams("timestamp", time)
                .addParams("terminal", "2")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(getApplicationContext(), "服务器繁忙，请稍后再试！", Toast.LENGTH_SHORT).show();
                    }


                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        System.out.println("pid"+getIntent().getStringExtra("id"));
                        System.out.println(response+"zhengz");
                        if (AppUtils.Isjsonnull(response, getApplicationContext())) {
                            ZhengzaiBean zhengzaiBean = gson.fromJson(response, ZhengzaiBean.class);
                            if (Integer.valueOf(zhengzaiBean.getStatus()) == 0) {
                                  iscard=2;
                                for (int j = 0; j < zhengzaiBean.getResult().getImgs().size(); j++) {
                                    images.add(zhengzaiBean.getResult().getImgs().get(j));
                                }
                                if (Integer.valueOf(zhengzaiBean.getResult().getSort_id())==0){
                                    banner.setImageLoader(new GlisdeImagesLoaderS());
                                }else{
                                    banner.setImageLoader(new GlideImageLoader());
                                }
                                banner.setImages(images);
                                banner.start();
                                title.setText("" + zhengzaiBean.getResult().getTitle());
                                neirong.setText("" + zhengzaiBean.getResult().getIntroduction());
                                qihao.setText("" + zhengzaiBean.getResult().getId());
                                // Stored for Getinfo, which sends it as the period id.
                                qiihaodi = ""+zhengzaiBean.getResult().getId();
                                perog.setMax(Integer.parseInt(zhengzaiBean.getResult().getParticipants_count()));
                                perog.setProgress(Integer.parseInt("" + zhengzaiBean.getResult().getPartake()));
                                num.setText("" + zhengzaiBean.getResult().getParticipants_count());
                                shengy.setText("" + zhengzaiBean.getResult().getRest());
                                hid = zhengzaiBean.getResult().getId();
                                sid = zhengzaiBean.getResult().getGid();
                                // Full time is in seconds; multiplying by 1000 below gives
                                // milliseconds, so 90 becomes 90000.
                                daojishitime = zhengzaiBean.getResult().getFull_time();
                                // Drops the old handler's pending ticks, so a repeat onStart
                                // cannot leave two countdowns changing the same label.
                                if (hand != null) hand.removeCallbacksAndMessages(null);
                                hand = new Handler();
                                System.out.println(daojishitime + "size");
                                daojishitime = daojishitime * 1000;
                                // Zero means no time is left, so the label shows the calculating
                                // text and no ticks are posted.
                                if (daojishitime == 0) {
                                    daojishi.setText("正在计算");
                                } else {
                                    // 每10毫秒刷新一次倒计时
                                    hand.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Each tick subtracts 10 ms and reposts itself until
                                            // the value hits 0. Because the starting value is a
                                            // multiple of 1000, it reaches 0 exactly: from 90000
                                            // it takes 9000 ticks.
                                            if (daojishitime == 0) {

                                            } else {
                                                daojishitime = daojishitime - 10;
                                                daojishi.setText(times("" + daojishitime));
                                                hand.postDelayed(this, 10);
                                            }
                                        }
                                    }, 10);
                                }

                            } else {
                                Toast.makeText(ShoppdetailsActivity.this, "" + zhengzaiBean.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                });
        dismissDialog();
    }

    TextView shengy;

    public void Setdoaji() {

    }

    /**
     * Treats the millisecond count as a Date and formats minutes, seconds and milliseconds, then
     * drops the last digit to show hundredths. With a whole-hour time zone offset, 89990 formats
     * as 01:29:990 and returns 01:29:99; hours are not shown, so the minutes wrap at 60.
     */
    public String times(String inttime) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("mm:ss:SSS");
        long lt = new Long(inttime);
        Date date = new Date(lt);
        String times = simpleDateFormat.format(date);
        return times.substring(0, times.length() - 1);
    }



    /*
    //获得下一期商品
     */
    public void GoodNext() {
        // Triggered by both the canyxd and liji clicks.
        showDialog();
        String time = AppUtils.time();
        // The app key is final, but only time, key and sid are read when the request is built.
        // Until a fetch has set sid, ""+sid sends the text "null" rather than a null parameter.
        final String appkey = AppUtils.key_app();
        String key = AppUtils.signature(time, appkey);
        OkHttpUtils.post().url(OneshoppHttp.Getxiayiqi)
                .addParams("key_app", appkey)
                .addParams("signature", key)
                .addParams("timestamp", time)
                .addParams("terminal", "2")
                .addParams("gid", ""+sid)  //商品id
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(getApplicationContext(), "服务器繁忙，请稍后再试！", Toast.LENGTH_SHORT).show();
                        dismissDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        System.out.println(response + "qihao");
                        if (AppUtils.Isjsonnull(response, ShoppdetailsActivity.this)) {
                            GetmodeBean getmode = gson.fromJson(response, GetmodeBean.class);
                            // A result of -1 opens the goods type list and keeps this screen. Any
                            // other result is taken as the next period, which reopens this
                            // activity with it and mode "3", and this instance finishes so only
                            // one copy stays on the stack.
                            if (Integer.valueOf(getmode.getResult()) == -1) {
                                AppUtils.StartintentActivity(ShoppdetailsActivity.this, ShopptypeActivity.class);
                            } else {
                                AppUtils.StartintendexActivitys(ShoppdetailsActivity.this, ShoppdetailsActivity.class, getmode.getResult() + "", "3");
                                finish();
                            }
                        }
                        dismissDialog();
                    }
                });
    }
}
