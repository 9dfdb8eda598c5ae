// Stand-in for okhttputils 2.6.x RequestCall: runs the request on okhttp3 and calls back on the main thread.
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {
    private final Request request;

    public RequestCall(Request request) {
        this.request = request;
    }

    /**
     * Callbacks always get id 0 and never onBefore or onAfter, unlike okhttputils.
     */
    @SuppressWarnings("unchecked")
    public void execute(final Callback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        OkHttpUtils.client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                main.post(() -> callback.onError(call, e, 0));
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try (Response r = response) {
                    if (!r.isSuccessful()) throw new IOException("request failed , reponse's code is : " + r.code());
                    final Object o = callback.parseNetworkResponse(r, 0);
                    main.post(() -> callback.onResponse(o, 0));
                } catch (final Exception e) {
                    main.post(() -> callback.onError(call, e, 0));
                }
            }
        });
    }
}
