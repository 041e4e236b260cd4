/*
 * Offers route and promotion endpoints as RxJava Observables: promotion list and detail, route
 * list and detail, and route date lists. Each wrapper builds or takes a filter, signs it with the
 * default token and the current time through APIUtils, calls the shared Retrofit service and
 * unwraps the Body envelope with APIUtils.FlatBody. Most wrappers deliver on the Android main
 * thread, but getRouteDetail stops at the computation scheduler. The two date calls treat the
 * filter's num field differently: one clears it on the caller's object, the other builds a copy
 * with num set to 15.
 */
package com.bellelia.zhonghua.zhdj.api;

import com.bellelia.zhonghua.zhdj.model.Order;
import com.bellelia.zhonghua.zhdj.model.ProductDate;
import com.bellelia.zhonghua.zhdj.model.ProductDateFilter;
import com.bellelia.zhonghua.zhdj.model.Promotion;
import com.bellelia.zhonghua.zhdj.model.Route;
import com.bellelia.zhonghua.zhdj.model.RouteDateItem;
import com.bellelia.zhonghua.zhdj.model.RouteListFilter;
import com.bellelia.zhonghua.zhdj.model.RouteOrder;

import java.util.HashMap;
import java.util.List;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RouteAPI {
    /**
     * Public static, so other classes can call the service directly, including the three body-only
     * methods at the end of the interface.
     */
    public static RouteAPIService service = APIUtils.request(RouteAPIService.class);

    public static Observable<List<Promotion>> getPromotionList() {
        // The empty map is still signed and sent as the body, so the sign covers an empty filter.
        HashMap<String, Object> filter = new HashMap<>();

        String token = APIUtils.getDefaultToken();
        String time = APIUtils.getTime();
        String sign = APIUtils.getSign(time, token, filter);

        return service.getPromotionList(time, token, sign, filter)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .flatMap(new APIUtils.FlatBody<List<Promotion>>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<Promotion> getPromotionDetail(long promotionId, long routeId) {
        HashMap<String, Object> filter = new HashMap<>();
        // Both ids go in as strings, while getRouteDetail puts its long id in as is; for example
        // promotionId 42 is signed and sent as "42".
        filter.put("seckillId", String.valueOf(promotionId));
        filter.put("routeId", String.valueOf(routeId));

        String token = APIUtils.getDefaultToken();
        String time = APIUtils.getTime();
        String sign = APIUtils.getSign(time, token, filter);

        return service.getPromotionDetail(time, token, sign, filter)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .flatMap(new APIUtils.FlatBody<Promotion>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //旅行
    public final static String ABSOLUTE_URL = "app/service/prod/";
    //获取路线列表
    public static Observable<List<Route>> getRouteList(RouteListFilter filter) {

        // The caller's RouteListFilter is signed and sent unchanged.
        String token = APIUtils.getDefaultToken();
        String time = APIUtils.getTime();
        String sign = APIUtils.getSign(time, token, filter);

        return service.getRouteList(time, token, sign, filter)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .flatMap(new APIUtils.FlatBody<List<Route>>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //获取路线详情
    public static Observable<Route> getRouteDetail(long routeId) {
        HashMap<String, Object> filter = new HashMap<>();
        // routeId is boxed as a Long, not turned into a string as in getPromotionDetail, and is
        // signed in that form.
        filter.put("routeId", routeId);

        String token = APIUtils.getDefaultToken();
        String time = APIUtils.getTime();
        String sign = APIUtils.getSign(time, token, filter);

        // This chain has no observeOn(mainThread), so the Route arrives on the computation
        // scheduler and subscribers that touch views must switch threads themselves.
        return service.getRouteDetail(time, token, sign, filter)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .flatMap(new APIUtils.FlatBody<Route>());
    }


    /**
     * Same path as the getRouteDates endpoint, used by the body-only getRouteItemsByIdAndDate,
     * which expects RouteDateItem elements instead.
     */
    public static final String URL_GET_ROUTE_ITEMS_BY_ID_AND_DATE =
            "app/service/prod/getRouteDates";

    /**
     * The order detail and save-order paths are the same strings TicketAPI declares, so route and
     * ticket orders go to the same endpoints.
     */
    public static final String URL_GET_ORDER =
            "app/service/personal/order/getOrderDetail";
    public static final String URL_SAVE_ROUTE =
            "app/service/personal/order/saveOrder";


    //获取路线的日期列表
    public static Observable<List<ProductDate>> getRouteDates(ProductDateFilter filter) {
        // Sets num to null on the caller's own filter before signing, so the object passed in
        // stays changed afterwards and the signed, sent filter has a null num even if the caller
        // had set one.
        filter.setNum(null);
        String token = APIUtils.getDefaultToken();
        String time = APIUtils.getTime();
        String sign = APIUtils.getSign(time, token, filter);

        return service.getRouteDates(time, token, sign, filter)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .flatMap(new APIUtils.FlatBody<List<ProductDate>>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //获取路线N天的日期列表
    public static Observable<List<ProductDate>> getRouteDatesN(ProductDateFilter oldFilter) {
        // Builds a new filter that copies only routeId and startDate, so oldFilter is not modified
        // and its other fields are not sent; num is 15 whatever the caller had set.
        ProductDateFilter filter = new ProductDateFilter();
        filter.setRouteId(oldFilter.getRouteId());
        filter.setStartDate(oldFilter.getStartDate());
        filter.setNum(15);

        String token = APIUtils.getDefaultToken();
        String time = APIUtils.getTime();
        String sign = APIUtils.getSign(time, token, filter);

        return service.getRouteDatesN(time, token, sign, filter)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .flatMap(new APIUtils.FlatBody<List<ProductDate>>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The first six endpoints carry time, token and sign as query parameters and are reached
     * through the wrappers above; the last three send only a body and take their paths from the
     * constants.
     */
    public interface RouteAPIService {

        //获取促销列表
        @POST("app/service/prod/getSeckillList")
        Observable<Body<List<Promotion>>> getPromotionList(@Query("time") String time,
                                                      @Query("token") String token,
                                                      @Query("sign") String sign,
                                                      @retrofit2.http.Body HashMap<String, Object> filter);

        //获取促销详情
        @POST("app/service/prod/getSeckillDescribe")
        Observable<Body<Promotion>> getPromotionDetail(@Query("time") String time,
                                                       @Query("token") String token,
                                                       @Query("sign") String sign,
                                                       @retrofit2.http.Body HashMap<String, Object> filter);

        //获取路线列表
        @POST("app/service/prod/getRouteList")
        Observable<Body<List<Route>>> getRouteList(@Query("time") String time,
                                                      @Query("token") String token,
                                                      @Query("sign") String sign,
                                                      @retrofit2.http.Body RouteListFilter filter);

        //获取路线详情
        @POST("app/service/prod/getRouteDetail")
        Observable<Body<Route>> getRouteDetail(@Query("time") String time,
                                                   @Query("token") String token,
                                                   @Query("sign") String sign,
                                                   @retrofit2.http.Body HashMap<String, Object> filter);

        //获取路线的日期列表
        @POST("app/service/prod/getRouteDates")
        Observable<Body<List<ProductDate>>> getRouteDates(@Query("time") String time,
                                                          @Query("token") String token,
                                                          @Query("sign") String sign,
                                                          @retrofit2.http.Body ProductDateFilter filter);

        //获取路线N天的日期列表
        @POST("app/service/prod/getRouteDatesN")
        Observable<Body<List<ProductDate>>> getRouteDatesN(@Query("time") String time,
                                                           @Query("token") String token,
                                                           @Query("sign") String sign,
                                                           @retrofit2.http.Body ProductDateFilter filter);

        @POST(URL_GET_ROUTE_ITEMS_BY_ID_AND_DATE)
        Observable<Body<List<RouteDateItem>>> getRouteItemsByIdAndDate(@retrofit2.http.Body HashMap<String, Object> filter);

        /**
         * Order detail is typed here as RouteOrder; TicketAPI posts to the same path expecting
         * TicketsOrder.
         */
        @POST(URL_GET_ORDER)
        Observable<Body<RouteOrder>> getRouteOrder(@retrofit2.http.Body HashMap<String, Object> filter);

        /**
         * Sends a RouteOrder as the body and expects an Order back, without time, token or sign.
         */
        @POST(URL_SAVE_ROUTE)
        Observable<Body<Order>> saveRouteOrder(@retrofit2.http.Body RouteOrder routeOrder);
    }
}
