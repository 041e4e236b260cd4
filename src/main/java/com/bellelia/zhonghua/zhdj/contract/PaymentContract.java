package com.bellelia.zhonghua.zhdj.contract;

import com.bellelia.zhonghua.zhdj.model.Order;

/**
 * 订单支付。
 */
public interface PaymentContract {

    interface View extends BaseContract.View {

        void onOrderPaySuccess(int type, String body);

        void onOrderPaySuccess(String type, Object body);

        void onOrderPayError();
    }

    interface Presenter extends BaseContract.Presenter<View> {

        void payOrder(int type);

        void pay(Order order, String type);
    }
}
