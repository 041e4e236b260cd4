/*
 * Loads the ticket list from TicketAPI ten items per page, using a filter that the constructor
 * sets to start at page 1. requestData with clearPrevious true cancels any pending load and
 * restarts at page 1. With false, it returns false while a load is pending. On success the page
 * number moves one ahead, and the list goes to the view with the clear flag so the view can
 * replace its list or append to it.
 */
package com.bellelia.zhonghua.zhdj.presenters;

import com.bellelia.zhonghua.zhdj.api.APIUtils;
import com.bellelia.zhonghua.zhdj.api.TicketAPI;
import com.bellelia.zhonghua.zhdj.contract.TicketContract;
import com.bellelia.zhonghua.zhdj.model.Ticket;
import com.bellelia.zhonghua.zhdj.model.TicketListFilter;

import java.util.List;

import rx.Subscription;

public class TicketPresenter extends BasePresenter<TicketContract.View>
    implements TicketContract.Presenter{
    private TicketListFilter filter;
    private Subscription subscription;
    public TicketPresenter(){
        filter=new TicketListFilter();
        filter.setPageNumber(1);
        filter.setPageSize(10);
    }

    @Override
    public boolean requestData(final boolean clearPrevious) {
        if(clearPrevious){
            if(subscription!=null)
                subscription.unsubscribe();
            filter.setPageNumber(1);
        }else{
            // Returning false tells the view this load-more was skipped because another load is
            // still running.
            if(subscription!=null)
                return false;
        }
        subscription= TicketAPI.getTicketList(filter).subscribe(new APIUtils.Result<List<Ticket>>() {
            @Override
            public void error(String message) {
                subscription=null;
                if(isViewAttached())
                    getView().loadFailed(clearPrevious, message);
            }

            @Override
            public void success(List<Ticket> ticketList) {
                subscription=null;
                // For example, after pages 1 and 2 have loaded the filter holds 3. An error leaves
                // the number unchanged, so a retry asks for the failed page again.
                filter.setPageNumber(filter.getPageNumber()+1);
                if(isViewAttached()) {
                    getView().dataReceived(ticketList, clearPrevious);
                }

            }
        });
        return true;
    }
}
