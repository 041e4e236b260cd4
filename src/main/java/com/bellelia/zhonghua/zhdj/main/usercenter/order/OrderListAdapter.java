/*
 * Renders each Order as one row of the order list and reuses row views through a ViewHolder kept
 * in the view's tag. update() fills the texts and decides which contact lines and action buttons
 * are visible, based on the viewer's user type, the order's user type and its state name. It then
 * hides a whole section when none of its children are showing. Each clickable part of a row
 * reports to one OrderItemClickListener with the Order last bound to that holder.
 */
package com.bellelia.zhonghua.zhdj.main.usercenter.order;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.adapter.BaseAdapter;
import com.bellelia.zhonghua.zhdj.model.Order;
import com.bellelia.zhonghua.zhdj.model.User;

class OrderListAdapter extends BaseAdapter<Order> {

    /**
     * Fixed at construction, so the same viewer type applies to every row.
     */
    private User.UserType userType;
    private OrderItemClickListener clickListener;

    OrderListAdapter(Context context, User.UserType userType, OrderItemClickListener clickListener) {
        super(context);
        this.userType = userType;
        this.clickListener = clickListener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and wired only once. Recycled rows bring their holder back from
        // the tag, so findViews and its listener setup are not repeated.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_order_list, parent, false);
            holder.findViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // update sets every visibility both ways, so a recycled row keeps nothing from the order
        // it showed before.
        holder.update(data.get(position), userType);

        return convertView;
    }

    /**
     * One callback per clickable part of a row, each given the order bound to that row.
     */
    interface OrderItemClickListener {
        void onPayBtnClick(Order order);

        void onCancelBtnClick(Order order);

        void onViewFileBtnClick(Order order);

        void onSalesmanPhoneClick(Order order);

        void onContactPhoneClick(Order order);

        void onSupplierPhoneClick(Order order);

        void onOrderItemClick(Order order);
    }

    private class ViewHolder implements View.OnClickListener {
        /**
         * Replaced on every update, so a click on a recycled row reports the order it now shows.
         */
        Order order;

        ViewGroup areaMain;
        TextView tvDateAndId;
        TextView tvStatusName;
        ImageView ivImg;
        TextView tvTripType;
        TextView tvRegionType;
        TextView tvPrice;
        ViewGroup areaAgencyFee;
        TextView tvAgencyFee;
        TextView tvOrderName;
        TextView tvPeopleNum;
        TextView tvDeptDate;

        ViewGroup areaContactNames;
        FrameLayout flSalesmanName;
        TextView tvSalesmanName;
        FrameLayout flSupplierName;
        TextView tvSupplierName;
        FrameLayout flContactName;
        TextView tvContactName;

        ViewGroup areaButtons;
        TextView btnViewFile;
        TextView btnCancel;
        TextView btnPay;

        void findViews(View view) {
            areaMain = (ViewGroup) view.findViewById(R.id.item_order_list_rl_area_main);
            tvDateAndId = (TextView) view.findViewById(R.id.item_order_list_tv_date_and_id);
            tvStatusName = (TextView) view.findViewById(R.id.item_order_list_tv_status_name);
            ivImg = (ImageView) view.findViewById(R.id.item_order_list_iv_img);
            tvTripType = (TextView) view.findViewById(R.id.item_order_list_trip_type);
            tvRegionType = (TextView) view.findViewById(R.id.item_order_list_tv_region_type);
            tvPrice = (TextView) view.findViewById(R.id.item_order_list_tv_price);
            areaAgencyFee = (ViewGroup) view.findViewById(R.id.item_order_list_ll_area_agency_fee);
            tvAgencyFee = (TextView) view.findViewById(R.id.item_order_list_tv_agency_fee);
            tvOrderName = (TextView) view.findViewById(R.id.item_order_list_tv_name);
            tvPeopleNum = (TextView) view.findViewById(R.id.item_order_list_tv_people_num);
            tvDeptDate = (TextView) view.findViewById(R.id.item_order_list_tv_departure_date);

            areaContactNames = (ViewGroup) view.findViewById(R.id.item_order_list_ll_area_contact_names);
            flSalesmanName = (FrameLayout) view.findViewById(R.id.item_order_list_fl_salesman_name);
            tvSalesmanName = (TextView) view.findViewById(R.id.item_order_list_tv_salesman_name);
            flSupplierName = (FrameLayout) view.findViewById(R.id.item_order_list_fl_supplier_name);
            tvSupplierName = (TextView) view.findViewById(R.id.item_order_list_tv_supplier_name);
            flContactName = (FrameLayout) view.findViewById(R.id.item_order_list_fl_contact);
            tvContactName = (TextView) view.findViewById(R.id.item_order_list_tv_contact);

            areaButtons = (ViewGroup) view.findViewById(R.id.item_order_list_ll_area_buttons);
            btnViewFile = (TextView) view.findViewById(R.id.item_order_list_tv_view_file);
            btnCancel = (TextView) view.findViewById(R.id.item_order_list_tv_cancel);
            btnPay = (TextView) view.findViewById(R.id.item_order_list_tv_pay);

            // The holder is the single listener for all seven parts, and onClick tells them apart
            // by view id.
            areaMain.setOnClickListener(this);
            flSalesmanName.setOnClickListener(this);
            flContactName.setOnClickListener(this);
            flSupplierName.setOnClickListener(this);
            btnPay.setOnClickListener(this);
            btnCancel.setOnClickListener(this);
            btnViewFile.setOnClickListener(this);
        }

