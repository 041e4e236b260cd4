package com.bellelia.zhonghua.zhdj.contract;

import android.content.Intent;

/**
 * 搜索页：关键字和搜索历史。
 */
public interface SearchContract {

    interface View extends BaseContract.View {

        void searchHistoryUpdated(String[] history);
    }

    interface Presenter extends BaseContract.Presenter<View> {

        void init(Intent intent);

        /**
         * Puts the search key into the intent that opens the result page.
         */
        void prepareIntent(Intent intent);

        String getSearchKey();

        void setSearchKey(String searchKey);

        void clearSearchKey();

        void requestHistory();

        void clearHistory();

        void addHistory(String searchKey);
    }
}
