// Stand-in for the umeng push SDK PushAgent: no push service here, so registration reports failure.
package com.umeng.message;

import android.content.Context;

public class PushAgent {
    public static PushAgent getInstance(Context context) {
        return new PushAgent();
    }

    public void onAppStart() {
    }

    public void register(IUmengRegisterCallback callback) {
        callback.onFailure("-1", "推送服务不可用");
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
    }
}
