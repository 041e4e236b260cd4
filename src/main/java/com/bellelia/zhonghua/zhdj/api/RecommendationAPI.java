/*
 * Offers three POST calls, for classic recommendation lists, one recommendation's detail and its
 * routes, as RxJava Observables. Each wrapper takes the default token and the current time from
 * APIUtils, signs them together with the filter and passes all four to the Retrofit service built
 * by APIUtils.request. The request runs on the io scheduler, APIUtils.FlatBody unwraps the Body
 * envelope on the computation scheduler, and subscribers receive results on the Android main
 * thread.
 */
package com.bellelia.zhonghua.zhdj.api;

import com.bellelia.zhonghua.zhdj.model.Recommendation;
import com.bellelia.zhonghua.zhdj.model.RecommendationListFilter;
import com.bellelia.zhonghua.zhdj.model.RecommendationRouteFilter;
import com.bellelia.zhonghua.zhdj.model.Route;

import java.util.List;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RecommendationAPI {
    /**
     * Retrofit proxy created once when the class loads and shared by all three wrappers.
     */
    private static RecommendationAPIService service
            = APIUtils.request(RecommendationAPIService.class);

    public static Observable<List<Recommendation>> getClassicList(RecommendationListFilter filter) {
        String token = APIUtils.getDefaultToken();
        String time = APIUtils.getTime();
        // The sign is computed from the filter as it is now, and the same object is sent as the
        // body below, so the two match only if nothing alters the filter in between.
        String sign = APIUtils.getSign(time, token, filter);

        // Subscribing on io puts the network call off the main thread, FlatBody swaps each Body
        // for its inner value on computation, and the last observeOn hands results to the main
        // thread for UI code.
        return service.getClassicList(time, token, sign, filter)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .flatMap(new APIUtils.FlatBody<List<Recommendation>>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same sign-and-send chain, but takes a RecommendationRouteFilter and emits a single
     * Recommendation.
     */
    public static Observable<Recommendation> getClassicDetail(RecommendationRouteFilter filter) {
        String token = APIUtils.getDefaultToken();
        String time = APIUtils.getTime();
        String sign = APIUtils.getSign(time, token, filter);

        return service.getClassicDetail(time, token, sign, filter)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .flatMap(new APIUtils.FlatBody<Recommendation>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Uses the same filter type as getClassicDetail and emits the route list.
     */
    public static Observable<List<Route>> getClassicRouteList(RecommendationRouteFilter filter) {
        String token = APIUtils.getDefaultToken();
        String time = APIUtils.getTime();
        String sign = APIUtils.getSign(time, token, filter);

        return service.getClassicRouteList(time, token, sign, filter)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .flatMap(new APIUtils.FlatBody<List<Route>>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Each endpoint takes time, token and sign as query parameters and the filter as the request
     * body; the fully qualified retrofit2.http.Body annotation keeps it apart from the Body
     * response wrapper named in the return types.
     */
    public interface RecommendationAPIService {
        @POST("app/service/prod/getClassicTypeList")
        Observable<Body<List<Recommendation>>> getClassicList(@Query("time") String time,
                                                              @Query("token") String token,
                                                              @Query("sign") String sign,
                                                              @retrofit2.http.Body RecommendationListFilter filter);

        @POST("app/service/prod/getClassicTypeDetail")
        Observable<Body<Recommendation>> getClassicDetail(@Query("time") String time,
                                                          @Query("token") String token,
                                                          @Query("sign") String sign,
                                                          @retrofit2.http.Body RecommendationRouteFilter filter);

        @POST("app/service/prod/getClassicRouteList")
        Observable<Body<List<Route>>> getClassicRouteList(@Query("time") String time,
                                                          @Query("token") String token,
                                                          @Query("sign") String sign,
                                                          @retrofit2.http.Body RecommendationRouteFilter filter);
    }
}
