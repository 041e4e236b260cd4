/*
 * Shows a paged list of income orders on top of an endless-list base adapter. The superclass binds
 * every position first; the position equal to the order count is not an order row and is left as
 * the superclass bound it. Order rows show the order number, the product name, the price rounded
 * to whole units and a date line. Depending on which optional views the row layout contains, rows
 * also show the salesman, contact, order time, avatar and commission. Taps on the row, the
 * salesman name or the contact name go to the listener with the tapped order.
 */
package com.bellelia.zhonghua.zhdj.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.model.Order;
import com.bellelia.zhonghua.zhdj.view.widgets.EndlessRecyclerViewAdapter;

import java.util.List;

/**
 * Function: 我的收入订单adapter
 */

public class MyIncomeOrderListAdapter extends EndlessRecyclerViewAdapter {
    //订单列表
    List<Order> orders;

    /**
     * The same list reference is given to the superclass and kept here for indexing, so both see
     * later appends.
     */
    public MyIncomeOrderListAdapter(List<Order> orders,
                                    OnOrderItemClickListener onOrderItemClickListener) {
        super(orders);

        this.orders = orders;
        // Must not be null: every tap calls it without a check.
        this.onOrderItemClickListener = onOrderItemClickListener;
    }

    @Override
    protected RecyclerView.ViewHolder createMyViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_my_income_list_item, parent, false);
        return new OrderItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The superclass gets each position first, including the extra one beyond the orders.
        super.onBindViewHolder(holder, position);

        //非列表item
        if(position == orders.size()){
            return;
        }

        // Every position below orders.size() is assumed to hold an OrderItemViewHolder.
        OrderItemViewHolder orderHolder = (OrderItemViewHolder)holder;
        // The price and commission use "%.0f", which rounds half up: an amount of 199.5 shows as
        // "￥200" and 199.4 as "￥199".
        Order order = orders.get(position);

        //订单号
        orderHolder.tvOrderId.setText("订单号：" + order.getOrderNo());
        //产品名称
        orderHolder.tvOrderProductName.setText(order.getProductName());
        //价格
        orderHolder.tvPrice.setText("￥" +
                String.format("%.0f",order.getAmt()));


        // The optional views are null-checked because their ids may be missing from the row
        // layout.
        if(orderHolder.tvOrderTime != null)
            orderHolder.tvOrderTime.setText("下单时间：" +  order.getOrderTime());
        // Type "1" adds the adult and child counts ahead of the departure date. A null type throws
        // here. The date is the order time's text before its first space; a value with no space is
        // used whole.
        if(order.getProductTpe().equals("1"))
            orderHolder.tvNumberOfPeopleAndDate.setText("人数：" + order.getAdultNum() +
                    "成人 " + order.getChildrenNum() + "儿童 " //成人和儿童人数
                    + "出发日期：" + order.getOrderTime().split(" ")[0]);//出发日期
        else
            orderHolder.tvNumberOfPeopleAndDate.setText(
                    "出发日期："
                            + order.getOrderTime().split(" ")[0]);//出发日期

        if(orderHolder.ivSalesmanAvatar != null){
            ImageLoader.getInstance().displayImage(order.getImgUrl(), orderHolder.ivSalesmanAvatar);
        }
        // A null salesman name shows the "未填写" placeholder instead of "null".
        if(orderHolder.tvOrderSalesmanName != null)
            orderHolder.tvOrderSalesmanName.setText("业务员：" + (order.getSalesManName() == null ? "未填写" : order.getSalesManName()));
        if(orderHolder.tvOrderContact != null)
            orderHolder.tvOrderContact.setText("订单联系人：" + order.getContacter());

        // The commission shows the agent amount with the same whole-unit rounding as the price.
        if(orderHolder.tvCommission != null)
            orderHolder.tvCommission.setText("￥" + String.format("%.0f",order.getAgentAmt()));

    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * The class is inner so its click handler can read the adapter's orders list and listener.
     */
    public  class OrderItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        @Nullable
        @BindView(R.id.iv_salesman_avatar)
        RoundedImageView ivSalesmanAvatar;

        @Nullable
        @BindView(R.id.iv_order_image)
        ImageView ivOrderImage;
        //订单号
        @BindView(R.id.tv_order_id)
        TextView tvOrderId;
        //产品名称
        @BindView(R.id.tv_order_product_name)
        TextView tvOrderProductName;
        //订单价格
        @BindView(R.id.tv_price)
        TextView tvPrice;
        //推广员佣金
        @Nullable
        @BindView(R.id.tv_commission)
        TextView tvCommission;
        //订单业务员姓名
        @Nullable
        @BindView(R.id.tv_order_salesman)
        TextView tvOrderSalesmanName;
        //订单联系人姓名
        @Nullable
        @BindView(R.id.tv_order_contact)
        TextView tvOrderContact;
        //下单时间
        @Nullable
        @BindView(R.id.tv_order_time)
        TextView tvOrderTime;

        //人数和出发日期
        @BindView(R.id.tv_number_of_people_and_date)
        TextView tvNumberOfPeopleAndDate;


        public OrderItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            // The row and the two optional name views share this handler. A tap on a name view is
            // handled by that view, so it does not also count as a row tap.
            view.setOnClickListener(this);
            if(tvOrderSalesmanName != null)
                tvOrderSalesmanName.setOnClickListener(this);
            if(tvOrderContact != null)
                tvOrderContact.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

            int position = this.getAdapterPosition();
            // The position is NO_POSITION while the row is being removed or laid out, and
            // returning early avoids calling orders.get(-1).
            if (position == RecyclerView.NO_POSITION)
                return;
            Order order = orders.get(position);
            // The view id chooses the callback. Any id other than the two name views, such as the
            // row itself, opens the order.
            switch (view.getId()) {
                case R.id.tv_order_salesman://查看业务员详情
                    onOrderItemClickListener.onSalesManPhoneClick(order);
                    break;
                case R.id.tv_order_contact://查看订单联系人详情
                    onOrderItemClickListener.onContactClick(order);
                    break;
                default://查看订单详情
                    onOrderItemClickListener.onOrderClick(order);
                    break;
            }

        }
    }



    OnOrderItemClickListener onOrderItemClickListener;

    /**
     * Each callback receives the Order at the tapped row's current adapter position.
     */
    public interface OnOrderItemClickListener{
        void onOrderClick(Order order);
        //查看业务员详情
        void onSalesManPhoneClick(Order order);
        //查看订单联系人详情
        void onContactClick(Order order);
    }
}
