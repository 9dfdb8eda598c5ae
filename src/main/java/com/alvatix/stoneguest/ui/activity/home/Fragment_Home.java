/*
 * Builds the home screen: a banner carousel, a vertically scrolling notice line, an endlessly
 * looping gallery of platform cards, six shortcut tiles and an app update prompt. configViews
 * wires every listener after findViews has resolved the widgets, then fires four signed POST
 * requests whose replies arrive asynchronously. Each reply returns early if the fragment is
 * detached, and on status 0 refills one of the shared lists (imageList, noticeList, platformList)
 * in place, because the click handlers registered earlier index those same lists by the position
 * their widget reports. HomeAdapter presents platformList as 100000 virtual items centred on
 * 50000, and GetPlatform selects that midpoint so the gallery can scroll both ways.
 */
package com.alvatix.stoneguest.ui.activity.home;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.stoneguest.Activity.OneMaincivity;
import com.alvatix.stoneguest.Dialog.MyDialog;
import com.alvatix.stoneguest.Dialog.MyDialogOnClick;
import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.Utils.AppUtils;
import com.alvatix.stoneguest.bean.IntentEvent;
import com.alvatix.stoneguest.config.AppHttpUrl;
import com.alvatix.stoneguest.ui.Bean.HomeImageBean;
import com.alvatix.stoneguest.ui.Bean.NoticeBean;
import com.alvatix.stoneguest.ui.Bean.PlatformBean;
import com.alvatix.stoneguest.ui.activity.investment.InvestmentDetailActivity;
import com.alvatix.stoneguest.ui.activity.loan.LoanDetailActivity;
import com.alvatix.stoneguest.ui.activity.more.AnnouncementActivity;
import com.alvatix.stoneguest.ui.activity.more.AnnouncementDetailActivity;
import com.alvatix.stoneguest.ui.base.activity.BaseFragment;
import com.alvatix.stoneguest.util.HttpThread;
import com.alvatix.stoneguest.util.MySharedPreference;
import com.alvatix.stoneguest.util.Tools;
import com.alvatix.stoneguest.view.GalleryView;
import com.alvatix.stoneguest.view.MyPagerGalleryView;
import com.paradoxie.autoscrolltextview.VerticalTextview;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页
 */
