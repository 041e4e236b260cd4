package com.bellelia.zhonghua.zhdj.api;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the common query parameters time and token (see APIUtils.getTime and getDefaultToken) to
 * each request that does not carry them yet, for the services whose methods don't pass them
 * (ConfirmApi, VersionAPI, Live_API). An empty token is sent when nobody is logged in.
 */
public class QueryInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl url = request.url();
        HttpUrl.Builder builder = url.newBuilder();
        if (url.queryParameter("time") == null) {
            builder.addQueryParameter("time", APIUtils.getTime());
        }
        if (url.queryParameter("token") == null) {
            builder.addQueryParameter("token", APIUtils.getDefaultToken(true));
        }
        return chain.proceed(request.newBuilder().url(builder.build()).build());
    }
}
