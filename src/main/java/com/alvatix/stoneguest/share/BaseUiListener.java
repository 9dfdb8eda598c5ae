/*
 * Shows a short toast for each QQ share outcome: success, failure or cancel. Each toast uses the
 * application context of the activity passed in.
 */
package com.alvatix.stoneguest.share;

import android.app.Activity;
import android.widget.Toast;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * QQ 分享结果回调
 */
public class BaseUiListener implements IUiListener {

    /**
     * Used only to reach its application context, but the listener keeps the activity referenced
     * for as long as the listener itself is referenced.
     */
    private Activity activity;

    public BaseUiListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Object o) {
        Toast.makeText(activity.getApplicationContext(), "分享成功！", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(UiError uiError) {
        // The UiError's details are not shown, so every failure gives the same toast.
        Toast.makeText(activity.getApplicationContext(), "分享失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel() {
        Toast.makeText(activity.getApplicationContext(), "取消分享", Toast.LENGTH_SHORT).show();
    }
}
