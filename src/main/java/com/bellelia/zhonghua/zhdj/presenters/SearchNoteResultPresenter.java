/*
 * Restores a note search filter from an intent extra, loads matching notes from NoteAPI ten per
 * page, and writes the filter back into intents for other screens. init must run before the other
 * methods, because filter stays null until then. requestData either restarts at page 1 and cancels
 * any pending request, or loads the next page only when no request is pending. The page number
 * moves forward only after a successful load.
 */
package com.bellelia.zhonghua.zhdj.presenters;

import android.content.Intent;

import com.google.gson.Gson;
import com.bellelia.zhonghua.zhdj.api.APIUtils;
import com.bellelia.zhonghua.zhdj.api.NoteAPI;
import com.bellelia.zhonghua.zhdj.contract.SearchResultContract;
import com.bellelia.zhonghua.zhdj.model.Note;
import com.bellelia.zhonghua.zhdj.model.NoteListFilter;

import java.util.List;

import rx.Subscription;

public class SearchNoteResultPresenter extends BasePresenter<SearchResultContract.View>
        implements SearchResultContract.Presenter{
    private NoteListFilter filter;
    private Subscription subscription;
    @Override
    public void init(Intent intent) {
        // This is the same extra key that prepareIntent writes, so an intent filled by
        // prepareIntent can be read back here.
        String json=intent.getStringExtra("key_note_list_filter");
        filter=new Gson().fromJson(json, NoteListFilter.class);
        // Page and size are forced to 1 and 10, whatever the JSON held, so every result screen
        // starts from the first page.
        filter.setPageNumber(1);
        filter.setPageSize(10);
    }

    @Override
    public void prepareIntent(Intent intent) {
        String json=new Gson().toJson(filter, NoteListFilter.class);
        intent.putExtra("activity_type", 1);
        intent.putExtra("key_note_list_filter", json);
    }

    @Override
    public void clearIntent(Intent intent, boolean key) {
        String searchedKey=getSearchKey();
        // Only the search key survives; all other criteria are dropped and the page goes back to
        // 1. Page size is not set here, unlike in init.
        filter=new NoteListFilter();
        filter.setSearchKey(searchedKey);
        filter.setPageNumber(1);
        prepareIntent(intent);
    }

    @Override
    public String getSearchKey() {
        return filter.getSearchKey();
    }

    @Override
    public boolean requestData(final boolean clearPrevious) {
        if(clearPrevious){
            if(subscription!=null)
                subscription.unsubscribe();
            filter.setPageNumber(1);
        }else{
            // A load-more call made while a request is running returns false and starts nothing,
            // so the same page is never fetched twice at once.
            if(subscription!=null)
                return false;
        }
        subscription= NoteAPI.getTatsuNoteList(filter).subscribe(new APIUtils.Result<List<Note>>() {
            @Override
            public void error(String message) {
                // Clearing the field lets the next requestData run. The page number is left as it
                // was, so a retry fetches the page that failed.
                subscription=null;
                if(isViewAttached())
                    getView().loadFailed(clearPrevious, message);
            }

            @Override
            public void success(List<Note> result) {
                subscription=null;

                // step the page number by 1
                filter.setPageNumber(filter.getPageNumber()+1);
                if (isViewAttached()) {
                    getView().dataReceived(result, clearPrevious);
                }
            }
        });


        return true;
    }

    @Override
    public void optionsClicked() {

    }

    @Override
    public void setOrders(int saleOrder, int priceOrder, int attentionOrder) {

    }
}
