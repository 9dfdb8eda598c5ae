/*
 * Shows the static single_layout screen and registers itself with AppUtils; it loads no data.
 */
package com.alvatix.stoneguest.Activity;

import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.Utils.AppUtils;

public class SingleActivity extends BaseActivity {

    @Override
    void Init() {
        AppUtils.AddActivity(this,"SingleActivity");
    }

    @Override
    void Layout() {
        setContentView(R.layout.single_layout);
    }
}
