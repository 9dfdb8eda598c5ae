// Stand-in for the QQ open SDK WPA: QQ is not here, so a conversation can't start (returns an error code).
package com.tencent.open.wpa;

import android.app.Activity;
import android.content.Context;

import com.tencent.connect.auth.QQToken;

public class WPA {
    public WPA(Context context, QQToken token) {
    }

    public int startWPAConversation(Activity activity, String uin, String sigt) {
        return -1;
    }
}
