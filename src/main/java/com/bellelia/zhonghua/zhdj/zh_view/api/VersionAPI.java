/*
 * Requests the software version list for the APK type and returns it, wrapped in Body, as an
 * Observable delivered on the main thread. Service paths resolve against the server URL with
 * "service/" appended, so every request goes under that sub-path. As in the other API classes, a
 * nested holder builds Retrofit once, and the static proxy is created when the class is
 * initialized.
 */
package com.bellelia.zhonghua.zhdj.zh_view.api;

import com.bellelia.zhonghua.zhdj.api.Body;
import com.bellelia.zhonghua.zhdj.api.FakeInterceptor;
import com.bellelia.zhonghua.zhdj.api.MyGsonConverterFactory;
import com.bellelia.zhonghua.zhdj.api.QueryInterceptor;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.VersionBean;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.http.POST;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class VersionAPI {
    private static VersionAPIService versionService = VersionAPI.request(VersionAPIService.class);

    public static <T> T request(Class<T> api) {
        return VersionAPIRetrofitHolder.retrofit.create(api);
    }

    public static Observable<Body<VersionBean>> getVersionBody() {
        // The registered converter turns this map into the POST body; here it holds the single
        // entry type=apk.
        HashMap<String, String> params = new HashMap<>();
        params.put("type","apk");
        // Runs on the IO scheduler, passes the Body through Live_API.LiveFlatBody unchanged, and
        // delivers it on the main thread.
        return versionService.getVersionBody(params)
                .subscribeOn(Schedulers.io())
                .flatMap(new Live_API.LiveFlatBody<Body<VersionBean>>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private interface VersionAPIService {
        /**
         * Relative path appended to the base URL. For example, a server URL ending in "/" yields a
         * request to that URL plus "service/softwareVersion/list".
         */
        @POST("softwareVersion/list")
        Observable<Body<VersionBean>> getVersionBody(@retrofit2.http.Body HashMap<String, String> body);
    }

    /**
     * Wraps a value in an Observable that passes it to each subscriber through onNext, for use as
     * a flatMap function.
     */
    static class VersionAPIFlatBody<T> implements Func1<T, Observable<T>> {
        @Override
        public Observable<T> call(final T body) {
            return Observable.create(new Observable.OnSubscribe<T>() {

                @Override
                public void call(Subscriber<? super T> subscriber) {
                    subscriber.onNext(body);
                }
            });
        }
    }

    private static class VersionAPIRetrofitHolder {
        /**
         * Differs from the other API classes only in the "service/" suffix on the base URL. The
         * interceptor order and the 20-second read and 15-second connect timeouts are the same.
         */
        private static final Retrofit retrofit =
                new Retrofit.Builder()
                        .baseUrl(com.bellelia.zhonghua.zhdj.api.APIUtils.getServerUrl() + "service/")
                        .client(new OkHttpClient.Builder()
                                .addInterceptor(new QueryInterceptor())
                                .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY))
                                .readTimeout(20, TimeUnit.SECONDS)
                                .connectTimeout(15, TimeUnit.SECONDS)
                                .addInterceptor(new FakeInterceptor(true))
                                .build())
                        .addConverterFactory(MyGsonConverterFactory.create())
                        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                        .build();
    }
}
