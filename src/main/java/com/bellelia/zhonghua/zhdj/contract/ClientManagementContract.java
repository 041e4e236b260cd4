package com.bellelia.zhonghua.zhdj.contract;

import com.bellelia.zhonghua.zhdj.model.Client;

import java.util.List;

/**
 * 客户管理：分页客户列表，可按关键字和客户类型筛选。
 */
public interface ClientManagementContract {

    interface View extends BaseContract.View {

        void customerListReceived(List<Client> clients);
    }

    interface Presenter extends BaseContract.Presenter<View> {

        void getMyCustomerList(long userId, String searchKey, int pageNumber, int pageSize, String cusType);
    }
}
