package com.bellelia.zhonghua.zhdj.contract;

import android.support.v4.util.ArrayMap;

import com.bellelia.zhonghua.zhdj.model.DateItem;
import com.bellelia.zhonghua.zhdj.model.Notice;
import com.bellelia.zhonghua.zhdj.model.Order;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 订单：日历库存、下单、订单详情、取消订单、订单列表和预订须知。
 */
public interface OrderContract {

    interface OrderView extends BaseContract.View {

        void onSaveOrder(Order order);

        void noticeReceived(Notice notice);

        /**
         * 按日期（key）填充日历
         */
        void fillCalendar(ArrayMap<String, DateItem> data, Order.OrderType orderType);

        void showOrder(Order order);

        void showOrders(List<Order> orders);

        void onCancelOrder(Order order);

        void showOrderItem(Calendar calendar, DateItem dateItem, Order.OrderType orderType);
    }

    interface OrderPresenterInterface extends BaseContract.Presenter<OrderView> {

        void getAllOrderItemsMonthly(Calendar calendar, Date startDate, Date endDate, long id, Order.OrderType orderType);

        void getAllOrderItemsMonthly(Calendar calendar, Date startDate, Date endDate, long id, Order.OrderType orderType, long seckillId);

        void getOrderItemByDate(Calendar calendar, Order.OrderType orderType);

        void saveOrder(Order order);

        void getOrder(Order order);

        void cancelOrder(Order order);

        void getOrderList(JsonObject params);

        void getNotice();
    }
}
