/*
 * Fetches a version record from a fixed page on the server and returns it as an RxJava Observable.
 * The static service proxy comes from a Retrofit instance held in a nested holder class, so the
 * HTTP client and Retrofit are built once, when ConfirmApi is first initialized. getVersionBody
 * runs the request on the IO scheduler, passes each decoded body through Live_API.LiveFlatBody and
 * delivers it on the Android main thread.
 */
package com.bellelia.zhonghua.zhdj.zh_view.api;

import com.bellelia.zhonghua.zhdj.api.FakeInterceptor;
import com.bellelia.zhonghua.zhdj.api.MyGsonConverterFactory;
import com.bellelia.zhonghua.zhdj.api.QueryInterceptor;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.VersionBean;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.http.GET;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ConfirmApi {
    /**
     * Created during class initialization, which also forces the holder's Retrofit to be built;
     * every call to getVersionBody shares this proxy.
     */
    private static VersionAPIService versionService = ConfirmApi.request(VersionAPIService.class);

    /**
     * Creates a Retrofit proxy for any annotated interface, using the holder's shared client, base
     * URL and converters.
     */
    public static <T> T request(Class<T> api) {
        return VersionAPIRetrofitHolder.retrofit.create(api);
    }

    public static Observable<VersionBean> getVersionBody() {
        Map<String, String> params = new HashMap<>();
        // subscribeOn moves the network call off the caller's thread, and observeOn hands results
        // to the main thread, so subscribers may update views directly.
        return versionService.getVersionBody()
                .subscribeOn(Schedulers.io())
                .flatMap(new Live_API.LiveFlatBody<VersionBean>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private interface VersionAPIService {
        @GET("zhonghua.html")
        Observable<VersionBean> getVersionBody();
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
         * Interceptors run in the order added: QueryInterceptor, then the body-level logger, then
         * FakeInterceptor. Reads time out after 20 seconds and connecting after 15.
         */
        private static final Retrofit retrofit =
                new Retrofit.Builder()
                        .baseUrl(com.bellelia.zhonghua.zhdj.api.APIUtils.getServerUrl())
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
