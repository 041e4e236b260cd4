/*
 * Defines the calls between the income list screen and its presenter. A true isClear marks a
 * request that restarts from page one and whose result replaces the list.
 */
package com.bellelia.zhonghua.zhdj.main.fund.incomelist;

import com.bellelia.zhonghua.zhdj.contract.BaseContract;
import com.bellelia.zhonghua.zhdj.model.FundIncomeItem;

import java.util.List;

interface IncomeListContract {

    interface View extends BaseContract.View {

        void refresh();

        void dataReceived(List<FundIncomeItem> list, boolean isClear);

        void loadFailed(boolean isClear, String errorDes);
    }

    interface Presenter extends BaseContract.Presenter<View> {

        void requestIncomeList(boolean isClear);
    }
}
