/*
 * Offers ticket endpoints as RxJava Observables: ticket list, ticket detail and ticket date lists,
 * with the same sign-and-send pattern as the route calls. Each wrapper gets the default token and
 * the current time from APIUtils, signs them with the filter, calls the shared Retrofit service
 * and unwraps the Body envelope with APIUtils.FlatBody on the computation scheduler. Except for
 * getTicketDetail, each then moves results to the Android main thread. Order detail and save-order
 * use the same paths as RouteAPI, typed here as TicketsOrder.
 */
package com.bellelia.zhonghua.zhdj.api;

import com.bellelia.zhonghua.zhdj.model.Order;
import com.bellelia.zhonghua.zhdj.model.ProductDate;
import com.bellelia.zhonghua.zhdj.model.ProductDateFilter;
import com.bellelia.zhonghua.zhdj.model.Ticket;
import com.bellelia.zhonghua.zhdj.model.TicketDateItem;
import com.bellelia.zhonghua.zhdj.model.TicketListFilter;
import com.bellelia.zhonghua.zhdj.model.TicketsOrder;

import java.util.HashMap;
import java.util.List;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TicketAPI {
    /**
     * Created once on class load; public, so the body-only interface methods at the end can be
     * called directly.
     */
    public static TicketAPIService service = APIUtils.request(TicketAPIService.class);

    public final static String ABSOLUTE_URL = "app/";
    /**
     * Holds the getTicketDates path, the same one getTicketDates posts to, for the body-only
     * getDateItemsByIdAndDate.
     */
    public static final String URL_GET_ROUTE_ITEMS_BY_ID_AND_DATE =
            "app/service/prod/getTicketDates";
    public static final String URL_GET_ORDER =
            "app/service/personal/order/getOrderDetail";
    /**
     * Same save-order path as RouteAPI.URL_SAVE_ROUTE, used here by saveTicketsOrder.
     */
    public static final String URL_SAVE_ROUTE =
            "app/service/personal/order/saveOrder";

    /**
     * The caller's TicketListFilter is signed and sent unchanged.
     */
    public static Observable<List<Ticket>> getTicketList(TicketListFilter filter) {

        String token = APIUtils.getDefaultToken();
        String time = APIUtils.getTime();
        String sign = APIUtils.getSign(time, token, filter);

        return service.getTicketList(time, token, sign, filter)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .flatMap(new APIUtils.FlatBody<List<Ticket>>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<Ticket> getTicketDetail(long ticketId) {
        HashMap<String, Object> filter = new HashMap<>();
        // ticketId is boxed as a Long; the map is signed on the next lines, so any key must be put
        // before that point to be covered by the sign.
        filter.put("ticketId", ticketId);

        String token = APIUtils.getDefaultToken();
        String time = APIUtils.getTime();
        String sign = APIUtils.getSign(time, token, filter);

        // Ends without observeOn(mainThread), so the Ticket arrives on the computation scheduler.
        return service.getTicketDetail(time, token, sign, filter)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .flatMap(new APIUtils.FlatBody<Ticket>());
    }

    //获取门票的日期列表
    public static Observable<List<ProductDate>> getTicketDates(ProductDateFilter filter) {
        // Clears num on the caller's own filter, changing that object for the caller too, before
        // it is signed and sent.
        filter.setNum(null);
        String token = APIUtils.getDefaultToken();
        String time = APIUtils.getTime();
        String sign = APIUtils.getSign(time, token, filter);

        return service.getTicketDates(time, token, sign, filter)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .flatMap(new APIUtils.FlatBody<List<ProductDate>>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //获取门票N天的日期列表
    public static Observable<List<ProductDate>> getTicketDatesN(ProductDateFilter oldFilter) {
        // Copies only ticketId and startDate into a new filter with num 15; oldFilter stays as it
        // was, and other fields it holds, such as a routeId, are not sent.
        ProductDateFilter filter = new ProductDateFilter();
        filter.setTicketId(oldFilter.getTicketId());
        filter.setStartDate(oldFilter.getStartDate());
        filter.setNum(15);

        String token = APIUtils.getDefaultToken();
        String time = APIUtils.getTime();
        String sign = APIUtils.getSign(time, token, filter);

        return service.getTicketDatesN(time, token, sign, filter)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .flatMap(new APIUtils.FlatBody<List<ProductDate>>())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * The first four endpoints carry time, token and sign as query parameters with the filter as
     * the body; the last three send only a body.
     */
    public interface TicketAPIService {
        @POST("app/service/prod/getTicketList")
        Observable<Body<List<Ticket>>> getTicketList(@Query("time") String time,
                                                     @Query("token") String token,
                                                     @Query("sign") String sign,
                                                     @retrofit2.http.Body TicketListFilter filter);

        @POST("app/service/prod/getTicketDetail")
        Observable<Body<Ticket>> getTicketDetail(@Query("time") String time,
                                                 @Query("token") String token,
                                                 @Query("sign") String sign,
                                                 @retrofit2.http.Body HashMap<String, Object> filter);

        @POST("app/service/prod/getTicketDates")
        Observable<Body<List<ProductDate>>> getTicketDates(@Query("time") String time,
                                                           @Query("token") String token,
                                                           @Query("sign") String sign,
                                                           @retrofit2.http.Body ProductDateFilter filter);

        //获取门票N天的日期列表
        @POST("app/service/prod/getTicketDatesN")
        Observable<Body<List<ProductDate>>> getTicketDatesN(@Query("time") String time,
                                                            @Query("token") String token,
                                                            @Query("sign") String sign,
                                                            @retrofit2.http.Body ProductDateFilter filter);

        /**
         * Posts to the ticket dates path but expects TicketDateItem elements rather than
         * ProductDate.
         */
        @POST(URL_GET_ROUTE_ITEMS_BY_ID_AND_DATE)
        Observable<Body<List<TicketDateItem>>> getDateItemsByIdAndDate(@retrofit2.http.Body HashMap<String, Object> filter);

        @POST(URL_GET_ORDER)
        Observable<Body<TicketsOrder>> getTicketsOrder(@retrofit2.http.Body HashMap<String, Object> filter);

        /**
         * Sends a TicketsOrder to the shared save-order path and expects an Order back.
         */
        @POST(URL_SAVE_ROUTE)
        Observable<Body<Order>> saveTicketsOrder(@retrofit2.http.Body TicketsOrder order);
    }
}
