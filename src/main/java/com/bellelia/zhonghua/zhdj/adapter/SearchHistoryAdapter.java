package com.bellelia.zhonghua.zhdj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bellelia.zhonghua.zhdj.R;

/**
 * 搜索历史，每行一个关键字。行布局与列表底部的“清空历史”相同，根视图就是 TextView。
 */
public class SearchHistoryAdapter extends BaseAdapter<String> {

    public SearchHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView;
        if (convertView instanceof TextView) {
            textView = (TextView) convertView;
        } else {
            textView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.list_item_search_history, parent, false);
        }
        textView.setText(getItem(position));
        return textView;
    }
}