public class Fragment_Home extends BaseFragment implements View.OnTouchListener, View.OnClickListener {
    /**
     * Arrow hints beside the platform gallery; onTouch hides them during a drag and onItemSelected
     * swaps their grey or blue images.
     */
    ImageView image_left, image_right;
    GalleryView galleryview;
    HomeAdapter adapter;
    MyPagerGalleryView gallery;
    VerticalTextview text;//公告列表
    LinearLayout ll_overlayout, lay_friend, lay_activity, lay_duobao, lay_choujiang, lay_qiandao, lay_notice;
    int selectpos = 0;
    /**
     * Two fallback banner drawables handed to gallery.start together with the downloaded image
     * URLs.
     */
    int[] defaulfList = new int[]{
            R.drawable.banner, R.drawable.banner
    };
    /**
     * Announcements from GetNotice; the vertical scroller's item click looks entries up here by
     * position, so its order must match noticelist.
     */
    List<NoticeBean> noticeList = new ArrayList<>();
    /**
     * Titles only, built from noticeList in the same order and fed to the vertical scroller.
     */
    ArrayList<String> noticelist = new ArrayList<>();
    /**
     * Banner records from GetAd; the banner click handler indexes this list with the gallery's
     * current index, which matches the order of the URL array built from it.
     */
    List<HomeImageBean> imageList = new ArrayList<>();
    List<String> imagelist = new ArrayList<>();
    List<String> datalist = new ArrayList<>();
    /**
     * Platform records from GetPlatform; HomeAdapter keeps a reference to this same list object,
     * so clearing or refilling it changes what the adapter shows.
     */
    List<PlatformBean> platformList = new ArrayList<>();
    TextView textView;
    //**********版本检测更新************
    String version = "", downaddress;
    /**
     * Holds the running scale animation so the next selection can cancel it before building a new
     * one.
     */
    AnimatorSet animatorSet;
    /**
     * Returns the home screen layout, whose ids findViews resolves.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * Routes taps on the six shortcut tiles by comparing the view with the stored fields; every
     * tile but the notice tile also logs a named analytics event, and the sign-in tile first
     * checks for a logged-in user.
     */
    @Override
    public void onClick(View v) {
        if (v == lay_friend) {
            MobclickAgent.onEvent(getActivity(), "invitefriends");
            Intent intent = new Intent(getActivity(), ShareActivity.class);
            startActivity(intent);
        }
        if (v == lay_activity) {
            Intent intent = new Intent(getActivity(), ActivityListActivity.class);
            startActivity(intent);
            MobclickAgent.onEvent(getActivity(), "activityzone");
        }
        if (v == lay_duobao) {
            Intent intent = new Intent(getActivity(), OneMaincivity.class);
            startActivity(intent);
            MobclickAgent.onEvent(getActivity(), "oneyuanadolphin");
        }
        if (v == lay_choujiang) {
            Intent intent = new Intent(getActivity(), LuckyTurntableActivity.class);
            startActivity(intent);
            MobclickAgent.onEvent(getActivity(), "luckyguy");
        }
        if (v == lay_qiandao) {
            // An empty stored "userid" means nobody is logged in, so instead of opening the
            // sign-in screen it posts an IntentEvent with code 1 on the default EventBus and logs
            // no event.
            if (MySharedPreference.get("userid", "", getActivity()).equals("")) {
                EventBus.getDefault().post(new IntentEvent(1));
            } else {
                Intent intent = new Intent(getActivity(), SineActivity.class);
                startActivity(intent);
                MobclickAgent.onEvent(getActivity(), "signin");
            }
        }
        if (v == lay_notice) {
            Intent intent = new Intent(getActivity(), AnnouncementActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Hides both arrows while a finger is down or moving on the platform gallery and shows them
     * again on release; returning false leaves the event unconsumed so the gallery still scrolls
     * and selects as usual.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.galleryview:
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        image_left.setVisibility(View.GONE);
                        image_right.setVisibility(View.GONE);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        image_left.setVisibility(View.GONE);
                        image_right.setVisibility(View.GONE);
                        break;
                    case MotionEvent.ACTION_UP:
                        image_left.setVisibility(View.VISIBLE);
                        image_right.setVisibility(View.VISIBLE);
                        break;
                }
                break;
        }
        return false;
    }

    /**
     * Resolves every widget field; configViews dereferences them all, so this must run first or
     * configViews fails with a NullPointerException.
     */
    @Override
    protected void findViews() {
        image_left = findById(R.id.image_left);
        image_right = findById(R.id.image_right);
        lay_friend = findById(R.id.lay_friend);
        lay_activity = findById(R.id.lay_activity);
        lay_duobao = findById(R.id.lay_duobao);
        lay_choujiang = findById(R.id.lay_choujiang);
        lay_qiandao = findById(R.id.lay_qiandao);
        lay_notice = findById(R.id.lay_notice);
        galleryview = findById(R.id.galleryview);
        gallery = findById(R.id.gallery);
        ll_overlayout = findById(R.id.ll_overlayout);
        text = findById(R.id.text);
    }

