/*
 * Shows a four-tab personal information screen (real-name verification, bound bank account,
 * profile and password change) by inflating one tab layout at a time into the shared container
 * item. Each tab builder fills its views from MySharedPreference values. Its save button calls one
 * of four POST requests, each carrying a timestamp, app key and signature from AppUtils.
 * GetUserInfo runs on every onResume and rewrites those preference values from the server,
 * refreshing the account views once they exist. A stored "from" value of "1" makes the screen show
 * the account tab, and the value is cleared once used.
 */
package com.alvatix.stoneguest.ui.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvatix.stoneguest.Dialog.MyDialog;
import com.alvatix.stoneguest.Dialog.MyDialogOnClick;
import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.Utils.AppUtils;
import com.alvatix.stoneguest.config.AppHttpUrl;
import com.alvatix.stoneguest.ui.base.activity.PageBaseActivity;
import com.alvatix.stoneguest.util.MySharedPreference;
import com.alvatix.stoneguest.util.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.UnsupportedEncodingException;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The view fields below always refer to the views of the most recent build of each tab, because
 * every tab builder overwrites them; click handlers read whatever that latest build assigned.
 */
public class UserInforActivity extends PageBaseActivity {

    /**
     * The four tab headers are bound by ButterKnife.bind in onCreate and are null before it.
     */
    @BindView(R.id.tv_shiming)
    TextView tvShiming;
    @BindView(R.id.tv_bangding)
    TextView tvBangding;
    @BindView(R.id.tv_ziliao)
    TextView tvZiliao;
    @BindView(R.id.tv_edpass)
    TextView tvEdpass;
    /**
     * item is the container that every tab builder clears and then refills with a single inflated
     * layout.
     */
    @BindView(R.id.item)
    LinearLayout item;
    @BindView(R.id.tv_titlename)
    TextView tvTitlename;
    /**
     * The current tab is 1 for verification, 2 for account, 3 for profile and 4 for password.
     * setSelected reads it to choose the highlight shape, so it must be assigned before
     * setSelected is called.
     */
    int tabType = 1;

    /**
     * Controls what the verification save button does. Mode 1 sends the full verification request;
     * mode 2 updates only QQ and email. addAuthentication sets it to 2 when the stored
     * isauthentication is "1", and nothing shown sets it back to 1.
     */
    int saveMode = 1;


    /**
     * Inputs of the verification and password tabs, assigned by addAuthentication and addEdpass;
     * they stay null until that tab is first built.
     */
    EditText et_name, et_idcard, et_qq, et_email, et_password, et_oldpwd, et_repwd;
    TextView tv_phone;
    Button bt_save;

    /**
     * Views of the account tab; GetUserInfo tests tv_bankname for null to tell whether addAccount
     * has run.
     */
    TextView tv_no_bang, tv_bankname, tv_name, tv_bankno;
    LinearLayout ll_yes_bang;
    /**
     * Inputs of the profile tab, assigned by addUserinfor.
     */
    EditText et_address, et_addressee, et_tel;

    /**
     * Sets the inherited isCanSlideClose flag at construction, before onCreate runs.
     */
    public UserInforActivity() {
        super.isCanSlideClose = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_infor);
        // ButterKnife.bind must come after setContentView, because the bound ids live in that
        // layout.
        ButterKnife.bind(this);
        tvTitlename.setText("个人信息");
        // The inherited toolbar is hidden, and the title is shown in tvTitlename instead.
        toolbar.setVisibility(View.GONE);

