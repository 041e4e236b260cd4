package com.bellelia.zhonghua.zhdj.api;

import android.content.Context;

import com.bellelia.zhonghua.zhdj.JiaYouApp;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Okio;

/**
 * Debug aid: when enabled, a request whose path has a canned answer among the app's assets, under
 * "fake/" + the URL path + ".json" (e.g. assets/fake/vod/jiuling/increment/type/live.json), is
 * answered with that file without going to the network. Any other request, or every request when
 * disabled, goes to the server unchanged.
 */
public class FakeInterceptor implements Interceptor {

    private static final MediaType JSON = MediaType.parse("application/json; charset=UTF-8");

    private final boolean enabled;

    public FakeInterceptor(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Context context = JiaYouApp.getAppContext();
        if (enabled && context != null) {
            byte[] canned = readAsset(context, "fake" + request.url().encodedPath() + ".json");
            if (canned != null) {
                return new Response.Builder()
                        .request(request)
                        .protocol(Protocol.HTTP_1_1)
                        .code(200)
                        .message("OK")
                        .body(ResponseBody.create(JSON, canned))
                        .build();
            }
        }
        return chain.proceed(request);
    }

    /** The asset's bytes, or null when there is no such asset. */
    private static byte[] readAsset(Context context, String name) {
        try (InputStream in = context.getAssets().open(name)) {
            return Okio.buffer(Okio.source(in)).readByteArray();
        } catch (IOException e) {
            return null;
        }
    }
}
