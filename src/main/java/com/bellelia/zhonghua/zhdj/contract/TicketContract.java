package com.bellelia.zhonghua.zhdj.contract;

import com.bellelia.zhonghua.zhdj.model.Ticket;

import java.util.List;

/**
 * 门票列表，分页加载。
 */
public interface TicketContract {

    interface View extends BaseContract.View {

        /**
         * @param refresh 与 requestData 的参数相同
         */
        void dataReceived(List<Ticket> data, boolean refresh);

        void loadFailed(boolean refresh, String msg);
    }

    interface Presenter extends BaseContract.Presenter<View> {

        /**
         * @param clearPrevious true 从第一页重新加载，false 加载下一页
         * @return false 表示上一次加载还未结束，本次没有发出请求
         */
        boolean requestData(boolean clearPrevious);
    }
}
