/*
 * Wraps the order and notice endpoints, with the order paths held in constants that the interface
 * annotations reuse. Three interface methods (payOrder, getNotice and the signed getOrderList)
 * have static wrappers that add token, time and sign query parameters and unwrap the Body envelope
 * onto the main thread. The other interface methods are reached only through the public service
 * field and send no signing parameters.
 */
package com.bellelia.zhonghua.zhdj.api;

import com.google.gson.JsonObject;
import com.bellelia.zhonghua.zhdj.model.Notice;
import com.bellelia.zhonghua.zhdj.model.Order;
import com.bellelia.zhonghua.zhdj.model.PayOrderRequest;

import java.util.HashMap;
import java.util.List;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderAPI {

    public static OrderAPIService service = APIUtils.request(OrderAPIService.class);

    /**
     * These constants have no leading slash, so Retrofit resolves them relative to the base URL's
     * path; getNotice's path instead starts from the host root.
     */
    public static final String GET_ORDER_LIST = "app/service/personal/order/getMyOrderList";

    public static final String CANCEL_ORDER = "app/service/personal/order/cancelOrder";

    public static final String PAY_ORDER = "app/service/personal/order/payOrder";

    public interface OrderAPIService {

        /**
         * Sends only a JSON body, with no time, token or sign; the signed overload below uses the
         * same path.
         */
        @Deprecated
        @POST(GET_ORDER_LIST)
        Observable<Body<List<Order>>> getOrderList(@retrofit2.http.Body JsonObject params);

        @POST(GET_ORDER_LIST)
        Observable<Body<List<Order>>> getOrderList(@Query(value = "time") String time,
                                                   @Query(value = "token") String token,
                                                   @Query(value = "sign") String sign,
                                                   @retrofit2.http.Body HashMap map);

        @POST("/app/service/prod/getNotice")
        Observable<Body<Notice>> getNotice(@Query(value = "time") String time,
                                           @Query(value = "token") String token,
                                           @Query(value = "sign") String sign);

        @POST(CANCEL_ORDER)
        Observable<Body<String>> cancelOrder(@retrofit2.http.Body Order order);

        /**
         * Uses the same path as PAY_ORDER, written out literally, but is unsigned, sends a raw
         * map, and expects a JsonObject payload instead of a String.
         */
        @POST("app/service/personal/order/payOrder")
        Observable<Body<JsonObject>> pay(@retrofit2.http.Body HashMap map);

        @POST(PAY_ORDER)
        Observable<Body<String>> payOrder(@Query(value = "time") String time,
                                          @Query(value = "token") String token,
                                          @Query(value = "sign") String sign,
                                          @retrofit2.http.Body PayOrderRequest payOrderRequest);

    }



    public static Observable<String> payOrder(PayOrderRequest payOrderRequest) {
        String token = APIUtils.getDefaultToken();
        String time = APIUtils.getTime();
        String sign = APIUtils.getSign(time, token, payOrderRequest);

        return service.payOrder(time, token, sign, payOrderRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .flatMap(new APIUtils.FlatBody<String>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<Notice> getNotice() {
        String token = APIUtils.getDefaultToken();
        String time = APIUtils.getTime();
        // This endpoint has no body, so null is signed in its place.
        String sign = APIUtils.getSign(time, token, null);
        // There is no computation hop here, so FlatBody unwraps on the IO thread before results
        // move to the main thread.
        return service.getNotice(time, token, sign)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<Notice>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The same map instance is both signed and sent as the body, so it must be fully filled before
     * this call.
     */
    public static Observable<List<Order>> getOrderList(HashMap<String, String> map) {
        String token = APIUtils.getDefaultToken();
        String time = APIUtils.getTime();
        String sign = APIUtils.getSign(time, token, map);

        return service.getOrderList(time, token, sign, map)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .flatMap(new APIUtils.FlatBody<List<Order>>())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
