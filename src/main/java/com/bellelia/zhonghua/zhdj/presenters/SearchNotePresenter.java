/*
 * Keeps the search key of a note list filter, plus a search history stored in shared preferences.
 * init reads the incoming filter JSON, the view edits the key, and prepareIntent sends the filter
 * back to the note list as JSON. The history is one string of keys joined by a fixed divider;
 * requestHistory reads it, addHistory appends to it and clearHistory removes it.
 */
package com.bellelia.zhonghua.zhdj.presenters;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.bellelia.zhonghua.zhdj.JiaYouApp;
import com.bellelia.zhonghua.zhdj.contract.SearchContract;
import com.bellelia.zhonghua.zhdj.model.NoteListFilter;

public class SearchNotePresenter extends BasePresenter<SearchContract.View> implements SearchContract.Presenter {

    /**
     * Keys are joined with this three-character marker; split treats it as a regex, but it holds
     * no special characters, so it matches literally. A key containing the marker would come back
     * split into pieces.
     */
    private static final String SEARCH_HISTORY_DIVIDER = "\"d\"";
    private static final String KEY_SEARCH_NOTE_HISTORY = "key_search_note_history";

    private NoteListFilter filter = new NoteListFilter();

    public SearchNotePresenter() {
    }

    @Override
    public void init(Intent intent) {
        String filterJson = intent.getStringExtra("key_note_list_filter");
        NoteListFilter newFilter;
        newFilter = new Gson().fromJson(filterJson, NoteListFilter.class);

        // A missing extra makes Gson return null, and then the key starts out empty; only the key
        // is taken from the incoming filter.
        filter.setSearchKey(newFilter == null ? "" : newFilter.getSearchKey());
    }

    @Override
    public void prepareIntent(Intent intent) {
        String json = new Gson().toJson(filter, NoteListFilter.class);
        intent.putExtra("activity_type", 1);
        intent.putExtra("key_note_list_filter", json);
        // CLEAR_TOP removes activities above an existing instance of the target from the task.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    @Override
    public String getSearchKey() {
        return filter.getSearchKey();
    }

    @Override
    public void setSearchKey(String searchKey) {
        filter.setSearchKey(searchKey);
    }

    @Override
    public void clearSearchKey() {
        // Clearing sets null, whereas init uses an empty string when no filter arrived.
        filter.setSearchKey(null);
    }

    @Override
    public void requestHistory() {
        // The preferences file is named after the app package and is shared by all three history
        // methods.
        SharedPreferences sp = getContext().getSharedPreferences(
                JiaYouApp.getAppContext().getPackageName(),
                Context.MODE_PRIVATE);
        String searchHistory = sp.getString(KEY_SEARCH_NOTE_HISTORY, null);
        if (searchHistory == null) {
            if (isViewAttached()) {
                // No stored history is reported as null, not as an empty array.
                getView().searchHistoryUpdated(null);
            }
        } else {
            String[] history = searchHistory.split(SEARCH_HISTORY_DIVIDER);
            if (isViewAttached()) {
                getView().searchHistoryUpdated(history);
            }
        }
    }

    @Override
    public void clearHistory() {
        SharedPreferences sp = getContext().getSharedPreferences(
                JiaYouApp.getAppContext().getPackageName(),
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Storing null removes the key, so requestHistory then reports null.
        editor.putString(KEY_SEARCH_NOTE_HISTORY, null);
        editor.apply();
    }

    @Override
    public void addHistory(String searchKey) {
        // Trimmed, non-empty keys are appended once. For example, with "a" stored, adding " b "
        // stores a"d"b, and adding "a" again changes nothing.
        if (searchKey == null) return;
        searchKey = searchKey.trim();
        if (searchKey.equals("")) return;


        SharedPreferences sp = getContext().getSharedPreferences(
                JiaYouApp.getAppContext().getPackageName(),
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        String searchHistory = sp.getString(KEY_SEARCH_NOTE_HISTORY, null);
        if (searchHistory != null) {
            String[] history = searchHistory.split(SEARCH_HISTORY_DIVIDER);
            for (String i : history) {
                if (i.equals(searchKey))
                    return;
            }
            searchHistory += (SEARCH_HISTORY_DIVIDER + searchKey);
        } else {
            searchHistory = searchKey;
        }

        editor.putString(KEY_SEARCH_NOTE_HISTORY, searchHistory);
        editor.apply();
    }
}
