/*
 * Shows a lucky-wheel lottery page: eight award cells ringed round a go button, the draw rules, a
 * scrolling list of recent winners, and the user's free-draw count and coin balance. onCreate
 * checks a stored user id and authentication flag, then LuckyWheelPage posts a signed request and
 * fills the ring from the returned awards. A tap on go calls GoLottery and starts a ChangeThread,
 * which steps a highlight round the ring by posting messages to the main-thread handler. A helper
 * thread ends the steady spin after five seconds and sets the stop cell from awardIndex. When the
 * highlight stops, the handler shows the award popup and frees the button.
 */
package com.alvatix.stoneguest.ui.activity.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.stoneguest.Dialog.HomeDialog;
import com.alvatix.stoneguest.Dialog.MyDialog;
import com.alvatix.stoneguest.Dialog.MyDialogOnClick;
import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.Utils.AppUtils;
import com.alvatix.stoneguest.config.AppHttpUrl;
import com.alvatix.stoneguest.ui.Bean.LotteriesBean;
import com.alvatix.stoneguest.ui.Bean.LuckyWheel;
import com.alvatix.stoneguest.ui.activity.MainActivity;
import com.alvatix.stoneguest.ui.activity.personal.DrawDetailActivity;
import com.alvatix.stoneguest.ui.activity.personal.UserInforActivity;
import com.alvatix.stoneguest.ui.base.activity.PageBaseActivity;
import com.alvatix.stoneguest.util.MySharedPreference;
import com.alvatix.stoneguest.util.TimeTaskScroll;
import com.alvatix.stoneguest.util.Tools;
import com.alvatix.stoneguest.view.MarqueeText;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class LuckyTurntableActivity extends PageBaseActivity {
    /**
     * Views bound by ButterKnife.bind in onCreate. Cells are named by their place in a 3x3 grid,
     * 01 to 09. Place 05 gets no award and no highlight; the other eight form the ring.
     */
    @BindView(R.id.tv_titlename)
    TextView tvTitlename;
    @BindView(R.id.bt_chou)
    Button bt_chou;
    @BindView(R.id.iv_01)
    ImageView iv01;
    @BindView(R.id.iv_02)
    ImageView iv02;
    @BindView(R.id.iv_03)
    ImageView iv03;
    @BindView(R.id.iv_04)
    ImageView iv04;
    @BindView(R.id.iv_06)
    ImageView iv06;
    @BindView(R.id.iv_07)
    ImageView iv07;
    @BindView(R.id.iv_08)
    ImageView iv08;
    @BindView(R.id.iv_09)
    ImageView iv09;
    @BindView(R.id.tv_01)
    TextView tv01;
    @BindView(R.id.tv_02)
    TextView tv02;
    @BindView(R.id.tv_03)
    TextView tv03;
    @BindView(R.id.tv_04)
    TextView tv04;
    @BindView(R.id.tv_05)
    TextView tv05;
    @BindView(R.id.tv_06)
    TextView tv06;
    @BindView(R.id.tv_07)
    TextView tv07;
    @BindView(R.id.tv_08)
    TextView tv08;
    @BindView(R.id.tv_09)
    TextView tv09;
    @BindView(R.id.ll_01)
    LinearLayout ll01;
    @BindView(R.id.ll_02)
    LinearLayout ll02;
    @BindView(R.id.ll_03)
    LinearLayout ll03;
    @BindView(R.id.ll_04)
    LinearLayout ll04;
    @BindView(R.id.ll_05)
    LinearLayout ll05;
    @BindView(R.id.ll_06)
    LinearLayout ll06;
    @BindView(R.id.ll_07)
    LinearLayout ll07;
    @BindView(R.id.ll_08)
    LinearLayout ll08;
    @BindView(R.id.ll_09)
    LinearLayout ll09;
    @BindView(R.id.rl_changjiang)
    RelativeLayout rlChangjiang;
    @BindView(R.id.iv_go)
    ImageView ivGo;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.list)
    ListView listview;
    @BindView(R.id.tv_005)
    TextView tv005;
    @BindView(R.id.tv_lottery_title)
    MarqueeText tv_lottery_title;
    /**
     * Null until the first successful page reply. It is replaced on each reload, and GoLottery
     * triggers a reload after every draw.
     */
    LuckyWheel luckyWheel;
    List<LotteriesBean> LotteriesList = new ArrayList<LotteriesBean>();
    /**
     * Winner lines shown by the TimeTaskScroll task; the same list object is cleared and refilled
     * on each page load.
     */
    List<String> datelist = new ArrayList<String>();
    /**
     * Cancelled and replaced on each page load, and cancelled again in onDestroy.
     */
    Timer scrollTimer = new Timer();
    PopupWindow popwindow;
    /**
     * Empty means the current draw has no result yet. GoLottery clears it before sending its
     * request and sets it from the reply.
     */
    String award_id = "";
    /**
     * Ring index, 0 to 7, of the drawn award in getAwards(). It is -1 before any matched reply and
     * is not reset between draws. An award id that matches none of the first eight awards keeps
     * the previous value.
     */
    int awardIndex = -1;

    /**
     * Message codes for the handler: one highlight step, or the end of a spin.
     */
    private static final int CHANGIMAGE = 0;

    private static final int CHANGSTARTBUT = 1;
    /**
     * Sleep in milliseconds after each of the first five steps, so the highlight speeds up into
     * the steady phase.
     */
    private int[] StartUp = {500, 400, 300, 180, 120};//启动转速
    /**
     * Four lengthening delays, then the single Finish step: five slow closing steps in all, which
     * is the 5 that checkfruit takes off.
     */
    private int[] Moreover = {150, 320, 550, 800};//减速转速
    private int[] Finish = {900};//完成转速
    private ChangeThread changeThread;
    private SoundPool sp;
    private HashMap<Object, Object> spMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lucky_turntable);
        ButterKnife.bind(this);
        // The title and the details button are set before the login checks, so they work even when
        // a dialog is shown.
        tvTitlename.setText("幸运转盘");
        bt_chou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), DrawDetailActivity.class);
                startActivity(intent);
            }
        });

        // An empty stored user id means no login. Confirming stores luckfrom "1" and opens
        // MainActivity with id "1"; either choice finishes this screen.
        if (MySharedPreference.get("userid", "", getApplicationContext()).equals("")) {
            new MyDialog(LuckyTurntableActivity.this, MyDialog.DIALOG_TWOOPTION, "", "请先登录", new MyDialogOnClick() {
                @Override
                public void sureOnClick(View v) {
                    MySharedPreference.save("luckfrom", "1", getApplicationContext());
                    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                    intent.putExtra("id", "1");
                    startActivity(intent);
                    finish();
                }

                @Override
                public void cancleOnClick(View v) {
                    finish();
                }
            }).show();
        } else if (MySharedPreference.get("isauthentication", "", getApplicationContext()).equals("0")) {
            // Only the exact value "0" asks for authentication; an empty or any other value goes
            // on to load the page.
            new MyDialog(LuckyTurntableActivity.this, MyDialog.DIALOG_TWOOPTION, "", "请先实名认证", new MyDialogOnClick() {
                @Override
                public void sureOnClick(View v) {
                    Intent intent = new Intent(getApplicationContext(), UserInforActivity.class);
                    startActivity(intent);
                    finish();
                }

                @Override
                public void cancleOnClick(View v) {
                    finish();
                }
            }).show();
        } else {
            // The page loads only on this branch, so luckyWheel stays null behind either dialog.
            LuckyWheelPage();
        }
    }


    @OnClick(R.id.iv_go)
    public void OnClick(View view) {
        // lottery_count is compared as the string "0", and stb must be a decimal integer string or
        // the tap throws. Confirming the first dialog finishes the activity. The second dialog
        // asks before spending 100 coins. Any other case starts the draw without a prompt. Until
        // the page has loaded there is nothing to draw from.
        if (luckyWheel == null) return;
        if (luckyWheel.getLottery_count().equals("0") && Integer.valueOf(luckyWheel.getStb()) < 100) {
            HomeDialog dialog = new HomeDialog(LuckyTurntableActivity.this, HomeDialog.DIALOG_TWOOPTION, "石头币不足", "投资做任务可以赚取更多石头币哦~", "确定", "取消", R.drawable.ic_gold_cry, new MyDialogOnClick() {
                @Override
                public void sureOnClick(View v) {
                    finish();
                }

                @Override
                public void cancleOnClick(View v) {

                }
            });
            dialog.show();
        } else if (luckyWheel.getLottery_count().equals("0") && Integer.valueOf(luckyWheel.getStb()) >= 100) {
            HomeDialog dialog = new HomeDialog(LuckyTurntableActivity.this, HomeDialog.DIALOG_TWOOPTION, "石头币充足", "消耗100石头币就可以参与抽奖哦~", "马上抽奖", "下次再抽", R.drawable.ic_gold_happy, new MyDialogOnClick() {
                @Override
                public void sureOnClick(View v) {
                    // The drawing flag blocks a second spin while one is running or waiting for
                    // its result.
                    if (!drawing) {
                        // The request goes out first and the spin starts at once; the reply
                        // arrives later through GoLottery's callback.
                        GoLottery();
                        ivGo.setImageResource(R.drawable.bt_go_no);
                        scrolling = true;
                        drawing = true;
                        // The stop cell is read only when these five seconds end. It comes from
                        // whatever awardIndex holds at that moment, and then the steady phase is
                        // released.
                        new Thread() {
                            public void run() {
                                try {
                                    sleep(5000);
                                    fruit = awardIndex;
                                    scrolling = false;
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }.start();

                        // The new thread runs the start-up steps and then keeps stepping while
                        // scrolling stays true.
                        changeThread = new ChangeThread();
                        changeThread.start();
                    }
                }

                @Override
                public void cancleOnClick(View v) {

                }
            });
            dialog.show();
        } else {

            // lottery_count is not "0", so a free draw is used and no cost prompt is shown.
            if (!drawing) {
                GoLottery();
                ivGo.setImageResource(R.drawable.bt_go_no);
                scrolling = true;
                drawing = true;
                new Thread() {
                    public void run() {
                        try {
                            sleep(5000);
                            fruit = awardIndex;
                            scrolling = false;
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }.start();

                changeThread = new ChangeThread();
                changeThread.start();
            }

        }
    }

    /**
     * Builds a full-screen popup that announces the award and offers another draw. It needs
     * luckyWheel loaded and award_id set.
     */
    private void inpopw() {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_lucky, null);
        popwindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // A tap on the backdrop closes the popup.
        view.findViewById(R.id.dialogline).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popwindow.dismiss();
            }
        });
        TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
        // Looks the drawn award up by id among all awards. If none matches, the text keeps its
        // layout default.
        for (int i = 0; i < luckyWheel.getAwards().size(); i++) {
            if (award_id.equals(luckyWheel.getAwards().get(i).getAward_id())) {
                tv_content.setText("恭喜获得" + luckyWheel.getAwards().get(i).getName());
                System.out.print(">>奖品>" + luckyWheel.getAwards().get(i).getName());
            }
        }
        view.findViewById(R.id.tv_dis).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popwindow.dismiss();
            }
        });
        // Repeats the same three-way cost check as OnClick. The check reads luckyWheel, which
        // holds new counts only once the reload that GoLottery started has replied.
        view.findViewById(R.id.iv_continue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popwindow.dismiss();


                if (luckyWheel.getLottery_count().equals("0") && Integer.valueOf(luckyWheel.getStb()) < 100) {
                    HomeDialog dialog = new HomeDialog(LuckyTurntableActivity.this, HomeDialog.DIALOG_TWOOPTION, "石头币不足", "投资做任务可以赚取更多石头币哦~", "确定", "取消", R.drawable.ic_gold_cry, new MyDialogOnClick() {
                        @Override
                        public void sureOnClick(View v) {
                            finish();
                        }

                        @Override
                        public void cancleOnClick(View v) {

                        }
                    });
                    dialog.show();
                } else if (luckyWheel.getLottery_count().equals("0") && Integer.valueOf(luckyWheel.getStb()) >= 100) {
                    HomeDialog dialog = new HomeDialog(LuckyTurntableActivity.this, HomeDialog.DIALOG_TWOOPTION, "石头币充足", "消耗100石头币就可以参与抽奖哦~", "马上抽奖", "下次再抽", R.drawable.ic_gold_happy, new MyDialogOnClick() {
                        @Override
                        public void sureOnClick(View v) {
                            popwindow.dismiss();
                            if (!drawing) {
                                GoLottery();
                                ivGo.setImageResource(R.drawable.bt_go_no);
                                scrolling = true;
                                drawing = true;
                                new Thread() {
                                    public void run() {
                                        try {
                                            sleep(5000);
                                            fruit = awardIndex;
                                            scrolling = false;
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }.start();
                                changeThread = new ChangeThread();
                                changeThread.start();
                            }

                        }

                        @Override
                        public void cancleOnClick(View v) {

                        }
                    });
                    dialog.show();
                } else {

                    popwindow.dismiss();
                    // This branch sets the flags before calling GoLottery. The reply still comes
                    // later, so the order makes no difference to the spin.
                    if (!drawing) {
                        ivGo.setImageResource(R.drawable.bt_go_no);
                        scrolling = true;
                        drawing = true;
                        GoLottery();
                        new Thread() {
                            public void run() {
                                try {
                                    sleep(5000);
                                    fruit = awardIndex;
                                    scrolling = false;
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }.start();
                        changeThread = new ChangeThread();
                        changeThread.start();
                    }


                }

            }
        });

        // The anchor view only supplies a window; the popup is centred on the screen.
        popwindow.showAtLocation(bt_chou, Gravity.CENTER, 0, 0);
    }

    /**
     * Loads the page data. On status 0 it parses result into a LuckyWheel and fills the rules, the
     * count line, the winner ticker and the eight cells.
     */
    public void LuckyWheelPage() {
        long timestamp = System.currentTimeMillis() / 1000;
        String signatureBef = "SIGN_SECRET_PLACEHOLDER" + timestamp;
        Tools.SHA256(signatureBef);
        String url = AppHttpUrl.LuckyWheelPage;
        // The timestamp, app key and signature from AppUtils are the values sent with the request.
        String timestamp1 = AppUtils.time();
        String key_app = AppUtils.key_app();
        String signature1 = AppUtils.signature(timestamp1, key_app);
        OkHttpUtils
                .post()
                .url(url)
                .addParams("key_app", key_app)
                .addParams("signature", signature1)
                .addParams("timestamp", timestamp1)
                .addParams("userid", MySharedPreference.get("userid", "", getApplicationContext()))
                .build()
                .execute(new StringCallback() {
                    // A network error only shows a toast, so luckyWheel and the screen keep their
                    // previous state.
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Toast.makeText(getApplicationContext(), "服务器繁忙，请稍后再试！", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            System.out.println(">>>>>>>>" + response);
                            // Status 0 is success. Any other status shows the server's message and
                            // leaves the page as it was.
                            int status = jsonObject.getInt("status");
                            switch (status) {
                                case 0:
                                    String result = jsonObject.getString("result");
                                    Gson gson = new Gson();
                                    // A TypeToken gives Gson the target type to bind result to.
                                    Type type = new TypeToken<LuckyWheel>() {
                                    }.getType();
                                    luckyWheel = gson.fromJson(result, type);
                                    tv_content.setText(Html.fromHtml(luckyWheel.getRules()));
                                    tv_lottery_title.setText("您还有" + luckyWheel.getLottery_count() + "次免费抽奖机会，" + luckyWheel.getStb() + "石头币");
                                    // The list is cleared first, so a reload replaces the winner
                                    // lines instead of adding to them.
                                    datelist.clear();
                                    for (int i = 0; i < luckyWheel.getLotteries().size(); i++) {
                                        datelist.add("恭喜 " + luckyWheel.getLotteries().get(i).getPhone() + " 获得" + luckyWheel.getLotteries().get(i).getAward());

                                    }
                                    // A cancelled Timer cannot schedule again, so a fresh one is
                                    // made. Only one scroll task runs after each reload.
                                    scrollTimer.cancel();
                                    scrollTimer = new Timer();
                                    // Moves the winner list every 20 ms, starting after 20 ms.
                                    scrollTimer.schedule(new TimeTaskScroll(LuckyTurntableActivity.this, listview, datelist), 20, 20);
                                    // Award i goes to ring place i, clockwise from the top-left: 0
                                    // to 01, 1 to 02, 2 to 03, 3 to 06, 4 to 09, 5 to 08, 6 to 07,
                                    // 7 to 04. This matches the cell order in ChangeImage. Fewer
                                    // than eight awards throws here, because only JSON and
                                    // encoding exceptions are caught.
                                    Tools.ImageLoaderShow(LuckyTurntableActivity.this, luckyWheel.getAwards().get(0).getImage(), iv01);
                                    tv01.setText(luckyWheel.getAwards().get(0).getName());
                                    Tools.ImageLoaderShow(LuckyTurntableActivity.this, luckyWheel.getAwards().get(1).getImage(), iv02);
                                    tv02.setText(luckyWheel.getAwards().get(1).getName());
                                    Tools.ImageLoaderShow(LuckyTurntableActivity.this, luckyWheel.getAwards().get(2).getImage(), iv03);
                                    tv03.setText(luckyWheel.getAwards().get(2).getName());
                                    Tools.ImageLoaderShow(LuckyTurntableActivity.this, luckyWheel.getAwards().get(7).getImage(), iv04);
                                    tv04.setText(luckyWheel.getAwards().get(7).getName());
                                    Tools.ImageLoaderShow(LuckyTurntableActivity.this, luckyWheel.getAwards().get(3).getImage(), iv06);
                                    tv06.setText(luckyWheel.getAwards().get(3).getName());
                                    Tools.ImageLoaderShow(LuckyTurntableActivity.this, luckyWheel.getAwards().get(6).getImage(), iv07);
                                    tv07.setText(luckyWheel.getAwards().get(6).getName());
                                    Tools.ImageLoaderShow(LuckyTurntableActivity.this, luckyWheel.getAwards().get(5).getImage(), iv08);
                                    tv08.setText(luckyWheel.getAwards().get(5).getName());
                                    Tools.ImageLoaderShow(LuckyTurntableActivity.this, luckyWheel.getAwards().get(4).getImage(), iv09);
                                    tv09.setText(luckyWheel.getAwards().get(4).getName());
                                    break;
                                default:
                                    // The message is turned into UTF-8 bytes and back into a
                                    // String before it is shown.
                                    Toast.makeText(getApplicationContext(), new String(jsonObject.getString("message").toString().getBytes("utf-8")), Toast.LENGTH_SHORT).show();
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

    // -------------滚动---------------------------------------------------------------------

    private int image_num = 8;// 一圈的图片数量
    /**
     * Set true when a draw starts and false by the five-second helper thread. ChangeThread's
     * steady loop polls it.
     */
    private boolean scrolling = false;// 是否在匀速滚动，随着用户点击开始改变状态
    /**
     * True from the start of a draw until the handler's CHANGSTARTBUT case or stopDraw clears it.
     * onResume uses it to restart an interrupted spin.
     */
    private boolean drawing = false;// 是否正在抽奖中.

    /**
     * Written by the helper thread from awardIndex and read by checkfruit when the steady phase
     * ends.
     */
    private int fruit = 0; // 设置要停下的地方

    /**
     * Never reset, so each spin starts from the cell where the last one stopped (sum % 8). That
     * keeps ChangeImage's lit-and-previous pair in step.
     */
    private int sum = 0;// 总步数

    /**
     * Made on the main thread, so its messages run there. ChangeThread posts here so that views
     * are only changed on the main thread.
     */
    private Handler handler = new Handler() {

        @Override
        @SuppressLint("HandlerLeak")
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case CHANGIMAGE:
                    Bundle bundle = msg.getData();
                    // imageid is the running sum after the step, which ChangeImage reduces to a
                    // cell.
                    ChangeImage(bundle.getInt("imageid"));
                    break;
                case CHANGSTARTBUT:
                    // A draw whose reply has not come yet has no award to announce; its reply
                    // shows the popup, or stops the draw if it fails.
                    if (!award_id.equals("")) inpopw();
                    ivGo.setImageResource(R.drawable.bt_go);
                    // Cleared here rather than in ChangeThread, so a new spin can begin only after
                    // the wheel has stopped.
                    drawing = false;
                    break;
                default:
                    break;
            }
        }
    };

    // 计算停到目标位置还需走的步数
    public int checkfruit() {
        // Maps fruit 1 to 7 to itself and every other value, including 0 and the initial -1, to 8.
        // Eight lands on cell 0, since 8 % 8 is 0.
        int fruit_id = 0;
        if (fruit == 1) {
            fruit_id = 1;
        } else if (fruit == 2) {
            fruit_id = 2;
        } else if (fruit == 3) {
            fruit_id = 3;
        } else if (fruit == 4) {
            fruit_id = 4;
        } else if (fruit == 5) {
            fruit_id = 5;
        } else if (fruit == 6) {
            fruit_id = 6;
        } else if (fruit == 7) {
            fruit_id = 7;
        } else {
            fruit_id = 8;
        }
        // Example: sum 37 sits on cell 5. For fruit 2 this gives 2 + 8 - 5 = 5, which is raised
        // below to 13, so the wheel ends at sum 50, which is cell 2. The total is always between 8
        // and 16 steps, so the value returned is between 3 and 11.
        fruit_id = fruit_id + image_num - sum % image_num;// 从当前位置走到目标位置的步数
        if (fruit_id < 8) {
            fruit_id = fruit_id + image_num;// 如果比正常滚动次数还少，则加上固定滚动次数，做到多滚一圈的效果
        }
        fruit_id = fruit_id - 5;// 减去之后减速和结束阶段要走的5步
        Log.i("计算再走几步", "当前图片编号+" + (sum % image_num) + " ;计算剩余步数：" + (fruit_id + 5));    //显示距离终点的距离
        return fruit_id;
    }

    /**
     * 改变图片方法
     * <p>
     * 抽奖位置从左上角起顺时针：0/1/2/3/4/5/6/7
     *
     * @param imageId 当前总步数
     */
    protected void ChangeImage(int imageId) {
        // Ring cell of this step, counted clockwise from the top-left as in the javadoc.
        int cell = imageId % image_num;
        // The frame background swaps on every step, so it blinks as the highlight moves.
        if (cell % 2 == 0) {
            rlChangjiang.setBackgroundResource(R.drawable.bg_zhuan);
        } else {
            rlChangjiang.setBackgroundResource(R.drawable.bg_zhuan_two);
        }

        // Each call lights the current cell and resets only the cell before it in the ring. The
        // highlight must therefore move one cell per call, or an earlier cell stays lit.
        if (cell == 0) {
            ll01.setBackgroundResource(R.drawable.bg_jiangping);
            ll04.setBackgroundResource(R.drawable.bg_anniu);
        } else if (cell == 1) {
            ll01.setBackgroundResource(R.drawable.bg_anniu);
            ll02.setBackgroundResource(R.drawable.bg_jiangping);
        } else if (cell == 2) {
            ll02.setBackgroundResource(R.drawable.bg_anniu);
            ll03.setBackgroundResource(R.drawable.bg_jiangping);
        } else if (cell == 3) {
            ll03.setBackgroundResource(R.drawable.bg_anniu);
            ll06.setBackgroundResource(R.drawable.bg_jiangping);
        } else if (cell == 4) {
            ll06.setBackgroundResource(R.drawable.bg_anniu);
            ll09.setBackgroundResource(R.drawable.bg_jiangping);
        } else if (cell == 5) {
            ll08.setBackgroundResource(R.drawable.bg_jiangping);
            ll09.setBackgroundResource(R.drawable.bg_anniu);
        } else if (cell == 6) {
            ll07.setBackgroundResource(R.drawable.bg_jiangping);
            ll08.setBackgroundResource(R.drawable.bg_anniu);
        } else if (cell == 7) {
            ll04.setBackgroundResource(R.drawable.bg_jiangping);
            ll07.setBackgroundResource(R.drawable.bg_anniu);
        }

    }


    /**
     * Steps the highlight on a background thread. Each step increments sum, posts CHANGIMAGE with
     * the new sum, then sleeps. A full pass runs five start-up steps, steady 50 ms steps while
     * scrolling holds, then a deceleration that ends on the target cell, and finally posts
     * CHANGSTARTBUT.
     */
    private class ChangeThread extends Thread {

        /**
         * Checked between phases; stopThread also interrupts the sleep of the step under way. The
         * outer loop makes a single pass, because a completed pass sets the flag itself.
         */
        private boolean stopFlag = false;

        @Override
        public void run() {
            while (!stopFlag) {
                try {
                    if (!stopFlag) {// 刚点击时，各个位置闪动时的延时时长
                        for (int i = 0; i < StartUp.length; i++) {
                            sum++;
                            Message msg = new Message();
                            msg.what = CHANGIMAGE;
                            Bundle bundle = new Bundle();
                            bundle.putInt("imageid", sum);
                            msg.setData(bundle);
                            handler.sendMessage(msg);
                            sleep(StartUp[i]);// 启动时的时长
                        }
                    }

                    if (!stopFlag) {// 匀速时的时长
                        // If the five-second thread has already cleared scrolling when start-up
                        // ends, no steady steps are taken.
                        while (scrolling) {
                            sum++;
                            Message msg = new Message();
                            msg.what = CHANGIMAGE;
                            Bundle bundle = new Bundle();
                            bundle.putInt("imageid", sum);
                            msg.setData(bundle);
                            handler.sendMessage(msg);
                            sleep(50);// 匀速时的时长，此处一定要小于任何一个启动时的值，不然就不匀速了
                        }
                    }
                    if (!stopFlag) {
                        // Deceleration runs fastSteps steps at 50 ms, then the four Moreover delays,
                        // then Finish. Those last 5 slow steps are the ones checkfruit subtracted.
                        int fastSteps = checkfruit();
                        for (int i = 0; i < fastSteps; i++) {
                            sum++;
                            Message msg = new Message();
                            msg.what = CHANGIMAGE;
                            Bundle bundle = new Bundle();
                            bundle.putInt("imageid", sum);
                            msg.setData(bundle);
                            handler.sendMessage(msg);
                            sleep(50);// 停下时的滚动时长
                        }
                        for (int i = 0; i < Moreover.length; i++) {
                            sum++;
                            Message msg = new Message();
                            msg.what = CHANGIMAGE;
                            Bundle bundle = new Bundle();
                            bundle.putInt("imageid", sum);
                            msg.setData(bundle);
                            handler.sendMessage(msg);
                            sleep(Moreover[i]);
                        }
                        for (int i = 0; i < Finish.length; i++) {
                            sum++;
                            Message msg = new Message();
                            msg.what = CHANGIMAGE;
                            Bundle bundle = new Bundle();
                            bundle.putInt("imageid", sum);
                            msg.setData(bundle);
                            handler.sendMessage(msg);
                            sleep(Finish[i]);
                        }

                        // Only a complete pass posts this. An interrupted thread never does, so
                        // drawing stays true until stopDraw clears it or onResume starts a new
                        // thread.
                        Message msg = new Message();
                        msg.what = CHANGSTARTBUT;
                        handler.sendMessage(msg);
                        stopFlag = true;
                    }

                } catch (InterruptedException e) {
                    e.printStackTrace();
                    stopFlag = true;
                }
            }

        }

        /**
         * Called from onPause and when a draw fails. The interrupt ends the step under way at once.
         */
        public void stopThread() {
            stopFlag = true;
            interrupt();
        }

    }

    /**
     * Sends the draw request. On status 0 it records award_id, maps it to a ring index in
     * awardIndex and reloads the page. Any failure stops the spin through stopDraw.
     */
    public void GoLottery() {
        System.out.print("");
        // Cleared first, so the handler can tell that this draw's result has not arrived yet.
        award_id = "";
        long timestamp = System.currentTimeMillis() / 1000;
        String signatureBef = "SIGN_SECRET_PLACEHOLDER" + timestamp;
        Tools.SHA256(signatureBef);
        String url = AppHttpUrl.GoLottery;
        String timestamp1 = AppUtils.time();
        String key_app = AppUtils.key_app();
        String signature1 = AppUtils.signature(timestamp1, key_app);
        OkHttpUtils
                .post()
                .url(url)
                .addParams("key_app", key_app)
                .addParams("signature", signature1)
                .addParams("timestamp", timestamp1)
                .addParams("userid", MySharedPreference.get("userid", "", getApplicationContext()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Toast.makeText(getApplicationContext(), "服务器繁忙，请稍后再试！", Toast.LENGTH_SHORT).show();
                        // Without a result there is no cell to stop on, so the spin is stopped and
                        // the button is freed.
                        stopDraw();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            System.out.println(">>>>>>>>" + response);
                            int status = jsonObject.getInt("status");
                            switch (status) {
                                case 0:
                                    JSONObject result = jsonObject.getJSONObject("result");
                                    award_id = result.getString("award_id");

                                    // Linear match against the first eight awards gives the ring
                                    // index. This needs the page loaded, which OnClick checks
                                    // before any draw starts.
                                    if (award_id.equals(luckyWheel.getAwards().get(0).getAward_id())) {
                                        awardIndex = 0;
                                    } else if (award_id.equals(luckyWheel.getAwards().get(1).getAward_id())) {
                                        awardIndex = 1;
                                    } else if (award_id.equals(luckyWheel.getAwards().get(2).getAward_id())) {
                                        awardIndex = 2;
                                    } else if (award_id.equals(luckyWheel.getAwards().get(3).getAward_id())) {
                                        awardIndex = 3;
                                    } else if (award_id.equals(luckyWheel.getAwards().get(4).getAward_id())) {
                                        awardIndex = 4;
                                    } else if (award_id.equals(luckyWheel.getAwards().get(5).getAward_id())) {
                                        awardIndex = 5;
                                    } else if (award_id.equals(luckyWheel.getAwards().get(6).getAward_id())) {
                                        awardIndex = 6;
                                    } else if (award_id.equals(luckyWheel.getAwards().get(7).getAward_id())) {
                                        awardIndex = 7;
                                    }
                                    System.out.print(">>award_id>" + award_id);
                                    // The reload refreshes the free-draw count and the coin
                                    // balance, which the next tap's cost check reads.
                                    LuckyWheelPage();
                                    // A reply after the wheel has stopped announces the award now,
                                    // while the screen is still open.
                                    if (!drawing && !isFinishing()) inpopw();
                                    break;
                                default:
                                    Toast.makeText(getApplicationContext(), new String(jsonObject.getString("message").toString().getBytes("utf-8")), Toast.LENGTH_SHORT).show();
                                    stopDraw();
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
     * A draw the server did not make stops the wheel without a result popup and frees the button.
     */
    private void stopDraw() {
        // Interrupts the current spin. Its thread then never posts CHANGSTARTBUT, so no popup
        // appears.
        changeThread.stopThread();
        drawing = false;
        ivGo.setImageResource(R.drawable.bt_go);
    }

    @Override
    protected void onDestroy() {
        // Stops the winner-list task together with the screen.
        scrollTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A spin that onPause stopped goes on from its start, unless its result is already posted.
        if (drawing && !handler.hasMessages(CHANGSTARTBUT)) {
            // The new thread begins again with the start-up steps, and sum carries the highlight
            // on from where it was stopped.
            changeThread = new ChangeThread();
            changeThread.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Null before the first draw. Otherwise the running spin is interrupted while the screen
        // is hidden.
        if (changeThread != null) {
            changeThread.stopThread();
        }
    }
}
