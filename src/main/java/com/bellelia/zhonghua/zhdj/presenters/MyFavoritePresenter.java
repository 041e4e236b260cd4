/*
 * Loads paged lists of the user's favorites of four kinds: routes, recommendations, tickets and
 * notes, each from its own API call and each delivered to its own view callback. The four methods
 * share one subscription field, so only one favorites request of any kind can be in flight; a call
 * made while another is pending, even for a different kind, is dropped without notice. On error,
 * each one stops the view's loading indicator and shows a short toast.
 */
package com.bellelia.zhonghua.zhdj.presenters;

import android.widget.Toast;

import com.bellelia.zhonghua.zhdj.api.APIUtils;
import com.bellelia.zhonghua.zhdj.api.UserAPI;
import com.bellelia.zhonghua.zhdj.contract.MyFavoriteContract;
import com.bellelia.zhonghua.zhdj.model.MyFavoriteTicket;
import com.bellelia.zhonghua.zhdj.model.Note;
import com.bellelia.zhonghua.zhdj.model.Route;

import java.util.HashMap;
import java.util.List;

import rx.Subscription;

public class MyFavoritePresenter extends BasePresenter<MyFavoriteContract.View>
        implements MyFavoriteContract.Presenter {

    /**
     * Shared in-flight marker for all four requests; each success or error callback resets it to
     * null.
     */
    private Subscription subscription;

    @Override
    public void getFavoriteRoute(long userId, int pageNumber, int pageSize) {
        if (subscription != null) return;

        HashMap<String, Object> body = new HashMap<>();
        body.put("userId", userId);
        // The type field tells the kinds apart in the request body: 1 for routes, 2 for
        // recommendations, 3 for tickets and 4 for notes.
        body.put("type", 1);
        body.put("pageNumber", pageNumber);
        body.put("pageSize", pageSize);

        subscription = UserAPI.getFavoriteRoute(body)
                .subscribe(new APIUtils.Result<List<Route>>() {
                    @Override
                    public void error(String msg) {
                        getView().stopLoadingView();
                        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                        subscription = null;
                    }

                    @Override
                    public void success(List<Route> routes) {
                        getView().routeReceived(routes);
                        subscription = null;
                    }
                });
    }

    @Override
    public void getFavoriteRecommendation(long userId, int pageNumber, int pageSize) {
        if (subscription != null) return;

        HashMap<String, Object> body = new HashMap<>();
        body.put("userId", userId);
        // Recommendations come back as Route objects, like favorite routes, but are handed to the
        // view's recommendationReceived instead.
        body.put("type", 2);
        body.put("pageNumber", pageNumber);
        body.put("pageSize", pageSize);

        subscription = UserAPI.getFavoriteRecommendation(body)
                .subscribe(new APIUtils.Result<List<Route>>() {
                    @Override
                    public void error(String msg) {
                        getView().stopLoadingView();
                        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                        subscription = null;
                    }

                    @Override
                    public void success(List<Route> routes) {
                        getView().recommendationReceived(routes);
                        subscription = null;
                    }
                });
    }

    @Override
    public void getFavoriteNote(long userId, int pageNumber, int pageSize) {
        if (subscription != null) return;

        HashMap<String, Object> body = new HashMap<>();
        body.put("userId", userId);
        // Notes use type 4, even though this method comes before the ticket request, which uses
        // type 3.
        body.put("type", 4);
        body.put("pageNumber", pageNumber);
        body.put("pageSize", pageSize);

        subscription = UserAPI.getFavoriteNote(body)
                .subscribe(new APIUtils.Result<List<Note>>() {
                    @Override
                    public void error(String msg) {
                        getView().stopLoadingView();
                        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                        subscription = null;
                    }

                    @Override
                    public void success(List<Note> nl) {
                        // The list goes to the view as returned, with no paging or merging done
                        // here.
                        getView().noteReceived(nl);
                        subscription = null;
                    }
                });
    }

    @Override
    public void getFavoriteTicket(long userId, int pageNumber, int pageSize) {
        if (subscription != null) return;

        HashMap<String, Object> body = new HashMap<>();
        body.put("userId", userId);
        // Tickets use type 3 and come back as MyFavoriteTicket items.
        body.put("type", 3);
        body.put("pageNumber", pageNumber);
        body.put("pageSize", pageSize);

        subscription = UserAPI.getFavoriteTicket(body)
                .subscribe(new APIUtils.Result<List<MyFavoriteTicket>>() {
                    @Override
                    public void error(String msg) {
                        getView().stopLoadingView();
                        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                        subscription = null;
                    }

                    @Override
                    public void success(List<MyFavoriteTicket> tl) {
                        getView().ticketReceived(tl);
                        subscription = null;
                    }
                });
    }
}
