package com.bellelia.zhonghua.zhdj.api;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.bellelia.zhonghua.zhdj.Constant;
import com.bellelia.zhonghua.zhdj.JiaYouApp;
import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.utils.PreferHelper;
import com.bellelia.zhonghua.zhdj.utils.Util;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.HttpException;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

/**
 * Shared plumbing of the *API classes: one Retrofit on the server address (the server_url string
 * resource), the time / token / sign query parameters, and the unwrapping of the {@link Body}
 * envelope into its data or an {@link ApiException}.
 */
public class APIUtils {

    private static final String TAG = "APIUtils";

    private static Retrofit retrofit;

    /**
     * The server address, e.g. "http://127.0.0.1:18080/", always ending in "/". Paths declared with
     * a leading slash ("/app/service/...") and relative ones ("activity/list") both resolve under
     * it, because its path is the root.
     */
    public static String getServerUrl() {
        String url = JiaYouApp.getAppContext().getString(R.string.server_url);
        return url.endsWith("/") ? url : url + "/";
    }

    /**
     * Creates a proxy for a service interface. All proxies share one Retrofit and one client, built
     * on the first call.
     */
    public static <T> T request(Class<T> api) {
        return getRetrofit().create(api);
    }

    private static synchronized Retrofit getRetrofit() {
        if (retrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new CookieInterceptor())
                    .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC))
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(getServerUrl())
                    .client(client)
                    .addConverterFactory(MyGsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }

    /**
     * Current time in milliseconds as text, shifted by the server time offset stored under
     * Constant.KEY_PREF_TIME (0 until something stores one).
     */
    public static String getTime() {
        long slop = PreferHelper.getInstance(JiaYouApp.getAppContext()).getPrefs()
                .getLong(Constant.KEY_PREF_TIME, 0);
        return String.valueOf(System.currentTimeMillis() + slop);
    }

    /**
     * MD5 (32 lower-case hex digits) of time + token + the JSON of body, body being the very
     * object that is posted (null for a request without body counts as ""). The server recomputes
     * it from the query parameters and the posted JSON.
     */
    public static String getSign(String time, String token, Object body) {
        String json = body == null ? "" : new Gson().toJson(body);
        return Util.md5((time == null ? "" : time) + (token == null ? "" : token) + json);
    }

    /**
     * The token of the logged-in user, or "" when nobody is logged in.
     */
    public static String getDefaultToken() {
        return getDefaultToken(false);
    }

    /**
     * @param guestAllowed true for the calls that also work before login (login itself, carousel,
     *                     version, ports); they go out with an empty token. For the others a
     *                     missing token is logged, since the server will refuse them.
     */
    public static String getDefaultToken(boolean guestAllowed) {
        String token = PreferManager.getInstance().getToken();
        if (TextUtils.isEmpty(token)) {
            if (!guestAllowed) {
                Log.w(TAG, "getDefaultToken: no token, the request is sent without login");
            }
            return "";
        }
        return token;
    }

    /**
     * Keeps the token of a login; every later call reads it through getDefaultToken. Logout
     * (PreferManager.setLogout) removes it.
     */
    public static void setToken(String token) {
        PreferManager.getInstance().setToken(token);
    }

    /**
     * A failed answer: flag other than 1 (message is the server's text), or no readable answer.
     */
    public static class ApiException extends RuntimeException {
        public final String message;

        public ApiException(String message) {
            super(message);
            this.message = message;
        }

        @Override
        public String getMessage() {
            return message;
        }
    }

    /**
     * Turns a Body into its data when flag is 1, and into an ApiException carrying the server's
     * message otherwise. A null Body (the converter met a non-JSON answer, i.e. the session ended,
     * and has already opened the login screen) is an error too.
     */
    public static class FlatBody<T> implements Func1<Body<T>, Observable<T>> {
        @Override
        public Observable<T> call(Body<T> body) {
            if (body == null) {
                return Observable.error(new ApiException("登录已失效，请重新登录"));
            }
            if (body.getFlag() != 1) {
                String message = body.getMessage();
                return Observable.error(new ApiException(TextUtils.isEmpty(message) ? "请求失败" : message));
            }
            return Observable.just(body.getData());
        }
    }

    /**
     * For endpoints that answer with the bean itself rather than a Body: passes it on, and turns a
     * null answer into an ApiException like FlatBody does.
     */
    public static class FlatOnlyBody<T> implements Func1<T, Observable<T>> {
        @Override
        public Observable<T> call(T body) {
            if (body == null) {
                return Observable.error(new ApiException("登录已失效，请重新登录"));
            }
            return Observable.just(body);
        }
    }

    /**
     * Subscriber of every call: success gets each emitted value, error gets a text to show the
     * user (the server's message for an ApiException, a network text otherwise). Completion is
     * ignored.
     */
    public static abstract class Result<T> extends Subscriber<T> {

        public abstract void success(T data);

        public abstract void error(String message);

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            Log.w(TAG, "request failed", e);
            error(errorMessage(e));
        }

        @Override
        public void onNext(T data) {
            success(data);
        }
    }

    static String errorMessage(Throwable e) {
        if (e instanceof ApiException) {
            return ((ApiException) e).message;
        }
        if (e instanceof HttpException) {
            return "服务器错误(" + ((HttpException) e).code() + ")";
        }
        if (e instanceof SocketTimeoutException) {
            return "网络连接超时";
        }
        if (e instanceof IOException) {
            return "网络连接失败，请检查网络";
        }
        return TextUtils.isEmpty(e.getMessage()) ? "请求失败" : e.getMessage();
    }

    /**
     * Keeps the server session: sends the stored cookies with each request and stores the
     * name=value pairs of any Set-Cookie answer (PreferManager cookies, kept across logout).
     */
    private static class CookieInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String cookies = PreferManager.getInstance().getCookies();
            if (!TextUtils.isEmpty(cookies) && request.header("Cookie") == null) {
                request = request.newBuilder().header("Cookie", cookies).build();
            }
            Response response = chain.proceed(request);
            List<String> setCookies = response.headers("Set-Cookie");
            if (!setCookies.isEmpty()) {
                // A new value replaces the stored cookie of the same name; the others stay.
                Map<String, String> jar = new LinkedHashMap<>();
                for (String pair : (cookies == null ? "" : cookies).split(";")) {
                    putCookie(jar, pair);
                }
                for (String setCookie : setCookies) {
                    putCookie(jar, setCookie.split(";")[0]);
                }
                StringBuilder sb = new StringBuilder();
                for (Map.Entry<String, String> entry : jar.entrySet()) {
                    if (sb.length() > 0) {
                        sb.append("; ");
                    }
                    sb.append(entry.getKey()).append('=').append(entry.getValue());
                }
                PreferManager.getInstance().setCookies(sb.toString());
            }
            return response;
        }

        private static void putCookie(Map<String, String> jar, String pair) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                jar.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
            }
        }
    }
}
