/*
 * Wraps assorted settings and user endpoints: department ports, carousel, server time, Android
 * version, favourites, chat-alias lookup and index settings. Most wrappers sign with token, time
 * and sign query parameters from APIUtils, and sign null when the endpoint takes no body.
 * getIdxSet, getCarousel, getPort and getVersion call getDefaultToken(true), while addToFavor and
 * getEaseUserInfo use the no-argument form. getServerTime sends no signing parameters at all, and
 * getPort leaves its results on the computation scheduler.
 */
package com.bellelia.zhonghua.zhdj.api;

import com.bellelia.zhonghua.zhdj.model.Carousel;
import com.bellelia.zhonghua.zhdj.model.EaseUserInfo;
import com.bellelia.zhonghua.zhdj.model.FavorType;
import com.bellelia.zhonghua.zhdj.model.IdxSet;
import com.bellelia.zhonghua.zhdj.model.Port;
import com.bellelia.zhonghua.zhdj.model.ServerTime;
import com.bellelia.zhonghua.zhdj.model.Version;

import java.util.HashMap;
import java.util.List;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OtherAPI {

    /**
     * A public constant so other code can refer to this path; it starts with a slash, so it is
     * resolved from the host root.
     */
    public static final String URL_GET_SERVER_TIME = "/app/service/setting/getServerTime";

    /**
     * Private, unlike the proxies in the other API classes, so these endpoints can be reached only
     * through the static wrappers below.
     */
    private static OtherService service = APIUtils.request(OtherService.class);

    /**
     * getPort and getCarousel use paths without a leading slash, which resolve relative to the
     * base URL's path; the other paths start at the host root.
     */
    private interface OtherService {

        /**
         * 获取部门端口.
         *
         * @return 部门端口
         */
        @POST("app/service/prod/getDeptPort")
        Observable<Body<List<Port>>> getPort(@Query(value = "time") String time,
                                             @Query(value = "token") String token,
                                             @Query(value = "sign") String sign);

        /**
         * 获取轮播图.
         *
         * @return 轮播图
         */
        @POST("app/service/setting/getCarousel")
        Observable<Body<List<Carousel>>> getCarousel(@Query(value = "time") String time,
                                                     @Query(value = "token") String token,
                                                     @Query(value = "sign") String sign);


        /**
         * 获取服务器时间
         *
         * @return 服务器时间
         */
        @POST(URL_GET_SERVER_TIME)
        Observable<Body<ServerTime>> getServerTime();

        @POST("/app/service/setting/getAndroidVer")
        Observable<Body<Version>> getVersion(@Query(value = "time") String time,
                                             @Query(value = "token") String token,
                                             @Query(value = "sign") String sign);


        @POST("/app/service/personal/myFavorites/save")
        Observable<Body<Object>> addToFavor(@Query(value = "time") String time,
                                            @Query(value = "token") String token,
                                            @Query(value = "sign") String sign,
                                            @retrofit2.http.Body FavorType favorType);

        @POST("/app/service/user/personal/getAliasHxId")
        Observable<Body<EaseUserInfo>> getEaseUserInfo(@Query(value = "time") String time,
                                                       @Query(value = "token") String token,
                                                       @Query(value = "sign") String sign,
                                                       @retrofit2.http.Body HashMap map);

        @POST("/app/service/setting/getIdxSet")
        Observable<Body<IdxSet>> getIdxSet(@Query(value = "time") String time,
                                           @Query(value = "token") String token,
                                           @Query(value = "sign") String sign);

    }


    public static Observable<IdxSet> getIdxSet() {

        // Uses the getDefaultToken overload with true, as do getCarousel, getPort and getVersion.
        String token = APIUtils.getDefaultToken(true);
        String time = APIUtils.getTime();
        // This endpoint has no request body, so null is signed in its place.
        String sign = APIUtils.getSign(time, token, null);

        return service.getIdxSet(time, token, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .flatMap(new APIUtils.FlatBody<IdxSet>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<EaseUserInfo> getEaseUserInfo(String chatId) {
        HashMap map = new HashMap();
        // The map's only entry is chatId, added before signing so that the sign covers it.
        map.put("chatId", chatId);

        String token = APIUtils.getDefaultToken();
        String time = APIUtils.getTime();
        String sign = APIUtils.getSign(time, token, map);

        return service.getEaseUserInfo(time, token, sign, map)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .flatMap(new APIUtils.FlatBody<EaseUserInfo>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<Object> addToFavor(FavorType favorType) {

        String token = APIUtils.getDefaultToken();
        String time = APIUtils.getTime();
        // The favourite type object is both signed and sent as the body, so changes made to it
        // after this line would not be reflected in the sign.
        String sign = APIUtils.getSign(time, token, favorType);

        return service.addToFavor(time, token, sign, favorType)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .flatMap(new APIUtils.FlatBody<Object>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<List<Carousel>> getCarousel() {
        String token = APIUtils.getDefaultToken(true);
        String time = APIUtils.getTime();
        String sign = APIUtils.getSign(time, token, null);

        return service.getCarousel(time, token, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .flatMap(new APIUtils.FlatBody<List<Carousel>>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 请求服务器端口.
     *
     * @return port
     */
    public static Observable<List<Port>> getPort() {

        String token = APIUtils.getDefaultToken(true);
        String time = APIUtils.getTime();
        String sign = APIUtils.getSign(time, token, null);

        // The chain ends after FlatBody with no observeOn(mainThread), so ports arrive on a
        // computation thread; subscribers that touch views must switch threads themselves.
        return service.getPort(time, token, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .flatMap(new APIUtils.FlatBody<List<Port>>());
    }

    public static Observable<ServerTime> getServerTime() {
        // Calls the endpoint with no token, time or sign, so this request does not use APIUtils'
        // token or signing at all.
        return service.getServerTime()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .flatMap(new APIUtils.FlatBody<ServerTime>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<Version> getVersion() {
        // Follows the same pattern as getCarousel: the token overload with true, null signed as
        // the body, and the result delivered on the main thread.
        String token = APIUtils.getDefaultToken(true);
        String time = APIUtils.getTime();
        String sign = APIUtils.getSign(time, token, null);

        return service.getVersion(time, token, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .flatMap(new APIUtils.FlatBody<Version>())
                .observeOn(AndroidSchedulers.mainThread());
    }


}
