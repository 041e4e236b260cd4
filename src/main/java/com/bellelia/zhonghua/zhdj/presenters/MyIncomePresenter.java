/*
 * Loads the user's income summary and a paged list of income orders for the view. Each request has
 * its own subscription field, so the summary and the order list can load at the same time, while a
 * repeat of the same request is ignored until its callback clears the field. On error, both stop
 * the view's loading indicator and show the message as a short toast.
 */
package com.bellelia.zhonghua.zhdj.presenters;

import android.widget.Toast;

import com.bellelia.zhonghua.zhdj.api.APIUtils;
import com.bellelia.zhonghua.zhdj.api.UserAPI;
import com.bellelia.zhonghua.zhdj.contract.MyIncomeContract;
import com.bellelia.zhonghua.zhdj.model.MyIncomeModel;
import com.bellelia.zhonghua.zhdj.model.Order;

import java.util.HashMap;
import java.util.List;

import rx.Subscription;

public class MyIncomePresenter extends BasePresenter<MyIncomeContract.View> implements MyIncomeContract.Presenter {

    /**
     * subscription guards the summary request and subscription_ol guards the order-list request,
     * so neither one blocks the other.
     */
    private Subscription subscription, subscription_ol;

    @Override
    public void getMyIncome(long userId) {
        if (subscription != null) return;

        HashMap<String, Object> param = new HashMap<>();
        param.put("userId", userId);

        subscription = UserAPI.getMyIncome(param)
                .subscribe(new APIUtils.Result<MyIncomeModel>() {
                    @Override
                    public void error(String msg) {
                        getView().stopLoadingView();
                        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                        subscription = null;
                    }

                    @Override
                    public void success(MyIncomeModel myIncomeModel) {
                        // The summary model is split into three order groups, passed to the view
                        // in the order: my orders, sal orders, int orders.
                        getView().showMyIncome(myIncomeModel.getMyOrders(), myIncomeModel.getSalOrders(), myIncomeModel.getIntOrders());
                        subscription = null;
                    }
                });
    }

    @Override
    public void getMyIncomeOrderList(long userId, int pageNumber, int pageSize) {
        if (subscription_ol != null)
            return;

        HashMap<String, Object> param = new HashMap<>();
        param.put("userId", userId);
        // The order-list request always sends incomeFlag set to 1 together with the paging values.
        param.put("incomeFlag", 1);
        param.put("pageNumber", pageNumber);
        param.put("pageSize", pageSize);

        subscription_ol = UserAPI.getMyIncomeOrderList(param)
                .subscribe(new APIUtils.Result<List<Order>>() {
                    @Override
                    public void error(String msg) {
                        getView().stopLoadingView();
                        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                        subscription_ol = null;
                    }

                    @Override
                    public void success(List<Order> orders) {
                        // Each page goes to showOrders as received, with no merging done here.
                        getView().showOrders(orders);
                        subscription_ol = null;
                    }
                });
    }
}
