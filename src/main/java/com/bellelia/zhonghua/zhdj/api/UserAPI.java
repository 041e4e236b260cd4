/*
 * Wraps the server's user, login, message, favorites and income endpoints as RxJava Observables
 * for Android callers. Each public static method reads a token and a time from APIUtils, computes
 * a sign from time, token and request body, and hands all three as query parameters, together with
 * the body, to the shared Retrofit proxy held in service. Each returned stream is subscribed on
 * the io scheduler and delivered on the Android main thread. Most methods also flatMap through
 * APIUtils.FlatBody, so callers get the payload type instead of the Body wrapper;
 * checkValidateCode, register and resetPassword hand back Body itself.
 */
package com.bellelia.zhonghua.zhdj.api;

import com.bellelia.zhonghua.zhdj.model.Achievement;
import com.bellelia.zhonghua.zhdj.model.Client;
import com.bellelia.zhonghua.zhdj.model.MessageDetail;
import com.bellelia.zhonghua.zhdj.model.MessageListItem;
import com.bellelia.zhonghua.zhdj.model.MyFavoriteTicket;
import com.bellelia.zhonghua.zhdj.model.MyIncomeModel;
import com.bellelia.zhonghua.zhdj.model.Note;
import com.bellelia.zhonghua.zhdj.model.Order;
import com.bellelia.zhonghua.zhdj.model.Route;
import com.bellelia.zhonghua.zhdj.model.User;
import com.bellelia.zhonghua.zhdj.model.UserAgreement;
import com.bellelia.zhonghua.zhdj.model.UserInfo;

import java.util.HashMap;
import java.util.List;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Every member is static, so callers use the class directly and need no instance; the private
 * UserService interface at the bottom declares the HTTP side of each method here.
 */
public final class UserAPI {
    public static final String URL_SEND_INVALIDATE_CODE = "/app/service/user/sendValidateCode";
    /**
     * Built once, when the class is initialised, from the private UserService interface, and then
     * shared by every method below. Because UserService is private, requests to these endpoints
     * can only go through the static wrappers in this class.
     */
    private static UserService service = APIUtils.request(UserService.class);

