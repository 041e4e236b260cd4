/*
 * Declares the two halves of the order-list screen's view-presenter pair: the presenter pushes
 * loaded pages, cancel results, failures and filter-widget updates into View, while View forwards
 * refresh requests, filter changes and cancellations to Presenter.
 */
package com.bellelia.zhonghua.zhdj.main.usercenter.order;

import com.bellelia.zhonghua.zhdj.contract.BaseContract;
import com.bellelia.zhonghua.zhdj.model.Order;

import java.util.List;
import java.util.Map;

interface OrderListContract {

    interface View extends BaseContract.View {
        /**
         * isRefresh echoes the flag the request was made with, so the view can tell a first-page
         * result from a follow-on page.
         */
        void orderDataReceived(List<Order> orders, boolean isRefresh);

        void cancelOrderSuccess();

        /**
         * 加载数据失败(下拉刷新、搜索)
         */
        void loadFailed(boolean isRefresh, String message);

        /**
         * 强制刷新
         */
        void refresh();

        /** 更新页面控件的显示 **/
        void updateSelfOrderSwitch(boolean showOnlySelfOrder);

        /**
         * compStatus 0 is the no-filter value the presenter resets to; any other value is sent to
         * the server as the completion-status filter.
         */
        void updateCompStatusTabLayout(int compStatus);

        void updateSearchKeywordContent(String searchKeyword);
    }

    interface Presenter extends BaseContract.Presenter<View> {

        /**
         * 获取订单数据
         * <p>下拉刷新或重新搜索时调用</p>
         *
         * @param isRefresh   是否重新请求数据
         * @param resetFilter 是否同时重置筛选条件，即自己的订单开关、完成状态选择、关键词
         */
        void requestOrderData(boolean isRefresh, boolean resetFilter);

        /** 搜索框变化 **/
        void updateFilterSearchKeyword(String searchKeyword);

        /** "只显示自己的"开关变化 **/
        void updateFilterOnlySelfOrder(boolean showOnlySelfOrder);

        /** 订单完成状态切换 **/
        void updateFilterCompStatus(int compStatus);

        /**
         * 从筛选设置页更新筛选内容
         *
         * @param otherCriteria 其他筛选条件
         */
        void updateFilterFromFilterActivity(Map<String, String> otherCriteria);

        /** 取消订单 **/
        void cancelOrder(Order order);
    }

}
