/*
 * Requests one page of the user's customers, optionally narrowed by a search key and a customer
 * type, and passes the list to the view. A pending request blocks further calls until a callback
 * clears the subscription. On error, the view shows the message and stops its loading state.
 */
package com.bellelia.zhonghua.zhdj.presenters;

import android.text.TextUtils;

import com.bellelia.zhonghua.zhdj.api.APIUtils;
import com.bellelia.zhonghua.zhdj.api.UserAPI;
import com.bellelia.zhonghua.zhdj.contract.ClientManagementContract;
import com.bellelia.zhonghua.zhdj.model.Client;

import java.util.List;

import rx.Subscription;

/**
 * 客户管理页面的P
 */
public class ClientManagementPresenter extends BasePresenter<ClientManagementContract.View> implements ClientManagementContract.Presenter {

    private Subscription subscription;

    @Override
    public void getMyCustomerList(long userId, String searchKey, int pageNumber, int pageSize, String cusType) {
        if (subscription != null){
            return;
        }

        Client.Body body = new Client.Body();
        body.setUserId(userId);
        body.setSearchKey(searchKey);
        body.setPageNumber(pageNumber);
        body.setPageSize(pageSize);
        // A null or empty cusType is not set on the body, so the body keeps whatever default
        // Client.Body gives that field instead of an empty string.
        if (!TextUtils.isEmpty(cusType)) {
            body.setCusType(cusType);
        }
        subscription = UserAPI.getMyCustomerList(body)
                .subscribe(new APIUtils.Result<List<Client>>() {
                    @Override
                    public void error(String errorMessage) {
                        getView().showErrorMessage(errorMessage);
                        getView().stopLoadingView();
                        subscription = null;
                    }

                    @Override
                    public void success(List<Client> data) {
                        // The list delivered here is the single page asked for by pageNumber and
                        // pageSize. Clearing subscription afterwards lets the next page be
                        // requested.
                        getView().customerListReceived(data);
                        subscription = null;
                    }
                });
    }
}
