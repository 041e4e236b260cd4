/*
 * Shows a list of orders in a RecyclerView, one row per order, and passes taps to an
 * OnOrderItemClickListener. createMyViewHolder picks the row layout from the user type and the
 * customer-activity flag, and loads the reminder icon and its padding on first use.
 * onBindViewHolder fills a row from the order at that position and enables or disables the cancel
 * and pay buttons by comparing the order state name with string resources. It then shows the
 * image, salesman, contact and commission fields depending on the user type. Each holder sends the
 * taps on its row and its child views to one onClick, which looks up the order at the holder's
 * current position and calls the listener method for the tapped view id.
 */
package com.bellelia.zhonghua.zhdj.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bellelia.zhonghua.zhdj.JiaYouApp;
import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.model.Order;
import com.bellelia.zhonghua.zhdj.model.User;
import com.bellelia.zhonghua.zhdj.utils.Util;
import com.bellelia.zhonghua.zhdj.view.widgets.EndlessRecyclerViewAdapter;

import java.util.List;

@Deprecated
public class OrderItemAdapter extends EndlessRecyclerViewAdapter {
    /**
     * The list given to the constructor. onBindViewHolder and the holder's onClick both index into
     * it by adapter position.
     */
    List<Order> orders;
    OnOrderItemClickListener onOrderItemClickListener;
    User.UserType userType;
    /**
     * Loaded once, on the first holder creation, with bounds set to its minimum size. It is shown
     * to the right of the order number when the order's reminder is "1".
     */
    Drawable reminder;
    Context mContext;

    /**
     * Set once, alongside reminder: 5dp converted to pixels for the current screen density. It is
     * the gap between the order number text and the reminder icon.
     */
    int imagePadding;
    boolean isCustomerActivity;
    /**
     * When true, the order time goes on its own line below the "下单时间：" label. createMyViewHolder
     * resets it to false each time it runs.
     */
    boolean needNewLine;

    public interface OnOrderItemClickListener {
        void onOrderClick(Order order);

        void onSalesManPhoneClick(Order order);

        void onCancelClick(Order order);

        void onPayClick(Order order);

        void onCustomerServiceClick(Order order);

        void onContactClick(Order order);
    }

    /**
     * The user type and isCustomerActivity together decide which row layout createMyViewHolder
     * inflates, and which fields onBindViewHolder fills.
     */
    public OrderItemAdapter(List<Order> orders,
                            OnOrderItemClickListener onOrderItemClickListener,
                            User.UserType type, boolean isCustomerActivity) {
        super(orders);
        this.orders = orders;
        this.onOrderItemClickListener = onOrderItemClickListener;
        this.userType = type;
        this.isCustomerActivity = isCustomerActivity;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    protected RecyclerView.ViewHolder createMyViewHolder(ViewGroup parent, int viewType) {
        // The context of the first parent is kept and reused for resources and for starting the
        // browser from every row.
        if (mContext == null) {
            mContext = parent.getContext();
        }
        // The reminder is null only before the first holder exists, so the drawable and the
        // padding are computed just once.
        if (reminder == null) {
            reminder = mContext.getResources().getDrawable(R.drawable.icon_reminder);
            reminder.setBounds(0, 0, reminder.getMinimumWidth(), reminder.getMinimumHeight());
            //padding reminder
            imagePadding = (int) Util.dp2px(5f, mContext);
        }

        View view;
        needNewLine = false;
        // C and E users get the customer layout. Any other type gets the client layout, but only
        // when isCustomerActivity is set. Every remaining combination throws, so the adapter
        // cannot be built for those users.
        if (userType.equals(User.UserType.C) || userType.equals(User.UserType.E)) {
            view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_order_list_customer, parent, false);
        } else if (isCustomerActivity) {
            view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_order_client, parent, false);
        } else {
            //should not come here
            throw new RuntimeException("This class(OrderItemAdapter) is deprecated. Use OrderListAdapter instead.");
        }

        return new OrderItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The base class binds first. A position equal to orders.size() has no order, so the
        // method returns before the cast and before orders.get, which would be out of range there.
        super.onBindViewHolder(holder, position);

        if (position == orders.size()) {
            return;
        }
        OrderItemViewHolder vHolder = (OrderItemViewHolder)holder;
        Order order = this.orders.get(position);

