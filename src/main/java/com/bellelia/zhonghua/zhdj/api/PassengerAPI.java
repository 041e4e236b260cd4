/*
 * Declares the passenger endpoints (list, detail, add, edit and delete) as a Retrofit proxy with
 * no wrapping methods. Callers use the public service field directly and receive the raw Body
 * envelope, with no scheduler chosen here. None of these requests carry time, token or sign
 * parameters.
 */
package com.bellelia.zhonghua.zhdj.api;

import com.bellelia.zhonghua.zhdj.model.Passenger;
import com.bellelia.zhonghua.zhdj.model.RouteOrder;

import java.util.HashMap;
import java.util.List;

import retrofit2.http.POST;

import rx.Observable;

public class PassengerAPI {

    public static PassengerAPIService service = APIUtils.request(PassengerAPIService.class);

    /**
     * These paths have no leading slash, so they resolve against the base URL's path.
     */
    public static final String URL_GET_ALL_PASSENGERS = "app/service/personal/myComsumer/list";
    public static final String URL_GET_ONE_PASSENGER = "app/service/personal/myComsumer/view";
    public static final String URL_ADD_PASSENGER = "app/service/personal/myComsumer/save";
    public static final String URL_EDIT_PASSENGER = "app/service/personal/myComsumer/edit";
    public static final String URL_DELETE_PASSENGER = "app/service/personal/myComsumer/delete";

    public interface PassengerAPIService {

        @POST(URL_GET_ALL_PASSENGERS)
        Observable<Body<List<Passenger>>> getAllPassengers(@retrofit2.http.Body HashMap params);

        /**
         * The detail lookup sends a RouteOrder as its body, not a Passenger or a bare id.
         */
        @POST(URL_GET_ONE_PASSENGER)
        Observable<Body<Passenger>> getOnePassengerDetail(@retrofit2.http.Body RouteOrder routeOrder);

        @POST(URL_ADD_PASSENGER)
        Observable<Body<Passenger>> addPassenger(@retrofit2.http.Body Passenger passenger);

        @POST(URL_EDIT_PASSENGER)
        Observable<Body<Passenger>> editPassenger(@retrofit2.http.Body Passenger passenger);

        @POST(URL_DELETE_PASSENGER)
        Observable<Body<Object>> deletePassenger(@retrofit2.http.Body Passenger passenger);

    }

}
