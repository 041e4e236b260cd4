/*
 * Drives a product detail screen for either a route or a ticket, as chosen by the ProductType that
 * initByIntent reads, so initByIntent must run before any other call. getBasicInfo loads the
 * product and then its bookable days in one chained request. requestStockNum either reloads the
 * days for a new range or answers a one-off calendar query that leaves the stored range alone. The
 * loaded list of days gates requestH5ByDate, which records the selected date that the order intent
 * and the ticket share link later use. Each subscription field stays non-null while its request
 * runs and so doubles as a busy flag.
 */
package com.bellelia.zhonghua.zhdj.presenters;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;

import com.google.gson.Gson;
import com.bellelia.zhonghua.zhdj.Constant;
import com.bellelia.zhonghua.zhdj.api.APIUtils;
import com.bellelia.zhonghua.zhdj.api.OtherAPI;
import com.bellelia.zhonghua.zhdj.api.PreferManager;
import com.bellelia.zhonghua.zhdj.api.RouteAPI;
import com.bellelia.zhonghua.zhdj.api.TicketAPI;
import com.bellelia.zhonghua.zhdj.contract.ProductDetailContract;
import com.bellelia.zhonghua.zhdj.model.DateItem;
import com.bellelia.zhonghua.zhdj.model.FavorType;
import com.bellelia.zhonghua.zhdj.model.NoteListFilter;
import com.bellelia.zhonghua.zhdj.model.Order;
import com.bellelia.zhonghua.zhdj.model.ProductDate;
import com.bellelia.zhonghua.zhdj.model.ProductDateFilter;
import com.bellelia.zhonghua.zhdj.model.ProductType;
import com.bellelia.zhonghua.zhdj.model.Route;
import com.bellelia.zhonghua.zhdj.model.Ticket;
import com.bellelia.zhonghua.zhdj.utils.GsonUtil;
import com.bellelia.zhonghua.zhdj.utils.Util;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ProductDetailPresenter extends BasePresenter<ProductDetailContract.View> implements ProductDetailContract.Presenter {

    /**
     * Parcelable read from the launching intent; its getType() picks the route or ticket branch in
     * every method.
     */
    private ProductType type;
    /**
     * Non-null only while getBasicInfo's chained request runs; both getBasicInfo and
     * requestStockNum refuse to start while it is set.
     */
    private Subscription basicSubscription;
    /**
     * Latest stock request; a new requestStockNum unsubscribes it first, so only the newest answer
     * is delivered.
     */
    private Subscription dateSubscription;
    private Subscription favorSubscription;
    /**
     * Start and end of the loaded range, both overwritten from the first and last returned day
     * after each non-calendar load that returns days.
     */
    private Date currentStartDate = new Date();
    /**
     * Set only when requestH5ByDate accepts a date; until then it holds the construction time, and
     * it still feeds the order intent and the ticket share link.
     */
    private Date currentSelectedDate = new Date();
    private Date currentEndDate = new Date();
    /**
     * Carries the product id filled in by getBasicInfo; requestStockNum copies the ids from it
     * into each new filter.
     */
    private ProductDateFilter filter = new ProductDateFilter();
    /**
     * Filled inside getBasicInfo's chain before the days are requested; only the one matching the
     * product type is ever set.
     */
    private Route route;
    private Ticket ticket;
    /**
     * Days of the current range as last returned by a non-calendar load; null until the first load
     * succeeds.
     */
    private List<ProductDate> productDates;
    /**
     * Read from the intent; it only changes the product type code that favor sends for routes.
     */
    private boolean fromRecommendation;

    public ProductDetailPresenter() {
    }

    @Override
    public void initByIntent(Intent intent) {
        // getExtras() is used without a null check, so the intent must carry the product type
        // extra.
        Bundle bundle = intent.getExtras();
        type = bundle.getParcelable("key_product_type");
        fromRecommendation = intent.getBooleanExtra("key_from_recommendation", false);
    }

    @Override
    public ProductType getType() {
        return type;
    }

    @Override
    public boolean getBasicInfo(boolean clear) {
        if (basicSubscription != null)
            return false;

        // If the earliest loaded day sorts before today's date string, the range is stale: loading
        // restarts from today and the view is told to clear its list. For example, a list starting
        // yesterday moves currentStartDate to now and keeps currentEndDate.
        Date today = new Date();
        if (productDates != null && productDates.size() > 0
                && productDates.get(0).getDayDate().compareTo(Util.getYYYYMMDD(today)) < 0) {
            currentStartDate = today;
            clear = true;
        }

        if (type.getType() == ProductType.Type.ROUTE) {

            // clear may be reassigned above, so it is copied into a local that the anonymous
            // classes can capture.
            boolean goingToClear = clear;
            basicSubscription = RouteAPI.getRouteDetail(type.getId())
                    .flatMap(new Func1<Route, Observable<List<ProductDate>>>() {
                        @Override
                        public Observable<List<ProductDate>> call(Route route) {
                            // The detail is stored before the days are requested so that the
                            // success callback can hand it to the view.
                            ProductDetailPresenter.this.route = route;
                            filter.setRouteId(ProductDetailPresenter.this.route.getRouteId());
                            filter.setStartDate(Util.getYYYYMMDD(currentStartDate));
                            filter.setEndDate(Util.getYYYYMMDD(currentEndDate));
                            // A normal load uses getRouteDates; a clearing load uses the N
                            // variant, the same one requestStockNum uses for its non-calendar
                            // reloads.
                            if (!goingToClear)
                                return RouteAPI.getRouteDates(filter);
                            else
                                return RouteAPI.getRouteDatesN(filter);
                        }
                    })
                    .subscribe(new APIUtils.Result<List<ProductDate>>() {
                        @Override
                        public void success(List<ProductDate> list) {
                            // The third argument tells getBasicInfoSuccess whether to deliver the
                            // ticket or the route.
                            getBasicInfoSuccess(list, goingToClear, false);
                        }

                        @Override
                        public void error(String message) {
                            getBasicInfoError(message);
                        }
                    });

        } else {

            boolean goingToClear = clear;

            basicSubscription = TicketAPI.getTicketDetail(type.getId())
                    .flatMap(new Func1<Ticket, Observable<List<ProductDate>>>() {
                        @Override
                        public Observable<List<ProductDate>> call(Ticket ticket) {
                            // Same sequence as the route branch, keyed by ticket id instead.
                            ProductDetailPresenter.this.ticket = ticket;
                            filter.setTicketId(ProductDetailPresenter.this.ticket.getTicketId());
                            filter.setStartDate(Util.getYYYYMMDD(currentStartDate));
                            filter.setEndDate(Util.getYYYYMMDD(currentEndDate));
                            if (!goingToClear)
                                return TicketAPI.getTicketDates(filter);
                            else
                                return TicketAPI.getTicketDatesN(filter);
                        }
                    })
                    .subscribe(new APIUtils.Result<List<ProductDate>>() {
                        @Override
                        public void success(List<ProductDate> list) {
                            getBasicInfoSuccess(list, goingToClear, true);
                        }

                        @Override
                        public void error(String message) {
                            getBasicInfoError(message);
                        }
                    });
        }
        return true;
    }

    /**
     * The busy flag is cleared first so the next getBasicInfo call can start even if the view is
     * gone.
     */
    private void getBasicInfoError(String message) {
        basicSubscription = null;
        if(isViewAttached()) {
            getView().loadFailed(message);
        }
    }

    /**
     * Replaces the stored days and moves the range to the first and last returned day, then sends
     * the product detail followed by either the days or a no-product signal. An empty list keeps
     * the previous range dates.
     */
    private void getBasicInfoSuccess(List<ProductDate> productDates, boolean clear, boolean isTicket) {
        basicSubscription = null;
        this.productDates = productDates;
        if (this.productDates.size() != 0) {
            currentStartDate = Util.getDate(this
                    .productDates.get(0).getDayDate());
            currentEndDate = Util.getDate(this
                    .productDates.get(this.productDates.size() - 1).getDayDate());
        }
        if (isViewAttached()) {
            if (isTicket)
                getView().dataReceived(ticket);
            else
                getView().dataReceived(route);

            if (this.productDates.size() != 0) {
                getView().stockNumReceived(this.productDates, clear);
            } else {
                getView().noProduct(false);
            }
        }
    }


    @Override
    public boolean requestStockNum(Date currentStartDate, Date currentEndDate, boolean fromCalendar) {

        if (basicSubscription != null)
            return false;
        else if (dateSubscription != null)
            dateSubscription.unsubscribe();

        if (!fromCalendar) {
            this.currentStartDate = currentStartDate;
        }

        // A fresh filter is built so a calendar query never alters the shared one; both dates sent
        // come from the parameters, and only the ids are copied from the shared filter.
        final ProductDateFilter filter1 = new ProductDateFilter();

        filter1.setStartDate(Util.getYYYYMMDD(currentStartDate));
        filter1.setEndDate(Util.getYYYYMMDD(currentEndDate));
        filter1.setRouteId(filter.getRouteId());
        filter1.setTicketId(filter.getTicketId());

        if (!fromCalendar) {
            filter = filter1;
        }

        if (type.getType() == ProductType.Type.TICKETS) {
            // Calendar queries use the plain date call and reloads use the N variant, matching the
            // clear flag that requestStockNumSuccess passes as true.
            dateSubscription = (fromCalendar ? TicketAPI.getTicketDates(filter1) :
                    TicketAPI.getTicketDatesN(filter1))
                    .subscribe(new APIUtils.Result<List<ProductDate>>() {
                        @Override
                        public void success(List<ProductDate> list) {
                            requestStockNumSuccess(list, fromCalendar);
                        }

                        @Override
                        public void error(String message) {
                            requestStockNumError(message, fromCalendar);
                        }
                    });
        } else {
            dateSubscription = (fromCalendar ? RouteAPI.getRouteDates(filter1) :
                    RouteAPI.getRouteDatesN(filter1))
                    .subscribe(new APIUtils.Result<List<ProductDate>>() {
                        @Override
                        public void success(List<ProductDate> list) {
                            requestStockNumSuccess(list, fromCalendar);
                        }

                        @Override
                        public void error(String message) {
                            requestStockNumError(message, fromCalendar);
                        }
                    });

        }

        return true;
    }

    /**
     * A failed calendar request still gets an empty map after the error message, so the calendar
     * always receives an answer.
     */
    private void requestStockNumError(String message, boolean fromCalendar) {
        dateSubscription = null;
        if(isViewAttached()) {
            getView().loadFailed(message);
            if (fromCalendar)
                getView().stockNumReceivedFromCalendar(new ArrayMap<String, DateItem>());
        }
    }

    /**
     * Non-calendar results replace the stored days and range exactly as getBasicInfoSuccess does,
     * and go to the view as a clearing update. Calendar results leave the stored state alone and
     * are turned into a map keyed by day date. An empty result in either mode produces noProduct
     * with the mode flag and nothing else.
     */
    private void requestStockNumSuccess(final List<ProductDate> productDates, final boolean fromCalendar) {
        dateSubscription = null;

        if (!fromCalendar) {
            this.productDates = productDates;
            if (this.productDates.size() != 0) {
                currentStartDate = Util.getDate(this
                        .productDates.get(0).getDayDate());
                currentEndDate = Util.getDate(this
                        .productDates.get(this.productDates.size() - 1).getDayDate());
            }
        }

        if (isViewAttached()) {
            if (productDates.size() == 0) {
                getView().noProduct(fromCalendar);
                return;
            }

            if (fromCalendar) {
                // Every element writes into this one map and emits a copy of it, so the subscriber
                // runs once per date with a growing map. If the same date appears twice, the later
                // entry wins.
                final ArrayMap<String, DateItem> stockNum = new ArrayMap<>();

                // The mapping runs on an IO thread and each map is delivered on the main thread;
                // handing over a copy keeps a delivered map from changing while later dates are
                // still being written. With days A, B and C the view receives {A}, {A,B} and
                // {A,B,C}.
                Observable.from(productDates)
                        .subscribeOn(Schedulers.io())
                        .map(new Func1<ProductDate, ArrayMap<String, DateItem>>() {
                            @Override
                            public ArrayMap<String, DateItem> call(ProductDate productDate) {
                                DateItem item = new DateItem();
                                item.setDayDate(productDate.getDayDate());
                                item.setStockNum(productDate.getStockNum());
                                stockNum.put(item.getDayDate(), item);
                                return new ArrayMap<>(stockNum);
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<ArrayMap<String, DateItem>>() {
                            @Override
                            public void call(ArrayMap<String, DateItem> stringDateItemArrayMap) {
                                // The view can detach between emissions, so attachment is checked
                                // on each delivery.
                                if (isViewAttached())
                                    getView()
                                            .stockNumReceivedFromCalendar(stringDateItemArrayMap);
                            }
                        });

            } else {
                getView().stockNumReceived(productDates, true);
            }

        }
    }

    /**
     * 请求H5页面
     */
    @Override
    public boolean requestH5ByDate(Date date) {
        // The date is accepted only if its formatted string matches a loaded day; otherwise, or
        // when nothing has loaded yet, the view gets noProduct and false is returned.
        String dateString = Util.getYYYYMMDD(date);

        if (productDates == null) {
            if (isViewAttached()) {
                getView().noProduct(false);
            }
            return false;
        }

        boolean contains = false;

        for (ProductDate i : productDates) {
            if (i.getDayDate().equals(dateString)) {
                contains = true;
                break;
            }
        }

        if (!contains) {
            if (isViewAttached()) {
                getView().noProduct(false);
            }
            return false;
        }

        // Stored before the view check, so even with a detached view it updates the date used by
        // prepareOrderIntent and share.
        currentSelectedDate = date;
        if (isViewAttached()) {
            if (type.getType() == ProductType.Type.ROUTE) {
                // The route URL also carries the stored user type; the ticket URL does not.
                String permanentUrl = APIUtils.getServerUrl() + "portal/app/service/prod/html/" +
                        "getRouteDetailUrl?routeId=" + route.getRouteId() + "&dayDate=" + dateString + "&userType="+ PreferManager.getInstance(getContext()).getUserType();
                Util.Log("h5 url = " + permanentUrl);
                // The flag, from haveStockNum, tells the view whether that day has stock above
                // zero.
                getView().h5DataReceived(permanentUrl, haveStockNum(dateString));
            } else {
                String permanentUrl = APIUtils.getServerUrl() + "portal/app/service/prod/html/" +
                        "getTicketDetailUrl?ticketId=" + ticket.getTicketId() + "&dayDate=" + dateString;
                Util.Log("h5 url = " + permanentUrl);
                getView().h5DataReceived(permanentUrl, haveStockNum(dateString));
            }
        }

        return true;
    }

    /**
     * 准备游旅心情列表需要的跳转数据
     */
    @Override
    public void prepareTatsuIntent(Intent intent) {
        // The filter is passed as a JSON string under the same key that SearchNotePresenter.init
        // reads; the route or ticket must already be loaded.
        intent.putExtra("activity_type", 1);
        NoteListFilter noteFilter = new NoteListFilter();
        if (type.getType() == ProductType.Type.ROUTE)
            noteFilter.setRouteId(route.getRouteId());
        else
            noteFilter.setTicketId(ticket.getTicketId());
        intent.putExtra("key_note_list_filter",
                GsonUtil.toJsonString(noteFilter));
    }


    @Override
    public void prepareMapIntent(Intent intent) {
        String json;
        // The key_map_info extra holds a different type per product: a parcelable list of the
        // route's schedules, or the ticket's address string. The whole product also travels as
        // Gson JSON.
        if (type.getType() == ProductType.Type.ROUTE) {
            intent.putParcelableArrayListExtra("key_map_info", new ArrayList<>(route.getSchedules()));
            json = new Gson().toJson(route, Route.class);
        } else {
            intent.putExtra("key_map_info", ticket.getAddr());
            json = new Gson().toJson(ticket, Ticket.class);
        }
        intent.putExtra("key_product_type", type);
        intent.putExtra("key_map_info_detail", json);
    }

    @Override
    public void prepareOrderIntent(Intent intent) {
        if (type.getType() == ProductType.Type.ROUTE) {
            intent.putExtra("type", Order.OrderType.ROUTE);
            intent.putExtra("id", route.getRouteId());
            // "month" carries the full selected date; it holds the construction time unless
            // requestH5ByDate has accepted a date.
            intent.putExtra("month", currentSelectedDate);
            intent.putExtra("changeRule", route.getChangeRule());
        } else {
            intent.putExtra("type", Order.OrderType.TICKETS);
            intent.putExtra("id", ticket.getTicketId());
            intent.putExtra("month", currentSelectedDate);
            intent.putExtra("logo", ticket.getLogo());
            intent.putExtra("ticketName", ticket.getTicketName());
            intent.putExtra("ticketCode", ticket.getTicketCode());
            intent.putExtra("saleNotice", ticket.getSaleNotice());
        }
    }

    /**
     * 分享
     */
    @Override
    public void share() {
        if (type.getType() == ProductType.Type.ROUTE) {
            String outerLink = "http://travel.example/portal/app/service/prod/html/shareRouteDetail?routeId="
                    + route.getRouteId();
            // Logged-in users get their user id appended to the shared link.
            if (PreferManager.getInstance(getContext()).getLoginStatus()) {
                outerLink += ("&userId=" + PreferManager.getInstance(getContext()).getDefaultUserBean().getUserId());
            }

            Util.showShare(getContext(),
                    route.getRouteName() + " 价格：￥" + route.getPrice(),
                    "旅游路线 - " + route.getRouteName(),
                    outerLink,
                    route.getImgUrl(),
                    Constant.PRODUCT_TYPE_ROUTE);
        } else {
            String outerLink = "http://travel.example/portal/app/service/prod/html/shareTicketDetail?ticketId="
                    + ticket.getTicketId();

            if (PreferManager.getInstance(getContext()).getLoginStatus()) {
                outerLink += ("&userId=" + PreferManager.getInstance(getContext()).getDefaultUserBean().getUserId());
            }
            // Only the ticket link includes the selected day.
            outerLink += ("&dayDate=" + Util.getYYYYMMDD(currentSelectedDate));

            Util.showShare(getContext(),
                    ticket.getTicketName() + " " + ticket.getAddr(),
                    "旅游门票 - " + ticket.getTicketName(),
                    outerLink,
                    ticket.getLogo(),
                    Constant.PRODUCT_TYPE_TICKETS);
        }
    }


    @Override
    public void favor() {
        // When not logged in, it shows a message and sends nothing.
        if (!PreferManager.getInstance(getContext()).getLoginStatus()) {
            if (isViewAttached())
                getView().showErrorMessage("请先登录");
            return;
        }

        // Taps are ignored while a favor request is pending; both callbacks clear the flag.
        if (favorSubscription != null)
            return;

        // This local FavorType shadows the type field, which is why the product type is read
        // through this.type.
        FavorType type = new FavorType();
        type.setUserId(PreferManager.getInstance(getContext()).getDefaultUserBean().getUserId());
        if (this.type.getType() == ProductType.Type.ROUTE) {
            // Product type code sent: 2 for a route opened from a recommendation, 1 for other
            // routes, 3 for tickets.
            type.setProductType(fromRecommendation ? 2 : 1);
            type.setProductId(route.getRouteId());
        } else {
            type.setProductType(3);
            type.setProductId(ticket.getTicketId());
        }

        favorSubscription = OtherAPI.addToFavor(type)
                .subscribe(new APIUtils.Result<Object>() {
                    @Override
                    public void success(Object o) {
                        favorSubscription = null;
                        if (isViewAttached())
                            getView().showErrorMessage("收藏成功");
                    }

                    @Override
                    public void error(String message) {
                        favorSubscription = null;
                        if (isViewAttached())
                            getView().showErrorMessage(message);
                    }
                });
    }

    @Override
    public String getNotice() {
        // Routes return their order notice and tickets their sale notice; the matching product
        // must already be loaded.
        if (type.getType() == ProductType.Type.ROUTE)
            return route.getOrderNotice();
        else
            return ticket.getSaleNotice();
    }

    /**
     * True when any loaded entry for the day has stock above zero; false when nothing is loaded,
     * the day is missing, or every matching entry has zero or less.
     */
    private boolean haveStockNum(String dayDate) {
        if (productDates == null) return false;

        for (ProductDate i : productDates) {
            if (i.getDayDate().equals(dayDate)) {
                if (i.getStockNum() > 0)
                    return true;
            }
        }
        return false;
    }
}