    /**
     * The Retrofit call is declared as Observable<Body<String>>, and the FlatBody step narrows it
     * to Observable<String>, so subscribers see only the string payload.
     */
    public static Observable<String> sendValidateCode(HashMap body) {
        final String token = APIUtils.getDefaultToken();
        final String time = APIUtils.getTime();
        // The sign is derived from the same token and time values that go out as query parameters
        // on the next call. Reading the time or token a second time when building the request
        // could produce values that no longer match the sign. All three values are fixed when this
        // method runs, not when the Observable is later subscribed.
        final String sign = APIUtils.getSign(time, token, body);
        // subscribeOn moves the network call onto the io scheduler. Because the flatMap sits
        // before observeOn, it also runs there, and only the already-unwrapped result is switched
        // to the main thread.
        return service
                .sendValidateCode(time, token, sign, body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<String>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Has no FlatBody step, so subscribers receive the whole Body wrapper declared by
     * UserService.checkValidateCode. Any status or payload inside it has to be read by the caller.
     */
    public static Observable<Body> checkValidateCode(HashMap params) {
        final String token = APIUtils.getDefaultToken();
        final String time = APIUtils.getTime();
        final String sign = APIUtils.getSign(time, token, params);
        return service.checkValidateCode(time, token, sign, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Signs a User.RegisterBody rather than a map; getSign receives whatever object is sent as the
     * request body. Like checkValidateCode, it returns the raw Body without unwrapping it.
     */
    public static Observable<Body> register(User.RegisterBody params) {
        final String token = APIUtils.getDefaultToken();
        final String time = APIUtils.getTime();
        final String sign = APIUtils.getSign(time, token, params);
        return service.register(time, token, sign, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The only method that calls getDefaultToken with an argument (true). Every other method uses
     * the no-argument form, so a change to token handling for login belongs here alone. The
     * Body<User> response is narrowed to User for subscribers.
     */
    public static Observable<User> login(User.LoginBody params) {
        // Whatever token this overload returns is the one used for both the sign and the token
        // query parameter of the login request.
        final String token = APIUtils.getDefaultToken(true);
        final String time = APIUtils.getTime();
        final String sign = APIUtils.getSign(time, token, params);
        return service
                .login(time, token, sign, params)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<User>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends an Achievement.Body and, through FlatBody, emits the Achievement payload of the
     * getMyAchievement response.
     */
    public static Observable<Achievement> getMyAchievement(Achievement.Body params) {
        final String token = APIUtils.getDefaultToken();
        final String time = APIUtils.getTime();
        final String sign = APIUtils.getSign(time, token, params);
        return service.getMyAchievement(time, token, sign, params)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<Achievement>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The response is declared as a map from String keys to Long counts; after FlatBody,
     * subscribers receive that HashMap directly.
     */
    public static Observable<HashMap<String, Long>> getUnreadNum(HashMap body) {
        final String token = APIUtils.getDefaultToken();
        final String time = APIUtils.getTime();
        final String sign = APIUtils.getSign(time, token, body);
        return service
                .getUnreadNum(time, token, sign, body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<HashMap<String, Long>>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Posts a Client.Body and emits the List<Client> taken from the Body<List<Client>> response.
     */
    public static Observable<List<Client>> getMyCustomerList(Client.Body params) {
        final String token = APIUtils.getDefaultToken();
        final String time = APIUtils.getTime();
        final String sign = APIUtils.getSign(time, token, params);
        return service
                .getMyCustomerList(time, token, sign, params)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<List<Client>>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Emits the UserInfo payload. The request body map is passed through untouched, so any fields
     * the endpoint needs must already be in it.
     */
    public static Observable<UserInfo> getUserInfo(HashMap body) {
        final String token = APIUtils.getDefaultToken();
        final String time = APIUtils.getTime();
        final String sign = APIUtils.getSign(time, token, body);
        return service
                .getUserInfo(time, token, sign, body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<UserInfo>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The reply is declared as Body<Object>, so subscribers get an untyped Object; the emission
     * mainly signals that the save request completed.
     */
    public static Observable<Object> saveUserInfo(HashMap body) {
        final String token = APIUtils.getDefaultToken();
        final String time = APIUtils.getTime();
        final String sign = APIUtils.getSign(time, token, body);
        // FlatBody<> with the diamond takes its type argument from the Observable<Object> return
        // type.
        return service.saveUserInfo(time, token, sign, body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Signs and sends the logout request with the ordinary token from getDefaultToken(). Nothing
     * in this method clears or changes local state; it only builds the request stream.
     */
    public static Observable<Object> logout(HashMap body) {
        final String token = APIUtils.getDefaultToken();
        final String time = APIUtils.getTime();
        final String sign = APIUtils.getSign(time, token, body);
        return service
                .logout(time, token, sign, body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Takes a typed MessageListItem.Body rather than a map and emits the List<MessageListItem>
     * from the response.
     */
    public static Observable<List<MessageListItem>> getMsgList(MessageListItem.Body body) {
        final String token = APIUtils.getDefaultToken();
        final String time = APIUtils.getTime();
        final String sign = APIUtils.getSign(time, token, body);
        return service
                .getMsgList(time, token, sign, body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<List<MessageListItem>>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Emits the MessageDetail payload of the message view endpoint for whatever identifiers the
     * caller puts into the body map.
     */
    public static Observable<MessageDetail> getMsgDetail(HashMap body) {
        final String token = APIUtils.getDefaultToken();
        final String time = APIUtils.getTime();
        final String sign = APIUtils.getSign(time, token, body);
        return service
                .getMsgDetail(time, token, sign, body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<MessageDetail>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Returns Observable<Object> like saveUserInfo; subscribers get the untyped payload of the
     * save response.
     */
    public static Observable<Object> submitFeedback(HashMap body) {
        final String token = APIUtils.getDefaultToken();
        final String time = APIUtils.getTime();
        final String sign = APIUtils.getSign(time, token, body);
        return service
                .submitFeedback(time, token, sign, body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * getFavoriteRoute, getFavoriteRecommendation, getFavoriteNote and getFavoriteTicket all post
     * to the same myFavorites/list path. Retrofit decodes the reply into the list type declared on
     * the chosen UserService method, not into a type chosen from the request. Calling the wrong
     * one of the four for a given body therefore parses the reply into the wrong model class.
     */
    public static Observable<List<Route>> getFavoriteRoute(HashMap body) {
        final String token = APIUtils.getDefaultToken();
        final String time = APIUtils.getTime();
        final String sign = APIUtils.getSign(time, token, body);
        return service
                .getFavoriteRoute(time, token, sign, body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<List<Route>>())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Declared with the same List<Route> result type as getFavoriteRoute and sent to the same
     * path. It differs from getFavoriteRoute only in the name of the UserService method it calls,
     * so whatever distinguishes the two requests has to be in the body map.
     */
    public static Observable<List<Route>> getFavoriteRecommendation(HashMap body) {
        final String token = APIUtils.getDefaultToken();
        final String time = APIUtils.getTime();
        final String sign = APIUtils.getSign(time, token, body);
        return service
                .getFavoriteRecommendation(time, token, sign, body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<List<Route>>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same path as the other favorites methods, but the response is decoded as a List<Note>.
     */
    public static Observable<List<Note>> getFavoriteNote(HashMap body) {
        final String token = APIUtils.getDefaultToken();
        final String time = APIUtils.getTime();
        final String sign = APIUtils.getSign(time, token, body);
        return service
                .getFavoriteNote(time, token, sign, body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<List<Note>>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same path again, with the response decoded as a List<MyFavoriteTicket>.
     */
    public static Observable<List<MyFavoriteTicket>> getFavoriteTicket(HashMap body) {
        final String token = APIUtils.getDefaultToken();
        final String time = APIUtils.getTime();
        final String sign = APIUtils.getSign(time, token, body);
        return service
                .getFavoriteTicket(time, token, sign, body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<List<MyFavoriteTicket>>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends the caller's map to the mark-all-read endpoint and emits the untyped payload once the
     * server replies.
     */
    public static Observable<Object> setAllRead(HashMap body) {
        final String token = APIUtils.getDefaultToken();
        final String time = APIUtils.getTime();
        final String sign = APIUtils.getSign(time, token, body);
        return service.setAllRead(time, token, sign, body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Like checkValidateCode and register, it skips FlatBody and emits the raw Body, so the caller
     * must inspect the wrapper itself.
     */
    public static Observable<Body> resetPassword(HashMap body) {
        final String token = APIUtils.getDefaultToken();
        final String time = APIUtils.getTime();
        final String sign = APIUtils.getSign(time, token, body);
        return service.resetPassword(time, token, sign, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends no request body. The sign is therefore computed with null in place of the body, and
     * only time, token and sign go out as query parameters. Null here relies on getSign accepting
     * it.
     */
    public static Observable<UserAgreement> getUserAgreement() {
        final String token = APIUtils.getDefaultToken();
        final String time = APIUtils.getTime();
        final String sign = APIUtils.getSign(time, token, null);
        return service.getUserAgreement(time, token, sign)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<UserAgreement>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Emits the MyIncomeModel payload of the getMyIncome statistics endpoint.
     */
    public static Observable<MyIncomeModel> getMyIncome(HashMap body) {
        final String token = APIUtils.getDefaultToken();
        final String time = APIUtils.getTime();
        final String sign = APIUtils.getSign(time, token, body);
        return service.getMyIncome(time, token, sign, body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<MyIncomeModel>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Named for income, but it posts to the order list endpoint and emits a List<Order>. Paging or
     * filter fields travel in the caller's map.
     */
    public static Observable<List<Order>> getMyIncomeOrderList(HashMap body) {
        final String token = APIUtils.getDefaultToken();
        final String time = APIUtils.getTime();
        final String sign = APIUtils.getSign(time, token, body);
        return service.getMyIncomeOrderList(time, token, sign, body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<List<Order>>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Builds its own request body instead of taking one from the caller. The map has to be
     * complete before getSign runs, since the sign covers the body; adding a key after signing
     * would send a body the sign was not computed from.
     */
    public static Observable<Object> saveRemarkName(long customerId, String remark) {
        final HashMap<String, Object> body = new HashMap<>();
        // The id is sent as a string, not a number: customerId 42 is stored as "42" under
        // relationId.
        body.put("relationId", String.valueOf(customerId));
        // A null remark is stored as a null value; HashMap allows that, and it is signed and sent
        // as is.
        body.put("remarkName", remark);
        final String token = APIUtils.getDefaultToken();
        final String time = APIUtils.getTime();
        final String sign = APIUtils.getSign(time, token, body);
        // The result is the untyped Object payload, unwrapped explicitly with FlatBody<Object>.
        return service.saveRemarkName(time, token, sign, body)
                .subscribeOn(Schedulers.io())
                .flatMap(new APIUtils.FlatBody<Object>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Retrofit turns this interface into the service proxy. Each method is a POST whose time,
     * token and sign become query parameters and whose last argument is serialised as the JSON
     * request body. A path that starts with a slash resolves from the root of the base URL's host,
     * not relative to its path.
     */
    private interface UserService {
        /**
         * Uses the public constant rather than a literal, so this annotation and the
         * URL_SEND_INVALIDATE_CODE field always name the same path.
         */
        @POST(URL_SEND_INVALIDATE_CODE)
        Observable<Body<String>> sendValidateCode(@Query("time") String time,
                                                  @Query("token") String token,
                                                  @Query("sign") String sign,
                                                  @retrofit2.http.Body HashMap<String, Object> body);

        /**
         * Declared with the raw Body type, which is why checkValidateCode can return
         * Observable<Body> without any unwrapping step.
         */
        @POST("/app/service/user/checkValidateCode")
        Observable<Body> checkValidateCode(@Query("time") String time,
                                           @Query("token") String token,
                                           @Query("sign") String sign,
                                           @retrofit2.http.Body HashMap<String, Object> body);

        @POST("/app/service/user/register")
        Observable<Body> register(@Query("time") String time,
                                  @Query("token") String token,
                                  @Query("sign") String sign,
                                  @retrofit2.http.Body User.RegisterBody body);

        /**
         * The body is a User.LoginBody object rather than a map, so its fields determine the JSON
         * sent to the login endpoint.
         */
        @POST("/app/service/login/login")
        Observable<Body<User>> login(@Query("time") String time,
                                     @Query("token") String token,
                                     @Query("sign") String sign,
                                     @retrofit2.http.Body User.LoginBody body);

        @POST("/app/service/personal/statistics/getMyAchievement")
        Observable<Body<Achievement>> getMyAchievement(@Query("time") String time,
                                                       @Query("token") String token,
                                                       @Query("sign") String sign,
                                                       @retrofit2.http.Body Achievement.Body body);

        @POST("/app/service/personal/message/getUnreadNum")
        Observable<Body<HashMap<String, Long>>> getUnreadNum(@Query("time") String time,
                                                             @Query("token") String token,
                                                             @Query("sign") String sign,
                                                             @retrofit2.http.Body HashMap<String, Object> body);

        @POST("/app/service/user/personal/getMyCustomerList")
        Observable<Body<List<Client>>> getMyCustomerList(@Query("time") String time,
                                                         @Query("token") String token,
                                                         @Query("sign") String sign,
                                                         @retrofit2.http.Body Client.Body body);

        @POST("/app/service/user/personal/getUserInfo")
        Observable<Body<UserInfo>> getUserInfo(@Query("time") String time,
                                               @Query("token") String token,
                                               @Query("sign") String sign,
                                               @retrofit2.http.Body HashMap<String, Object> body);

        @POST("/app/service/user/personal/saveUserInfo")
        Observable<Body<Object>> saveUserInfo(@Query("time") String time,
                                              @Query("token") String token,
                                              @Query("sign") String sign,
                                              @retrofit2.http.Body HashMap<String, Object> body);

        @POST("/app/service/login/logout")
        Observable<Body<Object>> logout(@Query("time") String time,
                                        @Query("token") String token,
                                        @Query("sign") String sign,
                                        @retrofit2.http.Body HashMap<String, Object> body);

        @POST("/app/service/personal/message/list")
        Observable<Body<List<MessageListItem>>> getMsgList(@Query("time") String time,
                                                           @Query("token") String token,
                                                           @Query("sign") String sign,
                                                           @retrofit2.http.Body MessageListItem.Body body);

        @POST("/app/service/personal/message/view")
        Observable<Body<MessageDetail>> getMsgDetail(@Query("time") String time,
                                                     @Query("token") String token,
                                                     @Query("sign") String sign,
                                                     @retrofit2.http.Body HashMap<String, Object> body);

        @POST("/app/service/personal/mySuggestion/save")
        Observable<Body<Object>> submitFeedback(@Query("time") String time,
                                                @Query("token") String token,
                                                @Query("sign") String sign,
                                                @retrofit2.http.Body HashMap<String, Object> body);

        /**
         * This path is repeated on the next three declarations; only the declared element type of
         * each response list differs.
         */
        @POST("/app/service/personal/myFavorites/list")
        Observable<Body<List<Route>>> getFavoriteRoute(@Query("time") String time,
                                                       @Query("token") String token,
                                                       @Query("sign") String sign,
                                                       @retrofit2.http.Body HashMap<String, Object> body);

        @POST("/app/service/personal/myFavorites/list")
        Observable<Body<List<Note>>> getFavoriteNote(@Query("time") String time,
                                                     @Query("token") String token,
                                                     @Query("sign") String sign,
                                                     @retrofit2.http.Body HashMap<String, Object> body);

        @POST("/app/service/personal/myFavorites/list")
        Observable<Body<List<MyFavoriteTicket>>> getFavoriteTicket(@Query("time") String time,
                                                                   @Query("token") String token,
                                                                   @Query("sign") String sign,
                                                                   @retrofit2.http.Body HashMap<String, Object> body);

        @POST("/app/service/personal/myFavorites/list")
        Observable<Body<List<Route>>> getFavoriteRecommendation(@Query("time") String time,
                                                                @Query("token") String token,
                                                                @Query("sign") String sign,
                                                                @retrofit2.http.Body HashMap<String, Object> body);

        @POST("/app/service/personal/message/markAllReaded")
        Observable<Body<Object>> setAllRead(@Query("time") String time,
                                            @Query("token") String token,
                                            @Query("sign") String sign,
                                            @retrofit2.http.Body HashMap<String, Object> body);

        /**
         * Raw Body return type, matching the unwrapped Observable<Body> that resetPassword
         * returns.
         */
        @POST("/app/service/user/resetPassword")
        Observable<Body> resetPassword(@Query("time") String time,
                                       @Query("token") String token,
                                       @Query("sign") String sign,
                                       @retrofit2.http.Body HashMap<String, Object> body);

        @POST("/app/service/setting/getUserAgreement")
        Observable<Body<UserAgreement>> getUserAgreement(@Query("time") String time,
                                                         @Query("token") String token,
                                                         @Query("sign") String sign);

        @POST("/app/service/personal/statistics/getMyIncome")
        Observable<Body<MyIncomeModel>> getMyIncome(@Query("time") String time,
                                                    @Query("token") String token,
                                                    @Query("sign") String sign,
                                                    @retrofit2.http.Body HashMap<String, Object> body);

        /**
         * The path targets the order list endpoint, even though the wrapper that calls it is named
         * getMyIncomeOrderList.
         */
        @POST("/app/service/personal/order/getMyOrderList")
        Observable<Body<List<Order>>> getMyIncomeOrderList(@Query("time") String time,
                                                           @Query("token") String token,
                                                           @Query("sign") String sign,
                                                           @retrofit2.http.Body HashMap<String, Object> body);

        /**
         * Receives the two-key map built by saveRemarkName, with relationId and remarkName, as its
         * JSON body.
         */
        @POST("/app/service/personal/xtUserRemark/save")
        Observable<Body<Object>> saveRemarkName(@Query("time") String time,
                                                @Query("token") String token,
                                                @Query("sign") String sign,
                                                @retrofit2.http.Body HashMap<String, Object> body);
    }
}
