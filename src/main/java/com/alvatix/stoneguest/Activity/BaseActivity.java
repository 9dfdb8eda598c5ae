/*
 * Base class for the app's screens. onCreate removes the window title, then calls the subclass's
 * Layout and Init only when AppUtils.getAPNType reports a connection, and otherwise shows a toast.
 * It binds ButterKnife either way. Subclasses set the content view in Layout and look up views in
 * Init, so Layout must run first. Setlools turns a toolbar into the action bar with a back icon,
 * and two lazily created dialogs give subclasses a loading indicator.
 */
package com.alvatix.stoneguest.Activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.alvatix.stoneguest.Dialog.MyDialog_02;
import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.Utils.AppUtils;

public abstract class BaseActivity extends AppCompatActivity {
    ProgressDialog progressDialog;
    public MyDialog_02 dialog_02;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, which is why it runs ahead of
        // Layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (AppUtils.getAPNType(this) == -1) {
            Toast.makeText(this, "请检查你的网络连接", Toast.LENGTH_LONG).show();
        } else {
            Layout();
            Init();

        }
        ButterKnife.bind(this);

    }

    abstract void Init();

    abstract void Layout();

    public void Setlools(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);//否则标题栏会显示应用名
        toolbar.setNavigationIcon(R.mipmap.brek);//设置导航按钮图标
        toolbar.setTitle("");//设置主标题
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * LODING
     */
    public void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.show();
        }
    }

    /**
     * Clearing the field lets the next showProgressDialog build and show a fresh dialog, because
     * show is called only when a dialog is created.
     */
    public void dismissProgressDialog() {
        if (progressDialog != null)
            progressDialog.dismiss();
        progressDialog = null;
    }

    /**
     * dialog_02 is created once and reused, so repeated calls from several requests show the same
     * dialog.
     */
    public void showDialog() {
        if (dialog_02 == null) {
            dialog_02 = new MyDialog_02(this);
        }
        dialog_02.show();

    }

    /**
     * The isShowing check lets several callbacks call this without dismissing a dialog that is
     * already closed.
     */
    public void dismissDialog() {
        if (dialog_02 != null) {
            if (dialog_02.isShowing())
                dialog_02.dismiss();
        }
    }
}