        void update(Order order, User.UserType userType) {
            this.order = order;

            StringBuilder sb = new StringBuilder();
            // A null time or number becomes empty. For example, no time and order number A1 give "
            // A1".
            sb.append(order.getOrderTime() == null ? "" : order.getOrderTime()).append(" ").append(order.getOrderNo() == null ? "" : order.getOrderNo());
            tvDateAndId.setText(sb.toString());

            tvStatusName.setText(order.getOrderStateName());

            ImageLoader.getInstance().displayImage(order.getImgUrl(), ivImg);

            tvTripType.setText(order.getTripModelName());
            tvRegionType.setText(order.getRegionCodeName());
            // Only the exact name 国内 (domestic) gets the internal background; any other value,
            // null included, gets the international one.
            tvRegionType.setBackgroundResource("国内".equals(order.getRegionCodeName()) ? R.drawable.bg_item_order_region_internal : R.drawable.bg_item_order_region_international);

            tvPrice.setText(String.format("￥%s", order.getAmt()));
            tvAgencyFee.setText(String.format("￥%s", order.getAgentAmt()));
            tvOrderName.setText(order.getProductName());

            sb = new StringBuilder();
            // Both counts must be non-null, since intValue() is called on them. For example, 2
            // adults and 1 child give 人数：2成人，1儿童; 0 adults and 1 child give 人数：1儿童; 0 and 0 leave
            // only 人数：. The comma appears only when both counts are positive.
            sb.append("人数：").append(order.getAdultNum().intValue() > 0 ? order.getAdultNum() + "成人" : "");
            sb.append(order.getAdultNum().intValue() > 0 && order.getChildrenNum().intValue() > 0 ? "，" : "").append(order.getChildrenNum().intValue() > 0 ? order.getChildrenNum() + "儿童" : "");
            tvPeopleNum.setText(sb.toString());

            tvDeptDate.setText(order.getOutDate());

            tvSalesmanName.setText(String.format("业务员：%s", order.getSalesManName()));
            tvSupplierName.setText(String.format("供应商：%s", order.getSupplierUserName()));
            tvContactName.setText(String.format("订单联系人：%s", order.getContacter()));

            // The agency fee is shown only to DS and DB viewers.
            areaAgencyFee.setVisibility(userType == User.UserType.DS || userType == User.UserType.DB ? View.VISIBLE : View.GONE);

            // && binds tighter than ||, so this reads DS || (DB && same type). A DS viewer never
            // sees the salesman. A DB viewer sees it only on orders of another user type, and even
            // then only if a name or phone is present.
            boolean noLeftShowSalesman = userType == User.UserType.DS || userType == User.UserType.DB && order.getUserType() == userType;
            boolean nonNullSalesman = !TextUtils.isEmpty(order.getSalesManName()) || !TextUtils.isEmpty(order.getSalesManPhone());
            boolean showSalesman = !noLeftShowSalesman && nonNullSalesman;
            flSalesmanName.setVisibility(showSalesman ? View.VISIBLE : View.GONE);

            // The supplier is shown to DS and DB viewers when any of user name, mobile or short
            // name is present.
            boolean showSupplier = userType == User.UserType.DS || userType == User.UserType.DB;
            showSupplier &= !TextUtils.isEmpty(order.getSupplierUserName()) || !TextUtils.isEmpty(order.getSupplierMobile()) || !TextUtils.isEmpty(order.getSupplierShortName());
            // When the supplier user name is empty, the text set above is overwritten with the
            // short name instead.
            if (TextUtils.isEmpty(order.getSupplierUserName())) {
                tvSupplierName.setText(String.format("供应商：%s", order.getSupplierShortName()));
            }

            flSupplierName.setVisibility(showSupplier ? View.VISIBLE : View.GONE);

            // The contact is hidden from DB viewers and on orders of the viewer's own type;
            // otherwise it is shown when a name or phone exists.
            boolean showContacterConditions = userType == User.UserType.DB || userType == order.getUserType();
            boolean nonNullcontact = !TextUtils.isEmpty(order.getContacter()) || !TextUtils.isEmpty(order.getContactPhone());
            boolean showContact = !showContacterConditions && nonNullcontact;
            flContactName.setVisibility(showContact ? View.VISIBLE : View.GONE);

            // The file button needs all three of these. First, the order is of the viewer's type
            // or the viewer is not DI. Second, the state is 未出行 (not yet travelled) or 已完成
            // (completed). Third, the notice path is non-empty. For example, a DI viewer never
            // sees it on another type's order.
            boolean showViewFileBtnConditions = order.getUserType() == userType || userType != User.UserType.DI;
            boolean showViewFileBtnValue = "未出行".equals(order.getOrderStateName()) || "已完成".equals(order.getOrderStateName());
            boolean showViewFileBtn = showViewFileBtnConditions && showViewFileBtnValue;
            showViewFileBtn = showViewFileBtn && !TextUtils.isEmpty(order.getNoticeFilePath());
            btnViewFile.setVisibility(showViewFileBtn ? View.VISIBLE : View.GONE);

            // Cancelling is offered only on the viewer's own type of order, in the
            // awaiting-payment, not-yet-travelled or awaiting-confirmation states.
            boolean showCancelBtnConditions = order.getUserType() == userType;
            boolean showCancelBtnValue = "待付款".equals(order.getOrderStateName())
                    || "未出行".equals(order.getOrderStateName())
                    || "待确认".equals(order.getOrderStateName());
            boolean showCancelBtn = showCancelBtnConditions && showCancelBtnValue;
            btnCancel.setVisibility(showCancelBtn ? View.VISIBLE : View.GONE);

            // Paying is offered only on the viewer's own type of order while it is awaiting
            // payment.
            boolean showPayBtnConditions = order.getUserType() == userType;
            boolean showPayBtnValue = "待付款".equals(order.getOrderStateName());
            boolean showPayBtn = showPayBtnConditions && showPayBtnValue;
            btnPay.setVisibility(showPayBtn ? View.VISIBLE : View.GONE);

            // Each section collapses entirely when none of its children are visible, so an empty
            // row leaves no blank strip.
            areaContactNames.setVisibility(showSalesman || showSupplier || showContact ? View.VISIBLE : View.GONE);

            areaButtons.setVisibility(showViewFileBtn || showCancelBtn || showPayBtn ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onClick(View v) {
            // With no listener, every click in the row is ignored.
            if (clickListener == null) return;
            // Each id matches one view wired in findViews; any other id falls through and does
            // nothing.
            switch (v.getId()) {
                case R.id.item_order_list_rl_area_main:
                    clickListener.onOrderItemClick(order);
                    break;
                case R.id.item_order_list_fl_salesman_name:
                    clickListener.onSalesmanPhoneClick(order);
                    break;
                case R.id.item_order_list_fl_contact:
                    clickListener.onContactPhoneClick(order);
                    break;
                case R.id.item_order_list_fl_supplier_name:
                    clickListener.onSupplierPhoneClick(order);
                    break;
                case R.id.item_order_list_tv_pay:
                    clickListener.onPayBtnClick(order);
                    break;
                case R.id.item_order_list_tv_cancel:
                    clickListener.onCancelBtnClick(order);
                    break;
                case R.id.item_order_list_tv_view_file:
                    clickListener.onViewFileBtnClick(order);
                    break;
            }
        }
    }
}
