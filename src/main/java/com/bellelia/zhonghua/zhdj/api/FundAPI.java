/*
 * Wraps the server's fund and payout-account endpoints as RxJava observables. Each public method
 * follows one pattern: read the default token and the current time from APIUtils, compute a sign
 * over time, token and the request body, then call the matching method of the shared Retrofit
 * service. The stream it returns runs the HTTP call on the io scheduler and unwraps the Body
 * envelope through APIUtils.FlatBody on the computation scheduler. It then delivers the payload on
 * the Android main thread. Time and sign are computed when the method is called, not when the
 * observable is subscribed, so an observable kept and subscribed later carries the earlier
 * timestamp.
 */
package com.bellelia.zhonghua.zhdj.api;

import com.bellelia.zhonghua.zhdj.model.FundAccountInfo;
import com.bellelia.zhonghua.zhdj.model.FundAliAccount;
import com.bellelia.zhonghua.zhdj.model.FundIncomeFilter;
import com.bellelia.zhonghua.zhdj.model.FundIncomeItem;
import com.bellelia.zhonghua.zhdj.model.FundIncomeSummary;
import com.bellelia.zhonghua.zhdj.model.FundWithdrawalFilter;
import com.bellelia.zhonghua.zhdj.model.FundWithdrawalItem;

import java.util.HashMap;
import java.util.List;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FundAPI {


    /**
     * Built once when the class loads, by passing the private interface to APIUtils.request; every
     * method below shares this instance.
     */
    public static FundAPIService service = APIUtils.request(FundAPIService.class);

    public static Observable<FundIncomeSummary> getMyIncome() {

        // An empty map is still signed and sent, so both the sign and the request cover an empty
        // body rather than a missing one.
        HashMap<String,String> body =new HashMap<>();

        String token = APIUtils.getDefaultToken();
        String time = APIUtils.getTime();
        // The map signed here is the same object sent below, so anything added to the body must be
        // put in before this call or the sign will not cover it.
        String sign = APIUtils.getSign(time,token,body);

        // Threading order matters: subscribeOn puts the HTTP call on io, the first observeOn moves
        // unwrapping of the Body envelope to computation, and the last observeOn hands results to
        // the main thread so subscribers can touch views.
        return service.getMyIncome(time,token,sign,body)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .flatMap(new APIUtils.FlatBody<FundIncomeSummary>())
                .observeOn(AndroidSchedulers.mainThread())
                ;

    }


    public static Observable<List<FundIncomeItem>> getMyIncomeDetail(FundIncomeFilter fundIncomeFilter) {

        String token = APIUtils.getDefaultToken();
        String time = APIUtils.getTime();
        // The filter object itself is both signed and serialized as the body, so its fields must
        // be set before this method is called and left unchanged afterwards.
        String sign = APIUtils.getSign(time,token,fundIncomeFilter);

        return service.getMyIncomeDetail(time,token,sign,fundIncomeFilter)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .flatMap(new APIUtils.FlatBody<List<FundIncomeItem>>())
                .observeOn(AndroidSchedulers.mainThread())
                ;

    }

    public static Observable<FundAccountInfo> getAccountInfo() {

        HashMap<String,String> body =new HashMap<>();

        String token = APIUtils.getDefaultToken();
        String time = APIUtils.getTime();
        String sign = APIUtils.getSign(time,token,body);

        return service.getAccountInfo(time,token,sign,body)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .flatMap(new APIUtils.FlatBody<FundAccountInfo>())
                .observeOn(AndroidSchedulers.mainThread())
                ;

    }

    /**
     * Requests a withdrawal of amt. The value is sent unchanged under the key amt with no range
     * check here, so zero or negative amounts reach the server as given.
     */
    public static Observable<Object> cashApply(int amt) {
        HashMap<String,Integer> body =new HashMap<>();
        body.put("amt",amt);

        String token = APIUtils.getDefaultToken();
        String time = APIUtils.getTime();
        String sign = APIUtils.getSign(time,token,body);

        // The result is typed Object, so the unwrapped payload carries no declared shape for
        // callers to rely on.
        return service.cashApply(time,token,sign,body)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .flatMap(new APIUtils.FlatBody<Object>())
                .observeOn(AndroidSchedulers.mainThread())
                ;

    }

    public static Observable<List<FundWithdrawalItem>> cashDetail(FundWithdrawalFilter fundWithdrawalFilter) {

        String token = APIUtils.getDefaultToken();
        String time = APIUtils.getTime();
        String sign = APIUtils.getSign(time,token,fundWithdrawalFilter);

        return service.cashDetail(time,token,sign,fundWithdrawalFilter)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .flatMap(new APIUtils.FlatBody<List<FundWithdrawalItem>>())
                .observeOn(AndroidSchedulers.mainThread())
                ;

    }

    /**
     * Saves the payout account record; as with the filter methods, the model object is both signed
     * and posted as the body.
     */
    public static Observable<Object> saveAliAccount(FundAliAccount fa) {
        String token = APIUtils.getDefaultToken();
        String time = APIUtils.getTime();
        String sign = APIUtils.getSign(time,token,fa);

        return service.saveAliAccount(time,token,sign,fa)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .flatMap(new APIUtils.FlatBody<Object>())
                .observeOn(AndroidSchedulers.mainThread())
                ;

    }


    /**
     * Retrofit turns each annotated method into a POST to its path, with time, token and sign as
     * query parameters and the last argument serialized as the body by the configured converter;
     * every response is declared as a Body envelope around the payload type.
     */
    private interface FundAPIService {

        @POST("/app/service/personal/fund/getMyIncome")
        Observable<Body<FundIncomeSummary>> getMyIncome(@Query("time") String time, @Query("token") String token, @Query("sign") String sign, @retrofit2.http.Body HashMap body);

        @POST("/app/service/personal/fund/getMyIncomeDetail")
        Observable<Body<List<FundIncomeItem>>> getMyIncomeDetail(@Query("time") String time, @Query("token") String token, @Query("sign") String sign, @retrofit2.http.Body FundIncomeFilter body);


        /**
         * Account info and account save live under the tp/account path rather than fund, though
         * this class groups them with the fund calls.
         */
        @POST("/app/service/personal/tp/account/getAccountInfo")
        Observable<Body<FundAccountInfo>> getAccountInfo(@Query("time") String time, @Query("token") String token, @Query("sign") String sign, @retrofit2.http.Body HashMap body);

        @POST("/app/service/personal/fund/cashApply")
        Observable<Body<Object>> cashApply(@Query("time") String time, @Query("token") String token, @Query("sign") String sign, @retrofit2.http.Body HashMap body);


        @POST("/app/service/personal/fund/cashDetail")
        Observable<Body<List<FundWithdrawalItem>>> cashDetail(@Query("time") String time, @Query("token") String token, @Query("sign") String sign, @retrofit2.http.Body FundWithdrawalFilter body);


        @POST("/app/service/personal/tp/account/save")
        Observable<Body<Object>> saveAliAccount(@Query("time") String time, @Query("token") String token, @Query("sign") String sign, @retrofit2.http.Body FundAliAccount body);


    }



}
