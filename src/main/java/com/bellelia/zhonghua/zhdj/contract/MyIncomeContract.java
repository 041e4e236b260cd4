package com.bellelia.zhonghua.zhdj.contract;

import com.bellelia.zhonghua.zhdj.model.Order;

import java.util.List;

/**
 * 我的收入：三类订单收入和分页的收入订单列表。
 */
public interface MyIncomeContract {

    interface View extends BaseContract.View {

        void showOrders(List<Order> orders);

        void showMyIncome(Double myOrderIncome, Double salesmanOrderIncome, Double introOrderIncome);
    }

    interface Presenter extends BaseContract.Presenter<View> {

        void getMyIncome(long userId);

        void getMyIncomeOrderList(long userId, int pageNumber, int pageSize);
    }
}
