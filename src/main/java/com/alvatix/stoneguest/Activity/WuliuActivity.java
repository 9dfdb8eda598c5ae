/*
 * Shows a fixed status screen: it sets the layout and toolbar title and registers itself with
 * AppUtils.AddActivity under its class name, with no data loaded and no input handled.
 */
package com.alvatix.stoneguest.Activity;

import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.Utils.AppUtils;

public class WuliuActivity extends BaseActivity{

    Toolbar tool;
    TextView toolbarTitle;
    @Override
    void Layout() {
        setContentView(R.layout.shaidan_item_layout);
    }

    @Override
    void Init() {
        tool= (Toolbar) findViewById(R.id.tool);
        Setlools(tool);
        toolbarTitle=(TextView)findViewById(R.id.toolbar_title);
        toolbarTitle.setText("夺宝成功");
        AppUtils.AddActivity(this,"WuliuActivity");
    }
}
