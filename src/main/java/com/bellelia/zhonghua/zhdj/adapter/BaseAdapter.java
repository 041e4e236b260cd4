/*
 * Generic list-backed adapter: subclasses read the protected data list and mContext in getView,
 * while callers replace or append items through setData, which notifies the attached view.
 */
package com.bellelia.zhonghua.zhdj.adapter;

import android.content.Context;

import com.bellelia.zhonghua.zhdj.view.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 以List保存数据的通用Adapter
 */
public abstract class BaseAdapter<T> extends android.widget.BaseAdapter {

    protected List<T> data;

    protected Context mContext;

    public BaseAdapter(Context context) {
        data = new ArrayList<>();
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * With clear set to true the list is replaced, and with false it is appended; a null list with
     * clear set to true empties the adapter.
     */
    public void setData(List<T> list, boolean clear) {
        if (clear) {
            data.clear();
        }
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * mContext must be a BaseActivity, or the cast throws ClassCastException.
     */
    public void showMessage(String msg){
        ((BaseActivity)mContext).showErrorMessage(msg);
    }
}