        // A stored "from" of "1" shows the account tab, then the value is cleared so the onResume
        // check that follows does not rebuild that tab. Any other value, including the empty
        // default, builds the verification tab.
        if (MySharedPreference.get("from", "", getApplicationContext()).equals("1")) {
            setSelected(tvBangding);
            setNoSelected(tvShiming);
            setNoSelected(tvZiliao);
            setNoSelected(tvEdpass);
            addAccount();
            MySharedPreference.save("from", "", getApplicationContext());
        } else {
            addAuthentication();
        }

    }

    /**
     * Each case first sets tabType, then highlights its own header and clears the other three,
     * then rebuilds item with that tab's layout. Clicking the header that is already active
     * rebuilds it and discards any unsaved input.
     */
    @OnClick({R.id.tv_shiming, R.id.tv_bangding, R.id.tv_ziliao, R.id.tv_edpass})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_shiming:
                tabType = 1;
                setSelected(tvShiming);
                setNoSelected(tvBangding);
                setNoSelected(tvZiliao);
                setNoSelected(tvEdpass);
                addAuthentication();
                break;
            case R.id.tv_bangding:
                tabType = 2;
                setSelected(tvBangding);
                setNoSelected(tvShiming);
                setNoSelected(tvZiliao);
                setNoSelected(tvEdpass);
                addAccount();
                break;
            case R.id.tv_ziliao:
                tabType = 3;
                setSelected(tvZiliao);
                setNoSelected(tvBangding);
                setNoSelected(tvShiming);
                setNoSelected(tvEdpass);
                addUserinfor();
                break;
            case R.id.tv_edpass:
                tabType = 4;
                setSelected(tvEdpass);
                setNoSelected(tvBangding);
                setNoSelected(tvZiliao);
                setNoSelected(tvShiming);
                addEdpass();
                break;
        }

    }

    /**
     * The highlight background is chosen from tabType, not from v. Tab 1 gets lift_shape, tab 4
     * right_shape, and tabs 2 and 3 the flat normal_bg colour; the text turns white in every case.
     * For example, tabType 4 with tvEdpass gives right_shape.
     */
    public void setSelected(TextView v) {
        if (tabType == 1) {
            v.setBackgroundResource(R.drawable.lift_shape);
        } else if (tabType == 4) {
            v.setBackgroundResource(R.drawable.right_shape);
        } else {
            v.setBackgroundResource(R.color.normal_bg);
        }
        v.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * Restores an unselected header with a transparent background and normal_bg text, the reverse
     * of setSelected's colours.
     */
    public void setNoSelected(TextView v) {

        v.setBackgroundResource(R.color.transparent);
        v.setTextColor(getResources().getColor(R.color.normal_bg));
    }

    //实名认证
    public void addAuthentication() {
        if (item != null) {
            item.removeAllViews();
        }
        // Inflated with no parent and attached to item by addView at the end of the method.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_add_authentication, null);
        et_name = view.findViewById(R.id.et_name);
        et_idcard = view.findViewById(R.id.et_idcard);
        et_qq = view.findViewById(R.id.et_qq);
        et_email = view.findViewById(R.id.et_email);
        bt_save = view.findViewById(R.id.bt_save);
        // A stored isauthentication of "1" means the user is already verified. Name and ID number
        // are filled in and locked by making them unfocusable, QQ and email stay editable, and
        // saveMode becomes 2.
        if (MySharedPreference.get("isauthentication", "", getApplicationContext()).equals("1")) {
            et_name.setText(MySharedPreference.get("real_name", "", getApplicationContext()));
            et_idcard.setText(MySharedPreference.get("idcard", "", getApplicationContext()));
            et_qq.setText(MySharedPreference.get("qq", "", getApplicationContext()));
            et_email.setText(MySharedPreference.get("email", "", getApplicationContext()));

            et_name.setFocusable(false);
            et_name.setFocusableInTouchMode(false);

            et_idcard.setFocusable(false);
            et_idcard.setFocusableInTouchMode(false);

            et_qq.setFocusable(true);
            et_qq.setFocusableInTouchMode(true);

            et_email.setFocusable(true);
            et_email.setFocusableInTouchMode(true);

            bt_save.setVisibility(View.VISIBLE);
            saveMode = 2;


        } else {
            // For any other stored value, including empty, every field stays editable. saveMode
            // keeps its current value, which is 1 unless an earlier build set it to 2.
            et_name.setFocusableInTouchMode(true);
            et_name.setFocusable(true);
            et_name.requestFocus();

            et_idcard.setFocusable(true);
            et_idcard.setFocusableInTouchMode(true);
            et_idcard.requestFocus();

            et_qq.setFocusable(true);
            et_qq.setFocusableInTouchMode(true);
            et_qq.requestFocus();

            et_email.setFocusable(true);
            et_email.setFocusableInTouchMode(true);
            et_email.requestFocus();

            bt_save.setVisibility(View.VISIBLE);
        }
        // Checks run in this order: empty name, then empty ID number, then the saveMode branch. In
        // mode 2 at least one of QQ and email must be filled, and email must pass emailValidation.
        // An empty email fails that regex, so an entry with only a QQ number still gets the email
        // prompt.
        bt_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("".equals(et_name.getText().toString())) {
                    Tools.showToast(UserInforActivity.this, "请输入姓名");
                } else if ("".equals(et_idcard.getText().toString())) {
                    Tools.showToast(UserInforActivity.this, "请输入身份证");
                } else if (saveMode == 2) {
                    String qq = et_qq.getText().toString();
                    String email = et_email.getText().toString();
                    if ("".equals(qq) && "".equals(email)) {
                        Tools.showToast(UserInforActivity.this, "请填写信息");
                    } else if (emailValidation(email)) {
                        Addemalil(qq, email);

                    } else {
                        Tools.showToast(UserInforActivity.this, "请填写正确的邮箱号码");
                    }
                } else if (saveMode == 1) {
                    // Mode 1 sends all four inputs through AddUserAuthentication without checking
                    // QQ or email.
                    AddUserAuthentication();
                }
            }
        });
        item.addView(view);
    }


    //绑定账户

    public void addAccount() {
        if (item != null) {
            item.removeAllViews();
        }
        View view = LayoutInflater.from(this).inflate(R.layout.layout_add_account, null);
        tv_no_bang = view.findViewById(R.id.tv_no_bang);
        tv_bankname = view.findViewById(R.id.tv_bankname);
        tv_name = view.findViewById(R.id.tv_name);
        tv_bankno = view.findViewById(R.id.tv_bankno);
        ll_yes_bang = (LinearLayout) view.findViewById(R.id.ll_yes_bang);

        // Bank name, holder name and bank number come from preferences. An empty stored bank_id
        // shows tv_no_bang and hides the bound details; any other value does the reverse.
        tv_bankname.setText(MySharedPreference.get("bank_name", "", getApplicationContext()));
        tv_name.setText(MySharedPreference.get("real_name", "", getApplicationContext()));
        tv_bankno.setText(MySharedPreference.get("bank_num", "", getApplicationContext()));
        if ("".equals(MySharedPreference.get("bank_id", "", getApplicationContext()))) {
            tv_no_bang.setVisibility(View.VISIBLE);
            ll_yes_bang.setVisibility(View.GONE);
        } else {
            tv_no_bang.setVisibility(View.GONE);
            ll_yes_bang.setVisibility(View.VISIBLE);
        }

        // The layout is attached before the check below, so the dialog appears on top of the
        // account tab.
        item.addView(view);

        // Only a stored isauthentication of exactly "0" blocks this tab: both dialog buttons
        // switch the headers and the content to the verification tab, and the bank row gets no
        // click listener. Any other value, including the empty default before GetUserInfo has
        // saved one, attaches the listener that opens BingBankActivity.
        if (MySharedPreference.get("isauthentication", "", getApplicationContext()).equals("0")) {
            new MyDialog(this, MyDialog.DIALOG_TWOOPTION, "",
                    "请先实名认证", new MyDialogOnClick() {
                @Override
                public void sureOnClick(View v) {
                    setSelected(tvShiming);
                    setNoSelected(tvBangding);
                    setNoSelected(tvZiliao);
                    setNoSelected(tvEdpass);
                    addAuthentication();
                }

                @Override
                public void cancleOnClick(View v) {
                    setSelected(tvShiming);
                    setNoSelected(tvBangding);
                    setNoSelected(tvZiliao);
                    setNoSelected(tvEdpass);
                    addAuthentication();
                }
            }).show();
        } else {
            view.findViewById(R.id.ll_yinlian).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getApplicationContext(), BingBankActivity.class);
                    startActivity(intent);
                }
            });
        }
    }

    //个人资料

    public void addUserinfor() {
        if (item != null) {
            item.removeAllViews();
        }
        View view = LayoutInflater.from(this).inflate(R.layout.layout_add_userinfor, null);
        tv_phone = view.findViewById(R.id.tv_phone);
        et_address = view.findViewById(R.id.et_address);
        et_addressee = view.findViewById(R.id.et_addressee);
        et_tel = view.findViewById(R.id.et_tel);
        // The phone number is shown as read-only text, while address, linkman and tel fill
        // editable inputs.
        String phone = MySharedPreference.get("phone", "", getApplicationContext());
        // 手机号中间四位打码，号码过短时原样显示
        String maskedPhone = phone;
        // For a length of at least 7, prefix is phone.substring(0, len - (len - 3)), which is the
        // first three characters, followed by four stars and everything from index 7. For example,
        // 12345678901 becomes 123****8901 and 1234567 becomes 123****. This guard also keeps
        // substring(7) from throwing.
        if (phone.length() >= 7) {
            String prefix = phone.substring(0, phone.length() - phone.substring(3).length());
            maskedPhone = prefix + "****" + phone.substring(7);
        }
        tv_phone.setText(maskedPhone);
        et_address.setText(MySharedPreference.get("address", "", getApplicationContext()));
        et_addressee.setText(MySharedPreference.get("linkman", "", getApplicationContext()));
        et_tel.setText(MySharedPreference.get("tel", "", getApplicationContext()));
        // Save posts the three fields through EditUserInfo without any empty checks.
        view.findViewById(R.id.bt_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditUserInfo();
            }
        });
        item.addView(view);


    }

    //修改密码

    public void addEdpass() {
        if (item != null) {
            item.removeAllViews();
        }
        // Nothing is prefilled here, so all three password inputs start empty each time this tab
        // is built.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_add_edpass, null);
        et_oldpwd = view.findViewById(R.id.et_oldpwd);
        et_password = view.findViewById(R.id.et_password);
        et_repwd = view.findViewById(R.id.et_repwd);

        view.findViewById(R.id.bt_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only emptiness is checked, in the order old, new, confirm. The new and confirm
                // values are both passed on unchanged by EditUserPass.
                if ("".equals(et_oldpwd.getText().toString())) {
                    Tools.showToast(UserInforActivity.this, "请输入旧密码");
                } else if ("".equals(et_password.getText().toString())) {
                    Tools.showToast(UserInforActivity.this, "请输入新密码");
                } else if ("".equals(et_repwd.getText().toString())) {
                    Tools.showToast(UserInforActivity.this, "请输入确认密码");
                } else {
                    EditUserPass();
                }
            }
        });


        item.addView(view);
    }

    /**
     * Posts QQ and email to AppHttpUrl.Getemail for an already verified user; it is reached only
     * from mode 2 of the verification save button.
     */
    public void Addemalil(String qq, String email) {
        long date = System.currentTimeMillis() / 1000;
        String sign = "YOUR_SIGN_SALT" + date;
        Tools.SHA256(sign);

        // The signature is derived from this same timestamp and key_app, so all three values are
        // taken once per request and sent together.
        String timestamp = AppUtils.time();      //时间戳
        String key_app = AppUtils.key_app();    //appkey
        String signature = AppUtils.signature(timestamp, key_app);    //签名


        // userid comes from preferences, and an empty string is sent if none is stored.
        OkHttpUtils.post()
                .url(AppHttpUrl.Getemail)
                .addParams("key_app", key_app)
                .addParams("signature", signature)
                .addParams("timestamp", timestamp)
                .addParams("userid", MySharedPreference.get("userid", "", getApplicationContext()))
                .addParams("qq", qq)
                .addParams("email", email)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissDialog();
                        Toast.makeText(getApplicationContext(), "服务器繁忙，请稍后再试！", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(response);
                            System.out.println(">>>>>>>>" + response);
                            int status = jsonObject.getInt("status");
                            switch (status) {
                                case 0:
                                    Tools.showToast(UserInforActivity.this, "保存成功");
                                    finish();
                                    break;
                                default:
                                    Toast.makeText(getApplicationContext(), new String(jsonObject.getString("message").getBytes("utf-8")), Toast.LENGTH_SHORT).show();
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        dismissDialog();
                    }
                });
    }

    /**
     * First-time verification sends ID number, name, QQ and email, read directly from the
     * verification inputs, so those fields must come from a built verification tab. showDialog
     * here is matched by dismissDialog in both callbacks.
     */
    public void AddUserAuthentication() {
        showDialog();
        long date = System.currentTimeMillis() / 1000;
        String sign = "YOUR_SIGN_SALT" + date;
        Tools.SHA256(sign);
        String url = AppHttpUrl.AddUserAuthentication;

        String timestamp = AppUtils.time();      //时间戳
        String key_app = AppUtils.key_app();    //appkey
        String signature = AppUtils.signature(timestamp, key_app);    //签名


        OkHttpUtils.post()
                .url(url)
                .addParams("key_app", key_app)
                .addParams("signature", signature)
                .addParams("timestamp", timestamp)
                .addParams("userid", MySharedPreference.get("userid", "", getApplicationContext()))
                .addParams("idcard", et_idcard.getText().toString())
                .addParams("name", et_name.getText().toString())
                .addParams("qq", et_qq.getText().toString())
                .addParams("email", et_email.getText().toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissDialog();
                        Toast.makeText(getApplicationContext(), "服务器繁忙，请稍后再试！", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        System.out.println(response + "实名");
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(response);
                            int status = jsonObject.getInt("status");
                            switch (status) {
                                case 0:
                                    Tools.showToast(UserInforActivity.this, "保存成功");
                                    finish();
                                    break;
                                default:
                                    Toast.makeText(getApplicationContext(), new String(jsonObject.getString("message").getBytes("utf-8")), Toast.LENGTH_SHORT).show();
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        dismissDialog();
                    }
                });
    }

    /**
     * Reads et_address, et_addressee and et_tel, so addUserinfor must have run first. The
     * addressee value is sent under the name parameter, and success closes the screen like the
     * other save methods.
     */
    public void EditUserInfo() {
        showDialog();
        long date = System.currentTimeMillis() / 1000;
        String sign = "YOUR_SIGN_SALT" + date;
        Tools.SHA256(sign);

        String url = AppHttpUrl.EditUserInfo;
        String timestamp = AppUtils.time();      //时间戳
        String key_app = AppUtils.key_app();    //appkey
        String signature = AppUtils.signature(timestamp, key_app);    //签名

        OkHttpUtils.post()
                .url(url)
                .addParams("key_app", key_app)
                .addParams("signature", signature)
                .addParams("timestamp", timestamp)
                .addParams("userid", MySharedPreference.get("userid", "", getApplicationContext()))
                .addParams("address", et_address.getText().toString())
                .addParams("name", et_addressee.getText().toString())
                .addParams("tel", et_tel.getText().toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissDialog();
                        Toast.makeText(getApplicationContext(), "服务器繁忙，请稍后再试！", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(response);
                            System.out.println(">>>>>>>>" + response);
                            int status = jsonObject.getInt("status");
                            switch (status) {
                                case 0:
                                    Tools.showToast(UserInforActivity.this, "保存成功");
                                    finish();
                                    break;
                                default:
                                    Toast.makeText(getApplicationContext(), new String(jsonObject.getString("message").getBytes("utf-8")), Toast.LENGTH_SHORT).show();
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        dismissDialog();
                    }
                });
    }

    /**
     * Sends the old, new and confirm passwords as oldpwd, password and repwd. Apart from the
     * wording of the success toast, the response handling matches the other save methods.
     */
    public void EditUserPass() {
        showDialog();
        long date = System.currentTimeMillis() / 1000;
        String sign = "YOUR_SIGN_SALT" + date;
        Tools.SHA256(sign);

        String url = AppHttpUrl.EditUserPass;
        String timestamp = AppUtils.time();      //时间戳
        String key_app = AppUtils.key_app();    //appkey
        String signature = AppUtils.signature(timestamp, key_app);    //签名

        OkHttpUtils.post()
                .url(url)
                .addParams("key_app", key_app)
                .addParams("signature", signature)
                .addParams("timestamp", timestamp)
                .addParams("userid", MySharedPreference.get("userid", "", getApplicationContext()))
                .addParams("oldpwd", et_oldpwd.getText().toString())
                .addParams("password", et_password.getText().toString())
                .addParams("repwd", et_repwd.getText().toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissDialog();
                        Toast.makeText(getApplicationContext(), "服务器繁忙，请稍后再试！", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(response);
                            System.out.println(">>>>>>>>" + response);
                            int status = jsonObject.getInt("status");
                            switch (status) {
                                case 0:
                                    Tools.showToast(UserInforActivity.this, "修改成功");
                                    finish();
                                    break;
                                default:
                                    Toast.makeText(getApplicationContext(), new String(jsonObject.getString("message").getBytes("utf-8")), Toast.LENGTH_SHORT).show();
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        dismissDialog();
                    }
                });
    }

    /**
     * Fetches the user's record and mirrors it into the preferences that every tab builder reads;
     * unlike the save methods, it never calls finish().
     */
    public void GetUserInfo() {
        showDialog();
        long date = System.currentTimeMillis() / 1000;
        String sign = "YOUR_SIGN_SALT" + date;
        Tools.SHA256(sign);

        String url = AppHttpUrl.GetUserInfo;
        String timestamp = AppUtils.time();      //时间戳
        String key_app = AppUtils.key_app();    //appkey
        String signature = AppUtils.signature(timestamp, key_app);    //签名

        OkHttpUtils.post()
                .url(url)
                .addParams("key_app", key_app)
                .addParams("signature", signature)
                .addParams("timestamp", timestamp)
                .addParams("userid", MySharedPreference.get("userid", "", getApplicationContext()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissDialog();
                        Toast.makeText(getApplicationContext(), "服务器繁忙，请稍后再试！", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(response);
                            System.out.println(">>>>>>>>" + response);
                            int status = jsonObject.getInt("status");
                            switch (status) {
                                case 0:
                                    // Each getString throws JSONException when its key is missing,
                                    // so saving stops at the first absent field. Keys written
                                    // before it are kept, later keys and the view refresh are
                                    // skipped, and dismissDialog still runs.
                                    JSONObject jsonobj = jsonObject.getJSONObject("result");

                                    MySharedPreference.save("issign", jsonobj.getString("issign"), getApplicationContext());
                                    MySharedPreference.save("isauthentication",
                                            jsonobj.getString("isauthentication"),
                                            getApplicationContext());
                                    MySharedPreference.save("real_name", jsonobj.getString("real_name"),
                                            getApplicationContext());
                                    MySharedPreference.save("idcard", jsonobj.getString("idcard"), getApplicationContext());
                                    MySharedPreference.save("email", jsonobj.getString("email"), getApplicationContext());
                                    MySharedPreference.save("qq", jsonobj.getString("qq"), getApplicationContext());
                                    MySharedPreference.save("bank_name", jsonobj.getString("bank_name"),
                                            getApplicationContext());
                                    MySharedPreference.save("bank_num", jsonobj.getString("bank_num"),
                                            getApplicationContext());
                                    MySharedPreference.save("bank_id", jsonobj.getString("bank_id"), getApplicationContext());
                                    MySharedPreference.save("logo", jsonobj.getString("logo"), getApplicationContext());
                                    MySharedPreference.save("phone", jsonobj.getString("phone"), getApplicationContext());
                                    MySharedPreference.save("sumstb", jsonobj.getString("sumstb"), getApplicationContext());
                                    MySharedPreference.save("balancestb", jsonobj.getString("balancestb"),
                                            getApplicationContext());
                                    MySharedPreference.save("address", jsonobj.getString("address"),
                                            getApplicationContext());
                                    MySharedPreference.save("linkman", jsonobj.getString("linkman"),
                                            getApplicationContext());
                                    MySharedPreference.save("tel", jsonobj.getString("tel"), getApplicationContext());
                                    // tv_bankname is non-null once addAccount has run in this
                                    // activity. The fields hold the views from its latest build,
                                    // which are refreshed here from the values just saved; bank_id
                                    // decides bound or unbound visibility the same way as in
                                    // addAccount.
                                    if (tv_bankname != null) {
                                        tv_bankname.setText(MySharedPreference.get("bank_name", "", getApplicationContext()));
                                        tv_name.setText(MySharedPreference.get("real_name", "", getApplicationContext()));
                                        tv_bankno.setText(MySharedPreference.get("bank_num", "", getApplicationContext()));
                                        tv_no_bang.setVisibility("".equals(jsonobj.getString("bank_id")) ? View.VISIBLE : View.GONE);
                                        ll_yes_bang.setVisibility("".equals(jsonobj.getString("bank_id")) ? View.GONE : View.VISIBLE);

                                    }

                                    break;
                                default:
                                    Toast.makeText(getApplicationContext(), new String(jsonObject.getString("message").getBytes("utf-8")), Toast.LENGTH_SHORT).show();
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        dismissDialog();
                    }
                });
    }

    @Override
    protected void onResume() {
        // GetUserInfo is only started here and its response arrives later. So addAccount below
        // still reads the preference values saved by the previous fetch.
        GetUserInfo();
        // A "from" value set to "1" while this screen was in the background rebuilds the account
        // tab content on return and clears the value.
        if (MySharedPreference.get("from", "", getApplicationContext()).equals("1")) {
            addAccount();
            MySharedPreference.save("from", "", getApplicationContext());
        }

        super.onResume();
    }

    //判断邮箱的正确
    public boolean emailValidation(String email) {
        // String.matches requires the whole string to fit the pattern. It needs word characters
        // optionally joined by -, + or ., then an @, then domain words joined by - or ., then at
        // least one dot suffix. For example, a.b@mail-x.com passes, a@b fails for lack of a dot
        // part, and the empty string fails.
        String regex = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";
        return email.matches(regex);
    }
}