        vHolder.tvOrderId.setText("订单号：" + order.getOrderNo());
        // The icon is cleared explicitly in the else branch because RecyclerView reuses holders,
        // and a reused row could still show the icon of an earlier order.
        if (order.getReminder() != null && order.getReminder().equals("1")) {
            // 增加出行提醒 图标
            vHolder.tvOrderId.setCompoundDrawables(null, null, reminder, null);
            vHolder.tvOrderId.setCompoundDrawablePadding(imagePadding);
        } else {
            vHolder.tvOrderId.setCompoundDrawables(null, null, null, null);
        }
        // ---- handle note file begin
        if (order.getNoticeFilePath() != null) {
            final String url = order.getNoticeFilePath();
            vHolder.tv_noticeFile.setVisibility(View.VISIBLE);
            vHolder.tv_noticeFile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((TextView) view).setTextColor(Color.argb(255, 85, 26, 139));
                    // Open with Browser
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    // The intent is pinned to this browser activity first, and the system picks
                    // a handler only when that activity is not installed.
                    intent.setClassName("com.android.browser","com.android.browser.BrowserActivity");        //Start the browser
                    try {
                        mContext.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        intent.setComponent(null);
                        try {
                            mContext.startActivity(intent);
                        } catch (ActivityNotFoundException ignored) {
                            // No app on the device opens the link.
                        }
                    }

                }
            });
        } else {
            vHolder.tv_noticeFile.setVisibility(View.GONE);
        }
        // ---- handle note file end
        vHolder.tvOrderProductName.setText(order.getProductName());
        vHolder.tvOrderStatus.setText("订单状态："+order.getOrderStateName());
        // %.0f rounds the amount to a whole number, so 99.6 is shown as ￥100.
        vHolder.tvPrice.setText("￥" + String.format("%.0f", order.getAmt()));
        // tv_order_time is optional in the binder, so rows whose layout lacks it skip the time.
        if (vHolder.tvOrderTime != null) {
            vHolder.tvOrderTime.setText("下单时间：" + (needNewLine ? "\n" : "") + order.getOrderTime());
        }
        // For product type "1" the line shows head counts before the date: 2 adults and 1 child
        // give "人数：2成人 1儿童 出发日期：" followed by the date. Other types show only the date.
        if (order.getProductTpe().equals("1")) {
            vHolder.tvNumberOfPeopleAndDate.setText("人数："+order.getAdultNum()+"成人 "+order.getChildrenNum()+"儿童 出发日期："+order.getOutDate());
        } else {
            vHolder.tvNumberOfPeopleAndDate.setText("出发日期："+order.getOutDate());
        }

        String orderState = order.getOrderStateName();
        Log.d("OrderItemAdapter", orderState + " " + orderState.length());
        boolean enable;
        Context appContext = JiaYouApp.getAppContext();
        // Both buttons are re-enabled first, because a reused holder may still hold a disabled
        // state from another order. The state check below then disables what this order does not
        // allow.
        enable = (vHolder.btnCancel != null);
        if (enable) vHolder.btnCancel.setEnabled(true);
        enable = (vHolder.btnPay != null);
        if (enable) vHolder.btnPay.setEnabled(true);

        // The state name text decides the buttons. A match with orderStateName_dqr or
        // orderStateName_wcx disables only pay. A match with orderStateName_dfk leaves both
        // enabled. Any other name disables both.
        if (orderState.equals(appContext.getString(R.string.orderStateName_dqr)) ||
                orderState.equals(appContext.getString(R.string.orderStateName_wcx))) {
            // 不可付款
            if (vHolder.btnPay != null) vHolder.btnPay.setEnabled(false);
        } else if (orderState.equals(appContext.getString(R.string.orderStateName_dfk))) {
            // 可取消，可付款
        } else {
            // 不可取消，不可付款
            if (vHolder.btnCancel != null) vHolder.btnCancel.setEnabled(false);
            if (vHolder.btnPay != null) vHolder.btnPay.setEnabled(false);
        }

        // This check uses C or DI, while the layout choice uses C or E. An E user therefore gets
        // the customer layout but this else branch. C and DI rows show the product image and hide
        // the agent, commission and contact views.
        if (userType.equals(User.UserType.C) || userType.equals(User.UserType.DI)) {
            if (vHolder.ivOrderImage != null)
                ImageLoader.getInstance().displayImage(order.getImgUrl(), vHolder.ivOrderImage);
            if (vHolder.tvOrderAgent != null) vHolder.tvOrderAgent.setVisibility(View.GONE);
            if (vHolder.rlCommissionArea != null) vHolder.rlCommissionArea.setVisibility(View.GONE);
            if (vHolder.tvOrderContact != null) vHolder.tvOrderContact.setVisibility(View.GONE);
        } else {
            if (isCustomerActivity) {
                ImageLoader.getInstance().displayImage(order.getImgUrl(), vHolder.ivOrderImage);
            }

            // The avatar view is loaded from the order image URL, the same one used for
            // ivOrderImage.
            if (vHolder.ivSalesmanAvatar != null) {
                ImageLoader.getInstance().displayImage(order.getImgUrl(), vHolder.ivSalesmanAvatar);
            }

            if (vHolder.tvOrderSalesmanName != null) {
                // A missing salesman name is shown as a fixed placeholder text after the label, so
                // the view never displays "null".
                if (order.getSalesManName() != null) {
                    vHolder.tvOrderSalesmanName.setText("业务员：\n"+order.getSalesManName());
                } else {
                    vHolder.tvOrderSalesmanName.setText("业务员：\n未填写");
                }
            }

            if (vHolder.tvOrderContact != null) {
                vHolder.tvOrderContact.setText("订单联系人：\n" + order.getContacter());
            }
            if (vHolder.tvOrderAgent != null) {
                vHolder.tvOrderAgent.setText(order.getSupplierShortName());
            }
            // The commission uses the same whole-number rounding as the price, taken from the
            // order's agent amount.
            if (vHolder.tvCommission != null) {
                vHolder.tvCommission.setText("￥" + String.format("%.0f", order.getAgentAmt()));
            }
        }
    }

    public class OrderItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @Nullable
        @BindView(R.id.iv_salesman_avatar)
        RoundedImageView ivSalesmanAvatar;

        @Nullable
        @BindView(R.id.iv_order_image)
        ImageView ivOrderImage;

        @BindView(R.id.tv_order_id)
        TextView tvOrderId;

        @BindView(R.id.tv_order_product_name)
        TextView tvOrderProductName;

        @BindView(R.id.tv_price)
        TextView tvPrice;

        @Nullable
        @BindView(R.id.tv_commission)
        TextView tvCommission;

        @Nullable
        RelativeLayout rlCommissionArea;

        @Nullable
        @BindView(R.id.tv_order_salesman)
        TextView tvOrderSalesmanName;

        @Nullable
        @BindView(R.id.tv_order_contact)
        TextView tvOrderContact;

        /**
         * Like rlCommissionArea, this field is not bound. The null checks in onBindViewHolder skip
         * it.
         */
        @Nullable
        TextView tvOrderAgent;

        @Nullable
        @BindView(R.id.tv_order_time)
        TextView tvOrderTime;

        @Nullable
        @BindView(R.id.tv_order_status)
        TextView tvOrderStatus;

        @BindView(R.id.tv_number_of_people_and_date)
        TextView tvNumberOfPeopleAndDate;

        @Nullable
        @BindView(R.id.btn_cancel)
        Button btnCancel;
        @Nullable
        @BindView(R.id.btn_pay)
        Button btnPay;
        @Nullable
        @BindView(R.id.btn_customer_service)
        Button btnCustomerService;
        @Nullable
        @BindView(R.id.tv_notice_file)
        TextView tv_noticeFile;

        /**
         * Binding must run before listeners are set, because the null checks read fields that
         * ButterKnife fills. Only views present in the layout get the listener.
         */
        public OrderItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            if (tvOrderSalesmanName != null) tvOrderSalesmanName.setOnClickListener(this);
            if (btnCancel != null) btnCancel.setOnClickListener(this);
            if (btnPay != null) btnPay.setOnClickListener(this);
            if (btnCustomerService != null) btnCustomerService.setOnClickListener(this);
            if (tvOrderContact != null) tvOrderContact.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // NO_POSITION is returned while the row is being removed or changed before the next
            // layout pass. The tap is then ignored instead of indexing the list with -1.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            Order order = orders.get(position);

            // Known view ids go to their own callback. Any other id, including the row itself,
            // goes to onOrderClick. The notice file view has its own listener and never reaches
            // here.
            switch (v.getId()) {
                case R.id.tv_order_salesman:
                    onOrderItemClickListener.onSalesManPhoneClick(order);
                    break;
                case R.id.btn_cancel:
                    onOrderItemClickListener.onCancelClick(order);
                    break;
                case R.id.btn_pay:
                    onOrderItemClickListener.onPayClick(order);
                    break;
                case R.id.btn_customer_service:
                    onOrderItemClickListener.onCustomerServiceClick(order);
                    break;
                case R.id.tv_order_contact:
                    onOrderItemClickListener.onContactClick(order);
                    break;
                default:
                    onOrderItemClickListener.onOrderClick(order);
                    break;
            }
        }
    }

}