    /**
     * Registers listeners, fires the ad, notice and platform requests, configures the scroller and
     * both galleries, then reads the version name and starts the update check. The requests are
     * asynchronous, so the lists are still empty when the listeners are set; the listeners read
     * them only when tapped.
     */
    @Override
    protected void configViews() {
        galleryview.setOnTouchListener(this);
        lay_friend.setOnClickListener(this);
        lay_activity.setOnClickListener(this);
        lay_duobao.setOnClickListener(this);
        lay_choujiang.setOnClickListener(this);
        lay_qiandao.setOnClickListener(this);
        lay_notice.setOnClickListener(this);
        GetAd();
        GetNotice();
        GetPlatform();

        text.setText(15, 0, getActivity().getResources().getColor(R.color.text13));//设置属性
        text.setTextStillTime(3000);//设置停留时长间隔
        text.setAnimTime(500);//设置进入和退出的时间间隔
        // position comes from the list given to setTextList, which GetNotice fills from noticeList
        // in order, so it indexes noticeList directly.
        text.setOnItemClickListener(new VerticalTextview.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(getActivity(), AnnouncementDetailActivity.class);
                intent.putExtra("id", noticeList.get(position).getId());
                startActivity(intent);
            }
        });
        // Dispatches on the banner's link_type string: "0" opens a web page with the record's url,
        // "1" the share screen, "2" the lucky turntable, and "3" to "5" the loan, investment or
        // announcement detail with url passed as the "id" extra; any other value only logs the
        // analytics event.
        gallery.setMyOnItemClickListener(new MyPagerGalleryView.MyOnItemClickListener() {
            @Override
            public void onItemClick(int curIndex) {
                MobclickAgent.onEvent(getActivity(), "cadvertisingfigure");
                if (imageList.get(curIndex).getLink_type().equals("0")) {
                    Intent intent = new Intent(getActivity(), WebActivity.class);
                    intent.putExtra("title", imageList.get(curIndex).getLink_title());
                    intent.putExtra("url", imageList.get(curIndex).getUrl());
                    startActivity(intent);
                } else if (imageList.get(curIndex).getLink_type().equals("1")) {
                    Intent intent = new Intent(getActivity(), ShareActivity.class);
                    startActivity(intent);
                } else if (imageList.get(curIndex).getLink_type().equals("2")) {
                    Intent intent = new Intent(getActivity(), LuckyTurntableActivity.class);
                    startActivity(intent);
                } else if (imageList.get(curIndex).getLink_type().equals("3")) {
                    Intent intent = new Intent(getActivity(), LoanDetailActivity.class);
                    intent.putExtra("title", imageList.get(curIndex).getLink_title());
                    intent.putExtra("id", imageList.get(curIndex).getUrl());
                    startActivity(intent);
                } else if (imageList.get(curIndex).getLink_type().equals("4")) {
                    Intent intent = new Intent(getActivity(), InvestmentDetailActivity.class);
                    intent.putExtra("title", imageList.get(curIndex).getLink_title());
                    intent.putExtra("id", imageList.get(curIndex).getUrl());
                    startActivity(intent);
                } else if (imageList.get(curIndex).getLink_type().equals("5")) {
                    Intent intent = new Intent(getActivity(), AnnouncementDetailActivity.class);
                    intent.putExtra("title", imageList.get(curIndex).getLink_title());
                    intent.putExtra("id", imageList.get(curIndex).getUrl());
                    startActivity(intent);
                }


            }
        });
        // The lay view's tag was set to the platform's apptj_id in HomeAdapter.getView, so this
        // reads the tapped platform's id; the string concatenation turns it into text, giving
        // "null" if the tag was null.
        galleryview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Intent intent = new Intent(getActivity(), InvestmentDetailActivity.class);
                LinearLayout linearviwe = (LinearLayout) view.findViewById(R.id.lay);
                intent.putExtra("id", "" + linearviwe.getTag());
                startActivity(intent);
            }
        });
        // Each selection cancels the previous AnimatorSet, then grows the selected view from 0.7
        // to full scale and shrinks every other attached child from full scale to 0.7, each over
        // 600 ms.
        galleryview.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @SuppressLint("NewApi")
            public void onItemSelected(AdapterView<?> parent, View v,
                                       int position, long id) {
                if (animatorSet != null) {
                    animatorSet.cancel();
                    animatorSet = null;
                }
                animatorSet = new AnimatorSet();
                ObjectAnimator imgScaleUpYAnim = ObjectAnimator.ofFloat(v,
                        "scaleY", 0.7f, 1f);
                imgScaleUpYAnim.setDuration(600);
                ObjectAnimator imgScaleUpXAnim = ObjectAnimator.ofFloat(v,
                        "scaleX", 0.7f, 1f);
                imgScaleUpXAnim.setDuration(600);
                animatorSet.playTogether(imgScaleUpYAnim, imgScaleUpXAnim);
                // position is the virtual adapter index, so the grey left arrow appears only at
                // index 0; after setSelection(50000) the blue pair is what normally shows.
                if (position == 0) {
                    image_left.setImageResource(R.drawable.ic_home_arrow_left_hui);
                    image_right.setImageResource(R.drawable.ic_home_arrow_right_lan);
                } else {
                    image_left.setImageResource(R.drawable.ic_home_arrow_left_lan);
                    image_right.setImageResource(R.drawable.ic_home_arrow_right_lan);
                }
                // Walks only the children currently attached to the gallery, not all 100000
                // virtual items.
                for (int i = 0; i < parent.getChildCount(); i++) {
                    if (parent.getChildAt(i) != v) {
                        parent.getChildAt(i);
                        ObjectAnimator imgScaleDownYAnim = ObjectAnimator.ofFloat(parent.getChildAt(i),
                                "scaleY", 1f, 0.7f);
                        imgScaleDownYAnim.setDuration(600);
                        ObjectAnimator imgScaleDownXAnim = ObjectAnimator.ofFloat(parent.getChildAt(i),
                                "scaleX", 1f, 0.7f);
                        imgScaleDownXAnim.setDuration(600);
                        animatorSet.playTogether(imgScaleDownXAnim,
                                imgScaleDownYAnim);
                        animatorSet.start();
                    }
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // The returned name is unused here; getVersionName also stores it in the version field.
        try {
            getVersionName();
        } catch (Exception e) {
            e.printStackTrace();
        }
        InspectVersion();
    }

    /**
     * Posts the key_app, timestamp and signature triple from AppUtils to the ad endpoint and fills
     * the banner carousel from the reply. Every loader in this class sends the same three
     * parameters.
     */
    public void GetAd() {
        long date = System.currentTimeMillis() / 1000;
        String signature = "YOUR_SIGN_SALT" + date;
        Tools.SHA256(signature);
        String url = AppHttpUrl.GetAd;
        String timestamp=AppUtils.time();
        String key_app=AppUtils.key_app();
        String signature1=AppUtils.signature(timestamp,key_app);

        OkHttpUtils
                .post()
                        //上传
                .url(url). addParams("key_app", key_app)
                .addParams("signature", signature1)
                .addParams("timestamp", timestamp)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The tab may have been left before a reply comes: getActivity() is null then.
                        if (getActivity() == null) return;
                        Toast.makeText(getActivity(), "服务器繁忙，请稍后再试！", Toast.LENGTH_SHORT)
                                .show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Same detach guard as onError: the Toast and gallery.start below both
                        // need the activity.
                        if (getActivity() == null) return;
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            System.out.println(">>>>>>>>" + response);
                            // Only status 0 carries a result; any other status shows the server's
                            // "message" as a toast. A missing field or malformed body raises
                            // JSONException, which is printed and leaves the lists untouched.
                            int status = jsonObject.getInt("status");
                            switch (status) {
                                case 0:
                                    Gson gson = new Gson();
                                    // A TypeToken subclass is needed because a generic List class
                                    // cannot carry its element type at runtime; Gson uses the
                                    // captured type to build HomeImageBean elements.
                                    Type type = new TypeToken<List<HomeImageBean>>() {
                                    }.getType();
                                    List<HomeImageBean> ImageList = new ArrayList<HomeImageBean>();
                                    ImageList = gson.fromJson(jsonObject.getString("result"), type);
                                    // Clear then addAll rather than reassigning, because the
                                    // banner click listener keeps reading this field's list.
                                    if (imageList.size() > 0) {
                                        imageList.clear();
                                    }
                                    imageList.addAll(ImageList);
                                    // One URL per banner record, in list order; with two records
                                    // the array is [image0, image1], and curIndex 1 in the click
                                    // handler refers to imageList.get(1).
                                    String[] str_banner = new String[imageList.size()];
                                    for (int i = 0; i < imageList.size(); i++) {
                                        str_banner[i] = imageList.get(i).getImage();
                                    }
                                    gallery.start(getActivity(), str_banner, defaulfList, 3000,
                                            ll_overlayout, R.drawable.dot_focused, R.drawable.dot_normal);
                                    break;
                                default:
                                    // getBytes("utf-8") declares UnsupportedEncodingException,
                                    // which is why each loader catches it; the bytes are then
                                    // decoded with the platform default charset.
                                    Toast.makeText(getActivity(), new String(jsonObject.getString("message").toString().getBytes("utf-8")), Toast.LENGTH_SHORT).show();
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Same signed POST as GetAd, against the notice endpoint; on status 0 it refreshes both notice
     * lists and hands the titles to the vertical scroller.
     */
    public void GetNotice() {
        long date = System.currentTimeMillis() / 1000;
        String signature = "YOUR_SIGN_SALT" + date;
        Tools.SHA256(signature);
        String url = AppHttpUrl.GetNotice;
        String timestamp=AppUtils.time();
        String key_app=AppUtils.key_app();
        String signature1=AppUtils.signature(timestamp,key_app);
        OkHttpUtils
                .post()
                        //上传
                .url(url). addParams("key_app", key_app)
                .addParams("signature", signature1)
                .addParams("timestamp", timestamp)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (getActivity() == null) return;
                        Toast.makeText(getActivity(), "服务器繁忙，请稍后再试！", Toast.LENGTH_SHORT)
                                .show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (getActivity() == null) return;
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int status = jsonObject.getInt("status");
                            switch (status) {
                                case 0:
                                    Gson gson = new Gson();
                                    Type type = new TypeToken<List<NoticeBean>>() {
                                    }.getType();
                                    List<NoticeBean> NoticeList = new ArrayList<NoticeBean>();
                                    NoticeList = gson.fromJson(jsonObject.getString("result"), type);
                                    // noticeList and noticelist are cleared and rebuilt together
                                    // so that position i in the scroller is the title of
                                    // noticeList.get(i).
                                    if (noticeList.size() > 0) {
                                        noticeList.clear();
                                    }
                                    noticeList.addAll(NoticeList);
                                    if (noticelist.size() > 0) {
                                        noticelist.clear();
                                    }
                                    for (int i = 0; i < noticeList.size(); i++) {
                                        noticelist.add(noticeList.get(i).getTitle());
                                    }
                                    text.setTextList(noticelist);
                                    break;
                                default:
                                    Toast.makeText(getActivity(), new String(jsonObject.getString("message").toString().getBytes("utf-8")), Toast.LENGTH_SHORT).show();
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Shows the loading dialog, posts the signed parameters plus terminal "2", and on status 0
     * installs a new HomeAdapter over platformList.
     */
    public void GetPlatform() {

        showDialog();
        long date = System.currentTimeMillis() / 1000;
        String signature = "YOUR_SIGN_SALT" + date;
        Tools.SHA256(signature);
        String url = AppHttpUrl.GetPlatform;
        String timestamp=AppUtils.time();
        String key_app=AppUtils.key_app();
        String signature1=AppUtils.signature(timestamp,key_app);

        OkHttpUtils
                .post()
                .url(url).addParams("key_app", key_app)
                .addParams("signature", signature1)
                .addParams("timestamp", timestamp)
                .addParams("terminal", "2")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (getActivity() == null) return;
                        Toast.makeText(getActivity(), "服务器繁忙，请稍后再试！", Toast.LENGTH_SHORT)
                                .show();

                        // Dismissed in the error path too, so the dialog does not stay up after a
                        // failed request.
                        dismissDialog();
                        System.out.println(id + "errr");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (getActivity() == null) return;
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int status = jsonObject.getInt("status");
                            switch (status) {
                                case 0:
                                    Gson gson = new Gson();
                                    Type type = new TypeToken<List<PlatformBean>>() {
                                    }.getType();
                                    List<PlatformBean> PlatformList = new ArrayList<PlatformBean>();
                                    PlatformList = gson.fromJson(jsonObject.getString("result"), type);
                                    if (platformList.size() > 0) {
                                        platformList.clear();
                                    }
                                    System.out.println("63636363636" + jsonObject);
                                    platformList.addAll(PlatformList);
                                    // A fresh adapter is built on every reply, although it wraps
                                    // the same list object as before.
                                    adapter = new HomeAdapter(getActivity(), platformList);
                                    galleryview.setAdapter(adapter);
                                    // 50000 is the midpoint of the 100000 virtual positions, and
                                    // HomeAdapter maps it to list item 0, leaving about 50000
                                    // positions of scrolling room in each direction.
                                    galleryview.setSelection(50000);
                                    break;
                                default:
                                    Toast.makeText(getActivity(), new String(jsonObject.getString("message").toString().getBytes("utf-8")), Toast.LENGTH_SHORT).show();
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        // Placed after the try/catch so it also runs when the status is non-zero
                        // or the JSON fails to parse.
                        dismissDialog();
                    }
                });
    }

    /**
     * 平台推荐的无限循环画廊适配器，以 50000 为中心把索引映射到列表位置
     */
    public class HomeAdapter extends BaseAdapter {
        /**
         * The same list instance as the fragment's platformList, not a copy.
         */
        private List<PlatformBean> datalist;
        private Activity activity;

        public HomeAdapter(Activity activity, List<PlatformBean> datalist) {
            this.activity = activity;
            this.datalist = datalist;
        }

        /**
         * An empty list reports zero items, which keeps getView from running its modulo by
         * datalist.size(); otherwise 100000 virtual items make the gallery appear endless.
         */
        @Override
        public int getCount() {
            if (datalist.isEmpty()) {
                return 0;
            }
            return 100000;
        }

        /**
         * Returns the virtual index itself, not a PlatformBean; a caller needing the record must
         * map the index as getView does.
         */
        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Maps the virtual index onto the list: indices from 50000 up count forward from item 0,
         * and indices below count backward from the last item. With 3 items, 50000→0, 50001→1,
         * 49999→3+0-1=2, 49998→3+(-1)-1=1 and 49997→3+(-2)-1=0, so the cycle runs on without a
         * break across the midpoint.
         */
        @Override
        public View getView(int index, View convertView, ViewGroup parent) {
            HoldView holdView = null;
            int position = 0;
            System.out.println("index>>>>>>>>>>>>>>>" + index);
            if (index < 50000) {
                // Java's % keeps the sign of the dividend, so (index - 49999) % size lies between
                // -(size-1) and 0, and adding size - 1 keeps the result in 0..size-1.
                position = datalist.size() + (index - 49999) % datalist.size() - 1;
                System.out.println("position1>>>>>>>>>>>>>>>" + position);
            } else {
                position = (index - 50000) % datalist.size();
                System.out.println("position2>>>>>>>>>>>>>>>" + position);
            }
            // View-holder reuse: a recycled row keeps its HoldView in the tag, so findViewById
            // runs once per inflated row.
            if (convertView == null) {
                holdView = new HoldView();
                convertView = LayoutInflater.from(activity).inflate(R.layout.layout_home, null);
                holdView.iv_logo = (ImageView) convertView.findViewById(R.id.iv_logo);
                holdView.iv_toubiao = (ImageView) convertView.findViewById(R.id.iv_toubiao);
                holdView.tv_pj = (TextView) convertView.findViewById(R.id.tv_pj);
                holdView.tv_stb = (TextView) convertView.findViewById(R.id.tv_stb);
                holdView.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
                holdView.tv_toubiao = (TextView) convertView.findViewById(R.id.tv_toubiao);
                holdView.tv_lilv = (TextView) convertView.findViewById(R.id.tv_lilv);
                holdView.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
                holdView.lay = (LinearLayout) convertView.findViewById(R.id.lay);
                convertView.setTag(holdView);
            } else {
                holdView = (HoldView) convertView.getTag();
            }

            Tools.ImageLoaderShow(activity, datalist.get(position).getApptj_logo(), holdView.iv_logo);
            holdView.tv_title.setText(datalist.get(position).getApptj_title());
            holdView.tv_pj.setText("评级" + datalist.get(position).getApptj_xy());
            holdView.tv_stb.setText(datalist.get(position).getApptj_stb() + "!");
            holdView.tv_money.setText(datalist.get(position).getApptj_money() + "元起");
            // The fragment's gallery click handler reads this tag back as the platform id for the
            // detail screen.
            holdView.lay.setTag(datalist.get(position).getApptj_id());
            holdView.tv_toubiao.setText(datalist.get(position).getApptj_terminal());
            holdView.tv_lilv.setText(datalist.get(position).getApptj_lilv() + "%");
            // Only an exact match on this terminal string picks the diannaotoubiao drawable; every
            // other non-null value gets shoujitoubiao.
            if (datalist.get(position).getApptj_terminal().equals("电脑投标")) {
                holdView.iv_toubiao.setImageResource(R.drawable.diannaotoubiao);
            } else {
                holdView.iv_toubiao.setImageResource(R.drawable.shoujitoubiao);
            }
            return convertView;
        }

        /**
         * Caches the child views of one inflated layout_home row.
         */
        class HoldView {
            ImageView iv_logo, iv_toubiao;
            TextView tv_pj, tv_stb, tv_money, tv_toubiao, tv_lilv, tv_title;
            LinearLayout lay;
        }
    }

    /**
     * Scrolling of the notice titles is started here and stopped in onPause, so it runs only while
     * the fragment is resumed.
     */
    @Override
    public void onResume() {
        super.onResume();

        text.startAutoScroll();
    }

    @Override
    public void onPause() {
        super.onPause();
        text.stopAutoScroll();
    }
    /**
     * Sends the signed parameters, terminal "2" and the installed version name; on status 0 it
     * shows an update prompt with result's message and keeps result's url in downaddress for the
     * dialog buttons.
     */
    public void InspectVersion() {
        long date = System.currentTimeMillis() / 1000;
        String signature = "YOUR_SIGN_SALT" + date;
        Tools.SHA256(signature);
        String url = AppHttpUrl.InspectVersion;
        String timestamp=AppUtils.time();
        String key_app=AppUtils.key_app();
        String signature1=AppUtils.signature(timestamp,key_app);
        // Stays null when getVersionName throws, for example when the fragment is not attached.
        String vername = null;
        try {
            vername = getVersionName();
        } catch (Exception e) {
            e.printStackTrace();
        }

        OkHttpUtils
                .post()
                .url(url).addParams("key_app", key_app)
                .addParams("signature", signature1)
                .addParams("timestamp", timestamp)
                .addParams("terminal", "2")
                .addParams("version", vername)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (getActivity() == null) return;
                        Toast.makeText(getActivity(), "服务器繁忙，请稍后再试！", Toast.LENGTH_SHORT)
                                .show();
                        System.out.println(e.getMessage() + "erre");

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (getActivity() == null) return;
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            System.out.println(response + "is");
                            int status = jsonObject.getInt("status");
                            // Status -25 is swallowed with no toast; any other non-zero status
                            // shows the server message.
                            switch (status) {
                                case 0:
                                    JSONObject result = jsonObject.getJSONObject("result");
                                    downaddress = result.getString("url");

                                    // Only the exact string "1" selects the one-option dialog; any
                                    // other is_forced value, including "0", gets the two-option
                                    // dialog.
                                    if (result.getString("is_forced").equals("1")) {

                                        //返回1表示强制更新

                                        new MyDialog(getActivity(), MyDialog.DIALOG_ONEOPTION, "温馨提示", result.getString("message"), new MyDialogOnClick() {
                                            @Override
                                            public void sureOnClick(View v) {
                                                // Confirming both starts an HttpThread on the
                                                // address and opens the same address through an
                                                // ACTION_VIEW intent for that URI.
                                                HttpThread th = new HttpThread(downaddress);
                                                th.start();
                                                Uri uri = Uri.parse(downaddress);
                                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                                startActivity(intent);
                                            }

                                            @Override
                                            public void cancleOnClick(View v) {
                                            }
                                        }).show();

                                    } else {

                                        new MyDialog(getActivity(), MyDialog.DIALOG_TWOOPTION, "温馨提示", result.getString("message"), new MyDialogOnClick() {
                                            @Override
                                            public void sureOnClick(View v) {
                                                HttpThread th = new HttpThread(downaddress);
                                                th.start();
                                                Uri uri = Uri.parse(downaddress);
                                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                                startActivity(intent);
                                            }

                                            @Override
                                            public void cancleOnClick(View v) {
                                            }
                                        }).show();


                                    }
                                    break;
                                case -25:
                                    break;
                                default:
                                    Toast.makeText(getActivity(), new String(jsonObject.getString("message").toString().getBytes("utf-8")), Toast.LENGTH_SHORT).show();
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }
    /**
     * Reads versionName of this app's own package, stores it in the version field and returns it;
     * getActivity() is dereferenced, so a call while detached throws, and both callers wrap it in
     * try/catch.
     */
    private String getVersionName() throws Exception {
        PackageManager packageManager = getActivity().getPackageManager();
        PackageInfo packInfo = packageManager.getPackageInfo(
                getActivity().getPackageName(), 0);
        version = packInfo.versionName;
        System.out.println("-version--->" + version);
        return version;
    }

}
