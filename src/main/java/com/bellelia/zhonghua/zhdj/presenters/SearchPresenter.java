/*
 * Keeps the route search keyword as the destination address of a RouteListFilter, and keeps a
 * search history without duplicates in the app's private SharedPreferences. The history is one
 * string whose entries are joined by SEARCH_HISTORY_DIVIDER. addHistory appends to it,
 * requestHistory splits it into an array for the view, and clearHistory removes it. prepareIntent
 * passes only the filter to the next screen.
 */
package com.bellelia.zhonghua.zhdj.presenters;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.bellelia.zhonghua.zhdj.JiaYouApp;
import com.bellelia.zhonghua.zhdj.contract.SearchContract;
import com.bellelia.zhonghua.zhdj.model.RouteListFilter;

public class SearchPresenter extends BasePresenter<SearchContract.View> implements
        SearchContract.Presenter{
    private RouteListFilter filter;
    private final static String KEY_SEARCH_HISTORY="key_search_history";
    /**
     * The divider is the three characters quote, d, quote. String.split treats it as a regex, but
     * none of these characters is special, so it matches literally. A keyword that contains this
     * sequence comes back as two entries.
     */
    private final static String SEARCH_HISTORY_DIVIDER="\"d\"";
    public SearchPresenter(){
        filter=new RouteListFilter();
    }
    @Override
    public void init(Intent intent) {
        String json = intent.getStringExtra("key_route_list_filter");
        RouteListFilter filterTemp = new Gson().fromJson(json, RouteListFilter.class);
        // Only the destination address is taken from the incoming filter; the extra must hold a
        // serialized RouteListFilter.
        filter.setDestnAddr(filterTemp.getDestnAddr());
    }

    @Override
    public void prepareIntent(Intent intent) {
        intent.putExtra("key_route_list_filter",
                new Gson().toJson(filter, RouteListFilter.class));
        // With CLEAR_TOP, if the target activity is already in the task, the activities above it
        // are finished and it is reused instead of stacking a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    @Override
    public String getSearchKey() {
        return filter.getDestnAddr();
    }

    @Override
    public void setSearchKey(String keyword) {
        filter.setDestnAddr(keyword);
    }

    @Override
    public void clearSearchKey() {
        filter.setDestnAddr(null);
    }

    @Override
    public void requestHistory() {
        SharedPreferences preferences=getContext().getSharedPreferences(
                JiaYouApp.getAppContext().getPackageName(), Context.MODE_PRIVATE);
        // All three history methods use this same preferences file, named after the package, and
        // this same key.
        String history=preferences.getString(KEY_SEARCH_HISTORY, null);
        if(history==null){
            if(isViewAttached()){
                getView().searchHistoryUpdated(null);
            }
            return;
        }
        // For example, the stored string a"d"b splits into ["a", "b"].
        String[] separated=history.split(SEARCH_HISTORY_DIVIDER);

        if(isViewAttached()){
            getView().searchHistoryUpdated(separated);
        }

    }

    @Override
    public void clearHistory() {
        SharedPreferences.Editor editor=getContext().
                getSharedPreferences(JiaYouApp.getAppContext().getPackageName(),
                        Context.MODE_PRIVATE).edit();
        // Putting null acts as removing the key, so requestHistory then hands the view null rather
        // than an empty array.
        editor.putString(KEY_SEARCH_HISTORY, null);
        editor.apply();
    }

    @Override
    public void addHistory(String keyword) {
        if(keyword==null)
            return;
        // Null, empty and whitespace-only keywords are ignored. The trim also makes " x " and "x"
        // count as one entry.
        if(keyword.trim().equals(""))
            return;
        keyword=keyword.trim();
        Context context=getContext();
        SharedPreferences preferences=context.getSharedPreferences(
                JiaYouApp.getAppContext().getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=preferences.edit();
        String history=preferences.getString(KEY_SEARCH_HISTORY, null);
        if(history==null)
            history=keyword;
        else{
            String[] separated=history.split(SEARCH_HISTORY_DIVIDER);
            // skip keywords that are already in the history
            for(String s: separated){
                // When the keyword is already stored, the method returns without writing, so each
                // entry keeps its first position and new ones go at the end.
                if(s.equals(keyword))
                    return;
            }
            history+=SEARCH_HISTORY_DIVIDER+keyword;
        }
        editor.putString(KEY_SEARCH_HISTORY, history);
        editor.apply();
    }
}
