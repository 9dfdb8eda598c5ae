/*
 * Shows two tabs over one container, R.id.framen: an income list and an expense list. Each is a
 * fragment built once in Init and given the same "id" intent extra through Store. The two fragment
 * instances sit in fragmentList at fixed indexes, 0 for the first button and 1 for the second.
 * onClick swaps the container between them while recolouring the buttons and their underline
 * views. Init's findViewById calls work against the layout set in Layout, so that layout must be
 * in place first.
 */
package com.alvatix.stoneguest.Activity;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alvatix.stoneguest.Franment.ChongzhiFragment;
import com.alvatix.stoneguest.Franment.ZhichuFragmnet;
import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.Utils.AppUtils;
import com.alvatix.stoneguest.Utils.ImgUrl;

import java.util.ArrayList;
import java.util.List;

public class ThedetailActivity extends BaseActivity implements View.OnClickListener {

    Toolbar tool;
    TextView toolbarTitle;
    Button tbtext1, tbtext2;
    View tbview1, tbview2;
    /**
     * Holds exactly two fragments after Init; onClick indexes 0 and 1 directly, so Init must fill
     * the list before any tab click.
     */
    List<Fragment> fragmentList;
    Bundle bundle;
    ImgUrl imgUrl;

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
        toolbarTitle.setText("夺宝币明细");
        tbtext1= (Button) findViewById(R.id.tbtext1);
        tbtext1.setOnClickListener(this);
        tbtext1.setText("夺宝币收入");
        tbtext2= (Button) findViewById(R.id.tbtext2);
        tbtext2.setOnClickListener(this);
        tbtext2.setText("夺宝币支出");
        tbview1=findViewById(R.id.tbview1);
        tbview2=findViewById(R.id.tbview2);
        // 获取fragmentmanage管理器
        FragmentTransaction fragmentTransaction=getFragmentManager().beginTransaction();
        // 动态添加fragment
        ChongzhiFragment chongzhiFragment=new ChongzhiFragment();
        // The same extra goes to both fragments; if the intent has no "id", getStringExtra yields
        // null and that null is what Store receives.
        chongzhiFragment.Store(getIntent().getStringExtra("id"));
        fragmentList.add(chongzhiFragment);
       ZhichuFragmnet zhichuFragmnet=new ZhichuFragmnet();
        zhichuFragmnet.Store(getIntent().getStringExtra("id"));
        fragmentList.add(zhichuFragmnet);
        // Only the first fragment is shown at start; the tab colours are not set here, so they
        // stay as the layout defines them until a button is clicked.
        fragmentTransaction.replace(R.id.framen,fragmentList.get(0));
        fragmentTransaction.commit();
        AppUtils.AddActivity(this,"ThedetailActivity");
    }

    public FragmentTransaction getTransaction(){
        // 获取fragmentmanage管理器
        return getFragmentManager().beginTransaction();
    }

    @Override
    public void onClick(View v) {
        // Each branch highlights its own button and underline, greys the other pair, then replaces
        // whatever sits in framen; a fresh transaction is taken each time because a committed one
        // cannot be reused.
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
