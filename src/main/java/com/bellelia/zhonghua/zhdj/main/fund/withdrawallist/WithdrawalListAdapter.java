/*
 * Turns each FundWithdrawalItem into one row showing its amount, account, status and date.
 * Inflated rows are reused through a ViewHolder kept in the view's tag. The data and mContext it
 * reads come from BaseAdapter, which the activity fills through setData.
 */
package com.bellelia.zhonghua.zhdj.main.fund.withdrawallist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.adapter.BaseAdapter;
import com.bellelia.zhonghua.zhdj.model.FundWithdrawalItem;

final class WithdrawalListAdapter extends BaseAdapter<FundWithdrawalItem> {

    public WithdrawalListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        // A new row is inflated once, and its four TextViews are looked up and cached in the tag,
        // so reused rows skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_withdrawal_list, parent, false);
            holder.amount = (TextView) view.findViewById(R.id.tv_withdrawal_amount);
            holder.account = (TextView) view.findViewById(R.id.tv_withdrawal_account);
            holder.status = (TextView) view.findViewById(R.id.tv_status_name);
            holder.date = (TextView) view.findViewById(R.id.tv_withdrawal_date);
            view.setTag(holder);
        } else {
            view = convertView;
            // A recycled row always carries the holder stored on it when it was first inflated.
            holder = (ViewHolder) convertView.getTag();
        }
        FundWithdrawalItem item = data.get(position);
        // The amount is prefixed with a minus sign because the row shows money going out; an
        // amount that prints as 50 shows as -50.
        holder.amount.setText("-"+item.getAmount());
        holder.account.setText(item.getAliAccount());
        holder.status.setText(item.getStatusName());
        holder.date.setText(item.getDateTime());
        return view;
    }

    /**
     * Holds the looked-up TextViews of one row so they can be rebound on reuse.
     */
    private class ViewHolder {
        public TextView amount;
        public TextView account;
        public TextView status;
        public TextView date;
    }
}
