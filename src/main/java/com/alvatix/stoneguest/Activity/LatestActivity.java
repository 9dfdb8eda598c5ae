/*
 * Hosts two fragments, a JiexiaoFragment and a Huojiangfragment, in the R.id.framen container
 * behind a pair of tab buttons. Init binds the views, fills fragmentList and shows the first
 * fragment. An Intent extra "type" equal to 2 then routes through onClick to open the second tab
 * instead. Each tab click recolors both buttons and underlines and replaces the container content
 * with the matching list entry, so the same two fragment instances are reused for the activity's
 * lifetime.
 */
package com.alvatix.stoneguest.Activity;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.graphics.Color;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvatix.stoneguest.Franment.Huojiangfragment;
import com.alvatix.stoneguest.Franment.JiexiaoFragment;
import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.Utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 最新揭晓
 */

public class LatestActivity extends BaseActivity implements View.OnClickListener {
    LinearLayout tab1;
    LinearLayout tab2;
    Button tbtext1;
    Button tbtext2;
    View tbview1;
    View tbview2;
    TextView toolbarTitle;
    Toolbar tool;
    /**
     * Index 0 is the JiexiaoFragment for tbtext1 and index 1 the Huojiangfragment for tbtext2;
     * onClick relies on that order.
     */
    List<Fragment> fragmentList;

    @Override
    void Init() {
        fragmentList = new ArrayList<>();
        tool = (Toolbar) findViewById(R.id.tool);
        Setlools(tool);
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        toolbarTitle.setText("最新揭晓");
        tab1 = (LinearLayout) findViewById(R.id.tb1);
        tab2 = (LinearLayout) findViewById(R.id.tb2);

        tbtext1 = (Button) findViewById(R.id.tbtext1);
        tbtext1.setOnClickListener(this);
        tbtext2 = (Button) findViewById(R.id.tbtext2);
        tbtext2.setOnClickListener(this);
        tbview1 = findViewById(R.id.tbview1);

        tbview2 = findViewById(R.id.tbview2);
        tab1.setOnClickListener(this);
        tab2.setOnClickListener(this);
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentList.add(new JiexiaoFragment());
        fragmentList.add(new Huojiangfragment());
        fragmentTransaction.replace(R.id.framen, fragmentList.get(0));
        fragmentTransaction.commit();
        // The extra must be a decimal string: only a value that parses to 2 switches tabs, and a
        // non-numeric value makes Integer.valueOf throw NumberFormatException.
        if(getIntent().getStringExtra("type")!=null){
            if((Integer.valueOf(getIntent().getStringExtra("type"))==2)){
                // performClick runs onClick at once, which commits a second replace after the one
                // above, so the second fragment is what ends up in the container.
                tbtext2.performClick();
            }
        }
        AppUtils.AddActivity(LatestActivity.this,"LatestActivity");
    }

    @Override
    void Layout() {
        setContentView(R.layout.tablayouttop_layout);
    }

    /**
     * Returns a new transaction on each call because a FragmentTransaction that has been committed
     * cannot be committed again.
     */
    public FragmentTransaction getTransaction() {
        return getFragmentManager().beginTransaction();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tbtext1:
                FragmentTransaction fragmentTransaction = getTransaction();
                // #1dd3d5 marks the selected tab's text and underline, while #666666 text and a
                // #ffffff underline mark the other one.
                tbtext1.setTextColor(Color.parseColor("#1dd3d5"));
                tbview1.setBackgroundColor(Color.parseColor("#1dd3d5"));
                tbtext2.setTextColor(Color.parseColor("#666666"));
                tbview2.setBackgroundColor(Color.parseColor("#ffffff"));
                fragmentTransaction.replace(R.id.framen, fragmentList.get(0));
                fragmentTransaction.commit();

                break;
            case R.id.tbtext2:
                FragmentTransaction fragmentTransactions = getTransaction();
                tbtext2.setTextColor(Color.parseColor("#1dd3d5"));
                tbview2.setBackgroundColor(Color.parseColor("#1dd3d5"));
                tbtext1.setTextColor(Color.parseColor("#666666"));
                tbview1.setBackgroundColor(Color.parseColor("#ffffff"));
                fragmentTransactions.replace(R.id.framen, fragmentList.get(1));
                fragmentTransactions.commit();

                break;
            default:
                break;
        }
    }
}
