/*
 * Loads a list of live entries with a POST that carries no body, and returns it as an Observable
 * delivered on the Android main thread. The service proxy comes from a Retrofit instance built
 * once in LiveRetrofitHolder. LiveFlatBody, which turns each value into a one-item Observable, is
 * also used by ConfirmApi and VersionAPI.
 */
package com.bellelia.zhonghua.zhdj.zh_view.api;

import com.bellelia.zhonghua.zhdj.api.FakeInterceptor;
import com.bellelia.zhonghua.zhdj.api.MyGsonConverterFactory;
import com.bellelia.zhonghua.zhdj.api.QueryInterceptor;
import com.bellelia.zhonghua.zhdj.zh_view.wasubean.LiveBean;

import java.util.List;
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

public class Live_API {
    /**
     * Created when Live_API is initialized, which builds the holder's Retrofit as well.
     */
    private static LiveService liveService = Live_API.request(LiveService.class);

    public static <T> T request(Class<T> api) {
        return LiveRetrofitHolder.retrofit.create(api);
    }

    public static Observable<List<LiveBean>> getLiveList() {

        // The request runs on the IO scheduler and its result reaches subscribers on the main
        // thread. flatMap through LiveFlatBody passes the decoded list on unchanged.
        return liveService.getLiveList()
                .subscribeOn(Schedulers.io())
                .flatMap(new LiveFlatBody<List<LiveBean>>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private interface LiveService {
        @POST("vod/jiuling/increment/type/live")
        Observable<List<LiveBean>> getLiveList();
    }


    /**
     * Emits the given value once and then completes, so each response becomes exactly one onNext
     * followed by onCompleted.
     */
    static class LiveFlatBody<T> implements Func1<T, Observable<T>> {
        @Override
        public Observable<T> call(final T body) {
            return Observable.create(new Observable.OnSubscribe<T>() {

                @Override
                public void call(Subscriber<? super T> subscriber) {
                    subscriber.onNext(body);
                    subscriber.onCompleted();
                }
            });
        }
    }


    private static class LiveRetrofitHolder {
        /**
         * The client setup matches the other API classes: interceptors run in the order
         * QueryInterceptor, body logger, FakeInterceptor, with a 20-second read timeout and a
         * 15-second connect timeout.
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
