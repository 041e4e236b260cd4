package com.bellelia.zhonghua.zhdj.contract;

import android.content.Intent;

import java.util.List;

/**
 * 搜索结果页：分页结果、排序和筛选。
 */
public interface SearchResultContract {

    interface View extends BaseContract.View {

        void refresh();

        void dataReceived(List data, boolean refresh);

        void loadFailed(boolean refresh, String msg);

        void showOptionsPopup();

        void gotoFilterActivity();
    }

    interface Presenter extends BaseContract.Presenter<View> {

        void init(Intent intent);

        void prepareIntent(Intent intent);

        void clearIntent(Intent intent, boolean key);

        String getSearchKey();

        /**
         * @param clearPrevious true 从第一页重新加载，false 加载下一页
         */
        boolean requestData(boolean clearPrevious);

        void optionsClicked();

        void setOrders(int saleOrder, int priceOrder, int attentionOrder);
    }
}
