/*
 * Switches one container between three fragments, each selected by its own tab button with an
 * underline view beneath it. Init builds parallel lists in which index 0, 1 and 2 pair a button,
 * its underline and its fragment. It then opens the tab named by the index extra by simulating a
 * click. Each click highlights the chosen tab through setFragment and swaps its fragment in with a
 * fresh transaction.
 */
package com.alvatix.stoneguest.Activity;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.graphics.Color;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alvatix.stoneguest.Franment.Hasannouncedfragment;
import com.alvatix.stoneguest.Franment.OngoingFragment;
import com.alvatix.stoneguest.Franment.OrderFragment;
import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.Utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 用法：  夺宝记录
 */

public class IndianarecordActivity extends BaseActivity implements View.OnClickListener {
    TextView toolbarTitle;
    Button tbtext1, tbtext2, tbtext3;
    View tbview1, tbview2, tbview3;
    Toolbar tool;

    /**
     * The three lists are indexed in step: entry i of each belongs to the same tab, which
     * setFragment relies on.
     */
    List<Fragment> fragmentList;
    List<Button> buttonList;
    List<View> viewList;
    String dex;
    String indexs;

    @Override
    void Init() {
        fragmentList = new ArrayList<>();
        buttonList = new ArrayList<>();
        viewList = new ArrayList<>();
        tool = (Toolbar) findViewById(R.id.tool);
        Setlools(tool);
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        toolbarTitle.setText("夺宝记录");


        tbtext1 = (Button) findViewById(R.id.tbtext1);
        tbtext2 = (Button) findViewById(R.id.tbtext2);
        tbtext3 = (Button) findViewById(R.id.tbtext3);

        tbtext1.setOnClickListener(this);
        tbtext2.setOnClickListener(this);
        tbtext3.setOnClickListener(this);
        tbview1 = findViewById(R.id.tbview1);
        tbview2 = findViewById(R.id.tbview2);
        tbview3 = findViewById(R.id.tbview3);
        buttonList.add(tbtext1);
        buttonList.add(tbtext2);
        buttonList.add(tbtext3);
        viewList.add(tbview1);
        viewList.add(tbview2);
        viewList.add(tbview3);
        fragmentList.add(0,new OngoingFragment());
        fragmentList.add(1,new Hasannouncedfragment());
        fragmentList.add(2,new OrderFragment());
        String index;
        index=getIntent().getStringExtra("index");
        // The index extra must be present, because switching on a null String throws. Values other
        // than 1, 2 or 3 leave the container empty and every tab unstyled.
        switch (index){
            case "1":
                // performClick runs onClick as if the user had tapped, so startup and a real tap
                // share the same code.
                tbtext1.performClick();
                break;
            case "2":
                tbtext2.performClick();
                break;
            case "3":
                tbtext3.performClick();
                break;
            default:break;
        }
        AppUtils.AddActivity(this,"IndianarecordActivity");
    }

    @Override
    void Layout() {
        setContentView(R.layout.indianarecord_layout);
    }

    /**
     * Each call starts a new transaction, since a FragmentTransaction can be committed only once.
     */
    public FragmentTransaction getTransaction() {
        return getFragmentManager().beginTransaction();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tbtext1:
                FragmentTransaction fragmentTransaction = getTransaction();//必须每次使用的时候重新获取

                setFragment(0);

                // replace re-adds the same fragment object created in Init, so switching back to a
                // tab shows that instance rather than a new one.
                fragmentTransaction.replace(R.id.framen, fragmentList.get(0));
                fragmentTransaction.commit();
                break;
            case R.id.tbtext2:
                FragmentTransaction fragmentTransactions = getTransaction();//必须每次使用的时候重新获取
                setFragment(1);

                fragmentTransactions.replace(R.id.framen, fragmentList.get(1));
                fragmentTransactions.commit();
                break;
            case R.id.tbtext3:
                FragmentTransaction fragmentTransactionss = getTransaction();//必须每次使用的时候重新获取
                setFragment(2);

                fragmentTransactionss.replace(R.id.framen, fragmentList.get(2));
                fragmentTransactionss.commit();
                break;

            default:
                break;
        }
    }

    /**
     * Colors the tab at intdex with the accent color for both text and underline, and resets the
     * other tabs to gray text and a white underline. For intdex 1, tab 2 is highlighted while tabs
     * 1 and 3 are reset. The loop runs to fragmentList.size(), so buttonList and viewList need at
     * least that many entries.
     */
    public void setFragment(int intdex) {
        for (int i = 0; i < fragmentList.size(); i++) {
            if (intdex == i) {
                buttonList.get(intdex).setTextColor(Color.parseColor("#1dd3d5"));
                viewList.get(intdex).setBackgroundColor(Color.parseColor("#1dd3d5"));
            } else {
                buttonList.get(i).setTextColor(Color.parseColor("#666666"));
                viewList.get(i).setBackgroundColor(Color.parseColor("#ffffff"));

            }
        }
    }
}
