/*
 * Binds each FundIncomeItem in the inherited data list to an item_income_list row that shows the
 * product name, the date and the amount.
 */
package com.bellelia.zhonghua.zhdj.main.fund.incomelist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.adapter.BaseAdapter;
import com.bellelia.zhonghua.zhdj.model.FundIncomeItem;

final class IncomeListAdapter extends BaseAdapter<FundIncomeItem> {

    IncomeListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates a row only when no recycled view is offered, and keeps the looked-up TextViews
        // in the view's tag so that reuse skips findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_income_list, parent, false);
            holder.name = (TextView) convertView.findViewById(R.id.tv_income_title);
            holder.date = (TextView) convertView.findViewById(R.id.tv_income_date);
            holder.amount = (TextView) convertView.findViewById(R.id.tv_income_amount);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        FundIncomeItem item = data.get(position);
        holder.name.setText(item.getProductName());
        holder.date.setText(item.getDateTime());
        // The amount is shown as an integer with a leading plus sign; for example, an item whose
        // getAmountAsInt is 25 shows +25.
        holder.amount.setText("+" + item.getAmountAsInt());

        return convertView;
    }

    /**
     * Holds one row's three TextViews and is stored as that row's tag.
     */
    private class ViewHolder {
        public TextView name;
        public TextView date;
        public TextView amount;
    }
}
