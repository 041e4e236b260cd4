/*
 * Shows the order items of a DateItem in a RecyclerView, either as editable rows with a counter or
 * as read-only cost rows. Every row uses the one view type given to the constructor. That type
 * picks the layout and holder in onCreateViewHolder and the fill logic in onBindViewHolder. In
 * editable mode each holder keeps the item it last bound, and a counter change writes the new
 * number into that item. The change is then passed, with the adapter's dateItem, to the
 * OnItemCountChangeListener. The user type is read from PreferManager on each bind and decides
 * whether agency fees appear.
 */
package com.bellelia.zhonghua.zhdj.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.api.PreferManager;
import com.bellelia.zhonghua.zhdj.model.DateItem;
import com.bellelia.zhonghua.zhdj.model.User;
import com.bellelia.zhonghua.zhdj.view.widgets.CustomCounter;

import java.util.List;

public class OrderDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Backing rows. This stays null when a null DateItem is passed, and getItemCount then reports
     * zero.
     */
    protected List<DateItem.OrderItem> orderDetailItems;
    private OnItemCountChangeListener onItemCountChangeListener = null;


    //支持订单编辑
    public static final int EDITABLE_ITEM = 0x0;
    //订单详情的展示订单界面
    public static final int DISPLAY_ITEM = EDITABLE_ITEM + 0x1;
    /**
     * Fixed for the adapter's life; every position reports this value.
     */
    private int viewType;
    private User.UserType userType;
    private Context mContext;
    private boolean showRemains = false;
    /**
     * Handed to the count-change callback. It is null when either list constructor is used.
     */
    private DateItem dateItem;

    /**
     * Only this constructor sets dateItem; with the list constructors the callback receives a null
     * DateItem.
     */
    public OrderDetailAdapter(DateItem dateItem, int viewType, boolean showRemains, OnItemCountChangeListener onItemCountChangeListener, Context context) {
        this.dateItem = dateItem;
        if (dateItem != null)
            orderDetailItems = dateItem.getOrderItems();
        this.viewType = viewType;
        this.onItemCountChangeListener = onItemCountChangeListener;
        this.mContext = context;

        this.showRemains = showRemains;
    }

    /**
     * Leaves mContext null and showRemains false.
     */
    public OrderDetailAdapter(List<DateItem.OrderItem> orderDetailItems, int viewType, OnItemCountChangeListener onItemCountChangeListener) {
        this.orderDetailItems = orderDetailItems;
        this.viewType = viewType;
        this.onItemCountChangeListener = onItemCountChangeListener;


    }

    /**
     * Passes a null listener, so counter changes in editable rows neither update the item nor
     * notify anyone.
     */
    public OrderDetailAdapter(List<DateItem.OrderItem> orderDetailItems, int viewType, boolean showRemains, Context context) {
        this(orderDetailItems, viewType, null);
        this.showRemains = showRemains;
        this.mContext = context;
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any viewType other than the two constants.
        RecyclerView.ViewHolder holder = null;
        View view;
        switch (viewType) {
            case EDITABLE_ITEM:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_editable_order_detail, parent, false);

                holder = new OrderDetailViewHolder(view, onItemCountChangeListener);
                break;

            case DISPLAY_ITEM:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cost, parent, false);
                holder = new CostDetailViewHolder(view);

                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Read again on every bind, so a change to the stored user type shows on rows bound after
        // it.
        userType = PreferManager.getInstance(mContext).getUserType();//初始化用户身份


        final DateItem.OrderItem item = orderDetailItems.get(position);
        switch (viewType) {
            case EDITABLE_ITEM:
                OrderDetailViewHolder editableDetailHolder = (OrderDetailViewHolder) holder;
                ((OrderDetailViewHolder) holder).setOrderDetailItem(orderDetailItems.get(position));
                editableDetailHolder.itemCounter.setCount(item.getNum());
                if (!TextUtils.isEmpty(item.getTypeName()))
                    editableDetailHolder.tvOrderDetailName.setText(item.getTypeName());
                else
                    editableDetailHolder.tvOrderDetailName.setText("");
                if (!TextUtils.isEmpty(item.getDescriptions()))
                    editableDetailHolder.tvOrderDetailDescription.setText(item.getDescriptions());
                else
                    editableDetailHolder.tvOrderDetailDescription.setText("");

                // Example: an agency fee of "15" shows 代理费: ￥15元.
                if (!TextUtils.isEmpty(item.getAgencyFee()))
                    editableDetailHolder.tvOrderDetailAgencyFee.setText("代理费: ￥" + item.getAgencyFee() + "元");
                else
                    editableDetailHolder.tvOrderDetailAgencyFee.setText("");

                // This check runs after the fee text is set, so for these user types it overrides
                // the label with an empty one.
                if (userType == User.UserType.C || userType == User.UserType.DI) {//C\D端用户不显示代理费
                    editableDetailHolder.tvOrderDetailAgencyFee.setText("");
                }


                //是否显示剩余门票数量
                if (showRemains) {
                    editableDetailHolder.tvOrderDetailRemains.setText("余" + item.getStockNum());
                } else {
                    // When remains are hidden, the counter is aligned to the parent's right edge
                    // to take the space of the removed label.
                    editableDetailHolder.tvOrderDetailRemains.setVisibility(View.GONE);

                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) editableDetailHolder.itemCounter.getLayoutParams();
                    params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                }

                break;
            case DISPLAY_ITEM:
                CostDetailViewHolder costDetailViewHolder = (CostDetailViewHolder) holder;
                costDetailViewHolder.tvOrderDetailName.setText(item.getTypeName());
                costDetailViewHolder.tvOrderDetailUnitPrice.setText("单价：￥" + item.getPrice() + "元");
                // Adult and child types count people and get the suffix 人. Any other type gets the
                // general measure word 个.
                if ("成人".equals(item.getTypeName()) || "儿童".equals(item.getTypeName()))
                    costDetailViewHolder.tvOrderDetailCount.setText(
                            item.getNum() + "人");
                else
                    costDetailViewHolder.tvOrderDetailCount.setText(
                            item.getNum() + "个");
                // The cast makes the product a double, so 3 items at price 20 show ￥60.0元.
                costDetailViewHolder.tvOrderDetailCurrentAmount
                        .setText("￥" + (double) item.getNum() * item.getPrice() + "元");
                break;
        }
    }

    @Override
    public int getItemCount() {
        if (orderDetailItems != null) {

            return orderDetailItems.size();
        } else {
            return 0;
        }
    }

    public class CostDetailViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_cost_detail_category)
        TextView tvOrderDetailName;
        @BindView(R.id.tv_cost_detail_unit_price)
        TextView tvOrderDetailUnitPrice;
        @BindView(R.id.cost_detail_count)
        TextView tvOrderDetailCount;
        @BindView(R.id.cost_detail_current_amount)
        TextView tvOrderDetailCurrentAmount;

        public CostDetailViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class OrderDetailViewHolder extends RecyclerView.ViewHolder implements CustomCounter.OnCountChangeListener {
        @BindView(R.id.order_item_name)
        TextView tvOrderDetailName;
        @BindView(R.id.order_item_description)
        TextView tvOrderDetailDescription;
        @BindView(R.id.order_item_agencyFee)
        TextView tvOrderDetailAgencyFee;
        @BindView(R.id.ticket_remains)
        TextView tvOrderDetailRemains;
        @BindView(R.id.item_counter)
        CustomCounter itemCounter;


        private DateItem.OrderItem orderDetailItem;
        private OnItemCountChangeListener onItemCountChangeListener;


        public void setOrderDetailItem(DateItem.OrderItem orderDetailItem) {
            this.orderDetailItem = orderDetailItem;
        }

        public OrderDetailViewHolder(View itemView, @Nullable OnItemCountChangeListener onItemCountChangeListener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemCounter.setOnCountChangeListener(this);
            this.onItemCountChangeListener = onItemCountChangeListener;
        }

        @Override
        public void onCountChangeListener(int count) {
            // With no listener, the item's count is left unchanged as well as unreported.
            if (onItemCountChangeListener != null) {
                orderDetailItem.setNum(count);
                // orderDetailItem is the one set by the latest setOrderDetailItem call, so a
                // recycled holder reports the item it currently shows.
                onItemCountChangeListener.onItemCountChange(orderDetailItem, dateItem);
            }
        }
    }

    /**
     * Receives the item whose count just changed, already updated, together with the adapter's
     * DateItem, which may be null.
     */
    public interface OnItemCountChangeListener {

        /**
         * Callback when the number is changed by the Counter.
         *
         * @param orderDetailItem
         * @param dateItem
         */
        void onItemCountChange(DateItem.OrderItem orderDetailItem, DateItem dateItem);
    }
}
