// Stand-in for the Weibo SDK 3.x WebpageObject (never sent: Weibo is not here).
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class WebpageObject {
    public String identify, title, description, defaultText, actionUrl;

    public void setThumbImage(Bitmap bitmap) {
    }
}
