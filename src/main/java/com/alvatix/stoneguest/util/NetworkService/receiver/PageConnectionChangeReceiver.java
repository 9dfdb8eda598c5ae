/*
 * On each connectivity broadcast, checks Tools.isNetworkAvailable and shows a short toast only
 * when no connected network exists.
 */
package com.alvatix.stoneguest.util.NetworkService.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.alvatix.stoneguest.util.MyToast;
import com.alvatix.stoneguest.util.Tools;

/**
 * 网络状态变化：断网时提示
 */
public class PageConnectionChangeReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (!Tools.isNetworkAvailable(context)) {
			// MyToast cancels the previous toast, so repeated broadcasts do not stack messages.
			MyToast.makeText(context, "网络无连接，请检查！", Toast.LENGTH_SHORT).show();
		}
	}
}
