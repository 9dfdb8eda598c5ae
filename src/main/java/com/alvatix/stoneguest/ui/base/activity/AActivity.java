package com.alvatix.stoneguest.ui.base.activity;

import android.support.v4.app.FragmentActivity;

/**
 * MainActivity 的基类
 */
public abstract class AActivity extends FragmentActivity {
}
