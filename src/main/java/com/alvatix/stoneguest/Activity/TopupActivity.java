/*
 * Runs a two-tab screen in the shared tab layout: a coin top-up fragment and a top-up history
 * fragment, swapped in R.id.framen by the two buttons. Both fragments are made once in Init and
 * kept in fragmentList at indexes 0 and 1. When the intent carries any "id" extra, Init jumps
 * straight to the history tab by clicking the second button in code.
 */
package com.alvatix.stoneguest.Activity;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.graphics.Color;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alvatix.stoneguest.Franment.ChongzhiFrament;
import com.alvatix.stoneguest.Franment.DuobaobiiFragmnet;
import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.Utils.AppUtils;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class TopupActivity extends BaseActivity implements View.OnClickListener {
    Toolbar tool;
    TextView toolbarTitle,phone;
    Button tbtext1, tbtext2;
    View tbview1, tbview2;
    Banner banner;
    List<Fragment> fragmentList;

    @Override
    void Layout() {
        setContentView(R.layout.tablayouttop_layout);
    }

    @Override
    void Init() {
        fragmentList=new ArrayList<>();
        tool= (Toolbar) findViewById(R.id.tool);
        Setlools(tool);

        toolbarTitle=(TextView)findViewById(R.id.toolbar_title);
        toolbarTitle.setText("充值中心");
        tbtext1= (Button) findViewById(R.id.tbtext1);
        phone=(TextView)findViewById(R.id.phone);
        tbtext1.setOnClickListener(this);
        tbtext1.setText("夺宝币充值");
        tbtext2= (Button) findViewById(R.id.tbtext2);
        tbtext2.setOnClickListener(this);
        tbtext2.setText("充值记录");
        tbview1=findViewById(R.id.tbview1);
        tbview2=findViewById(R.id.tbview2);
        // 获取fragmentmanage管理器
        FragmentManager fragmentManager=getFragmentManager();
        FragmentTransaction fragmentTransaction=fragmentManager.beginTransaction();
        // 动态添加fragment
        fragmentList.add(new DuobaobiiFragmnet());
        fragmentList.add(new ChongzhiFrament());
        // Shows the top-up fragment first, with the history tab starting unselected.
        fragmentTransaction.replace(R.id.framen,fragmentList.get(0));
        fragmentTransaction.commit();
        if (getIntent().getStringExtra("id")!=null){
            // performClick runs onClick synchronously, which queues a second replace after the one
            // just committed; the transactions run in order, so the history fragment ends up
            // shown. Only a non-null check is made, and the extra's value is not used here.
            tbtext2.performClick();
        }
        AppUtils.AddActivity(this,"TopupActivity");
    }

    public FragmentTransaction getTransaction(){
        // 获取fragmentmanage管理器
        return getFragmentManager().beginTransaction();
    }

    @Override
    public void onClick(View v) {
        // Each case restyles both tabs so that one button and underline use the highlight colour,
        // then replaces the container with the matching fragment.
        switch (v.getId()){
            case R.id.tbtext1:
                FragmentTransaction fragmentTransaction=getTransaction();
                tbtext1.setTextColor(Color.parseColor("#1dd3d5"));
                tbview1.setBackgroundColor(Color.parseColor("#1dd3d5"));
                tbtext2.setTextColor(Color.parseColor("#666666"));
                tbview2.setBackgroundColor(Color.parseColor("#ffffff"));
                fragmentTransaction.replace(R.id.framen,fragmentList.get(0));
                fragmentTransaction.commit();
                break;
            case R.id.tbtext2:
                FragmentTransaction fragmentTransactions=getTransaction();
                tbtext2.setTextColor(Color.parseColor("#1dd3d5"));
                tbview2.setBackgroundColor(Color.parseColor("#1dd3d5"));
                tbtext1.setTextColor(Color.parseColor("#666666"));
                tbview1.setBackgroundColor(Color.parseColor("#ffffff"));
                fragmentTransactions.replace(R.id.framen,fragmentList.get(1));
                fragmentTransactions.commit();
                break;
        }
    }
}
