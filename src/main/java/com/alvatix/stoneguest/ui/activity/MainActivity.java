/*
 * Hosts five bottom tabs; each one swaps its fragment into a single container and marks its own
 * icon and label as selected. onCreate shows the home tab, or the personal tab when the launching
 * intent carries an "id" extra. After recreation it clears old fragments and replays a click on
 * the tab saved in onSaveInstanceState. The select field ties these together: tab switches record
 * the tapped view, and its id is what gets saved. Quitting with the back key takes two presses
 * within two seconds, and an EventBus event of type 1 jumps to the personal tab.
 */
package com.alvatix.stoneguest.ui.activity;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvatix.stoneguest.Dialog.MyDialog_02;
import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.bean.IntentEvent;
import com.alvatix.stoneguest.ui.activity.home.Fragment_Home;
import com.alvatix.stoneguest.ui.activity.investment.Fragment_Investment;
import com.alvatix.stoneguest.ui.activity.loan.Fragment_Loan;
import com.alvatix.stoneguest.ui.activity.more.Fragment_More;
import com.alvatix.stoneguest.ui.activity.personal.Fragment_Personal;
import com.alvatix.stoneguest.ui.base.activity.AActivity;
import com.alvatix.stoneguest.ui.base.activity.Utils;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class MainActivity extends AActivity {
    private ArrayList<Fragment> list;
    @BindView(R.id.ll_01)
    LinearLayout ll_01;
    @BindView(R.id.ll_02)
    LinearLayout ll_02;
    @BindView(R.id.ll_03)
    LinearLayout ll_03;
    @BindView(R.id.ll_04)
    LinearLayout ll_04;
    @BindView(R.id.ll_05)
    LinearLayout ll_05;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_Bottom;
    @BindView(R.id.iv_01)
    ImageView iv_01;
    @BindView(R.id.iv_02)
    ImageView iv_02;
    @BindView(R.id.iv_03)
    ImageView iv_03;
    @BindView(R.id.iv_04)
    ImageView iv_04;
    @BindView(R.id.iv_05)
    ImageView iv_05;
    @BindView(R.id.tv_01)
    TextView tv_01;
    @BindView(R.id.tv_02)
    TextView tv_02;
    @BindView(R.id.tv_03)
    TextView tv_03;
    @BindView(R.id.tv_04)
    TextView tv_04;
    @BindView(R.id.tv_05)
    TextView tv_05;
    @BindView(R.id.fl_01)
    FrameLayout fl_01;
    Fragment currentFragment;
    View lastSelect;
    /**
     * Each tab's fragment is created on its first click and reused by later clicks on the same
     * tab.
     */
    Fragment_Home mFragment_Home;
    Fragment_Loan mFragment_Loan;
    Fragment_Investment mFragment_Investment;
    Fragment_Personal mFragment_Personal;
    Fragment_More mFragment_More;
    /**
     * Tab view last shown through onClick or SetDefault4; its id is saved and restored. It starts
     * as ll_01, and SetDefault leaves it unchanged.
     */
    View select;
    /**
     * Time of the last back press that showed the exit toast; it starts at 0, so the first press
     * always shows the toast.
     */
    private long mExitTime;
    Fragment viewPager;
    /**
     * Set only when onCreate receives saved state; it makes getFragmentByTabView build new
     * fragments instead of returning ones it found.
     */
    private boolean isRestart = false;
    int currenttab = -1;
    public MyDialog_02 dialog_02;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy, so onEventMainThread can receive events until
        // then.
        EventBus.getDefault().register(this);
        select = ll_01;
        // On recreation, old fragments are cleared and isRestart makes getFragmentByTabView build
        // new instances. The saved tab (ll_01 if none) is shown again below.
        if (savedInstanceState != null) {
            Utils.clearAllFragments(this);
            select = findViewById(savedInstanceState.getInt("selectTabID", R.id.ll_01));
            isRestart = true;
        }
        // Only the presence of the "id" extra is checked, never its value; any other start shows
        // home.
        if (getIntent() == null) {
            SetDefault();
        } else {
            if(getIntent().getStringExtra("id")!=null){
                SetDefault4();
            }else{
                SetDefault();
            }
        }
        // Runs after the default tab is committed, so the saved tab replaces it; for example, a
        // saved ll_03 ends on the investment fragment even when the intent asked for personal.
        if (isRestart) {
            onClick(findViewById(savedInstanceState.getInt("selectTabID", R.id.ll_01)));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the id of the view in select, which onCreate reads back with ll_01 as the
        // fallback.
        outState.putInt("selectTabID", select.getId());
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void setSelected(View v) {
        v.setSelected(true);
    }

    public void setNoSelected(View v) {
        v.setSelected(false);
    }

    /**
     * Looks up a fragment by tag in the support manager, and instantiates the class named by the
     * tag when none is found or the activity was recreated. A reflection failure is printed and
     * leaves null, or leaves the found fragment in the restart case.
     */
    private Fragment getFragmentByTabView(String tag) {
        Fragment fragment = null;
        fragment = getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment == null || isRestart) {
            try {
                fragment = (Fragment) Class.forName(tag).newInstance();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return fragment;
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Every back event is consumed, down and up alike, so default back handling does not run;
        // only a first key-down with repeat count 0 counts, so holding the key does not quit.
        boolean res = false;
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                openQiutDialog();
            }
            res = true;
        } else {
            res = super.dispatchKeyEvent(event);
        }
        return res;
    }

    private void openQiutDialog() {
        // A press at 10000 ms stores 10000 and shows the toast; a press at 11500 sees 1500 and
        // quits, while one at 12500 sees 2500 and shows the toast again.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            mExitTime = System.currentTimeMillis();
        } else {
            finish();
            // Ends the whole process after finishing, not just this activity.
            System.exit(0);
        }
    }


    /**
     * Each case swaps its tab's cached fragment into fl_fragment, selects its own icon and label,
     * clears the other eight, and logs a named analytics event. onCreate also calls this directly
     * to restore a tab, passing the view found by the saved id.
     */
    @OnClick({R.id.ll_01, R.id.ll_02, R.id.ll_03, R.id.ll_04, R.id.ll_05})
    public void onClick(View v) {
        FragmentManager fm = getFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        select = v;
        switch (v.getId()) {
            case R.id.ll_01:
                if (mFragment_Home == null) {
                    mFragment_Home = new Fragment_Home();
                }
                transaction.replace(R.id.fl_fragment, mFragment_Home);
                setSelected(iv_01);
                setSelected(tv_01);
                setNoSelected(iv_02);
                setNoSelected(tv_02);
                setNoSelected(iv_04);
                setNoSelected(tv_04);
                setNoSelected(iv_05);
                setNoSelected(tv_05);
                setNoSelected(tv_03);
                setNoSelected(iv_03);
                MobclickAgent.onEvent(MainActivity.this, "homepage");
                break;
            case R.id.ll_02:
                if (mFragment_Loan == null) {
                    mFragment_Loan = new Fragment_Loan();
                }
                transaction.replace(R.id.fl_fragment, mFragment_Loan);
                setSelected(iv_02);
                setSelected(tv_02);
                setNoSelected(iv_01);
                setNoSelected(tv_01);
                setNoSelected(iv_04);
                setNoSelected(tv_04);
                setNoSelected(iv_05);
                setNoSelected(tv_05);
                setNoSelected(tv_03);
                setNoSelected(iv_03);
                MobclickAgent.onEvent(MainActivity.this, "theloan");
                break;
            case R.id.ll_03:
                if (mFragment_Investment == null) {
                    mFragment_Investment = new Fragment_Investment();
                }
                transaction.replace(R.id.fl_fragment, mFragment_Investment);
                setSelected(tv_03);
                setSelected(iv_03);
                setNoSelected(tv_01);
                setNoSelected(iv_01);
                setNoSelected(tv_02);
                setNoSelected(iv_02);
                setNoSelected(tv_04);
                setNoSelected(iv_04);
                setNoSelected(tv_05);
                setNoSelected(iv_05);
                MobclickAgent.onEvent(MainActivity.this, "investmentrebate");
                break;
            case R.id.ll_04:
                if (mFragment_Personal == null) {
                    mFragment_Personal = new Fragment_Personal();
                }
                transaction.replace(R.id.fl_fragment, mFragment_Personal);
                setSelected(iv_04);
                setSelected(tv_04);
                setNoSelected(iv_02);
                setNoSelected(tv_02);
                setNoSelected(iv_01);
                setNoSelected(tv_01);
                setNoSelected(iv_05);
                setNoSelected(tv_05);
                setNoSelected(tv_03);
                setNoSelected(iv_03);
                MobclickAgent.onEvent(MainActivity.this, "personalcenter");
                break;
            case R.id.ll_05:
                if (mFragment_More == null) {
                    mFragment_More = new Fragment_More();
                }
                transaction.replace(R.id.fl_fragment, mFragment_More);
                setSelected(iv_05);
                setSelected(tv_05);
                setNoSelected(iv_01);
                setNoSelected(tv_01);
                setNoSelected(iv_04);
                setNoSelected(tv_04);
                setNoSelected(iv_02);
                setNoSelected(tv_02);
                setNoSelected(tv_03);
                setNoSelected(iv_03);
                MobclickAgent.onEvent(MainActivity.this, "moreandmore");
                break;
        }
        transaction.commit();
    }

    /**
     * EventBus calls this by its name on the main thread. Type 1 clicks the personal tab's view,
     * which runs onClick through the bound listener; other types are ignored.
     */
    public void onEventMainThread(IntentEvent event) {
        if (event.getType() == 1) {
            ll_04.performClick();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Always makes a new home fragment, replacing any cached one, and leaves select unchanged.
     */
    private void SetDefault() {
            FragmentManager fm = getFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();

            mFragment_Home = new Fragment_Home();
            transaction.replace(R.id.fl_fragment, mFragment_Home);
            transaction.commit();
            setSelected(iv_01);
            setSelected(tv_01);
            setNoSelected(iv_02);
            setNoSelected(tv_02);
            setNoSelected(iv_04);
            setNoSelected(tv_04);
            setNoSelected(iv_05);
            setNoSelected(tv_05);
            setNoSelected(tv_03);
            setNoSelected(iv_03);
    }

    /**
     * Reuses a cached personal fragment if one exists, and records ll_04 in select so that tab is
     * what gets saved.
     */
    private void SetDefault4() {
        FragmentManager fm = getFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();

        if (mFragment_Personal == null) {
            mFragment_Personal = new Fragment_Personal();
        }
        transaction.replace(R.id.fl_fragment, mFragment_Personal);
        transaction.commit();
        select = ll_04;
        setSelected(iv_04);
        setSelected(tv_04);
        setNoSelected(iv_02);
        setNoSelected(tv_02);
        setNoSelected(iv_01);
        setNoSelected(tv_01);
        setNoSelected(iv_05);
        setNoSelected(tv_05);
        setNoSelected(tv_03);
        setNoSelected(iv_03);
    }

}
