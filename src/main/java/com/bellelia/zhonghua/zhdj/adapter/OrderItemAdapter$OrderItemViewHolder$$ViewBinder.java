/*
 * Binds the views of an order list row to the matching fields of an OrderItemViewHolder, and
 * clears them again later. bind finds each view id in the source, casts it to the field's type and
 * assigns it. Four views are looked up as required, so bind fails at once if the layout lacks one.
 * The rest are optional and may be left null, which lets one holder serve layouts that lack, for
 * example, the pay or cancel button. The returned unbinder keeps the holder and nulls every field
 * set here, and only once.
 */
package com.bellelia.zhonghua.zhdj.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.makeramen.roundedimageview.RoundedImageView;
import com.bellelia.zhonghua.zhdj.R;

@SuppressWarnings("unchecked")
public class OrderItemAdapter$OrderItemViewHolder$$ViewBinder<T extends com.bellelia.zhonghua.zhdj.adapter.OrderItemAdapter.OrderItemViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup. If a required view is missing, bind throws before
    // it returns, and the caller never gets this unbinder.
    Unbinder unbinder = createUnbinder(target);
    target.ivSalesmanAvatar = finder.castView(finder.findOptionalView(source, R.id.iv_salesman_avatar, null), R.id.iv_salesman_avatar, "field 'ivSalesmanAvatar'");
    target.ivOrderImage = finder.castView(finder.findOptionalView(source, R.id.iv_order_image, null), R.id.iv_order_image, "field 'ivOrderImage'");
    // Required lookup: a layout without tv_order_id fails here instead of leaving the field null.
    // The product name, price and people-and-date views are handled the same way.
    target.tvOrderId = finder.castView(finder.findRequiredView(source, R.id.tv_order_id, "field 'tvOrderId'"), R.id.tv_order_id, "field 'tvOrderId'");
    target.tvOrderProductName = finder.castView(finder.findRequiredView(source, R.id.tv_order_product_name, "field 'tvOrderProductName'"), R.id.tv_order_product_name, "field 'tvOrderProductName'");
    target.tvPrice = finder.castView(finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'"), R.id.tv_price, "field 'tvPrice'");
    // Optional lookup with no description: a missing tv_commission leaves the field null, and
    // onBindViewHolder checks for that before using it.
    target.tvCommission = finder.castView(finder.findOptionalView(source, R.id.tv_commission, null), R.id.tv_commission, "field 'tvCommission'");
    target.tvOrderSalesmanName = finder.castView(finder.findOptionalView(source, R.id.tv_order_salesman, null), R.id.tv_order_salesman, "field 'tvOrderSalesmanName'");
    target.tvOrderContact = finder.castView(finder.findOptionalView(source, R.id.tv_order_contact, null), R.id.tv_order_contact, "field 'tvOrderContact'");
    target.tvOrderTime = finder.castView(finder.findOptionalView(source, R.id.tv_order_time, null), R.id.tv_order_time, "field 'tvOrderTime'");
    target.tvOrderStatus = finder.castView(finder.findOptionalView(source, R.id.tv_order_status, null), R.id.tv_order_status, "field 'tvOrderStatus'");
    target.tvNumberOfPeopleAndDate = finder.castView(finder.findRequiredView(source, R.id.tv_number_of_people_and_date, "field 'tvNumberOfPeopleAndDate'"), R.id.tv_number_of_people_and_date, "field 'tvNumberOfPeopleAndDate'");
    target.btnCancel = finder.castView(finder.findOptionalView(source, R.id.btn_cancel, null), R.id.btn_cancel, "field 'btnCancel'");
    target.btnPay = finder.castView(finder.findOptionalView(source, R.id.btn_pay, null), R.id.btn_pay, "field 'btnPay'");
    target.btnCustomerService = finder.castView(finder.findOptionalView(source, R.id.btn_customer_service, null), R.id.btn_customer_service, "field 'btnCustomerService'");
    target.tv_noticeFile = finder.castView(finder.findOptionalView(source, R.id.tv_notice_file, null), R.id.tv_notice_file, "field 'tv_noticeFile'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the target between bind and unbind. unbind sets the reference to null, so the holder is
   * no longer reachable through this object.
   */
  protected static class InnerUnbinder<T extends com.bellelia.zhonghua.zhdj.adapter.OrderItemAdapter.OrderItemViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a second call throws instead of clearing fields
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the same fifteen fields that bind assigns. rlCommissionArea and tvOrderAgent are
     * never assigned by bind, so they are not touched here.
     */
    protected void unbind(T target) {
      target.ivSalesmanAvatar = null;
      target.ivOrderImage = null;
      target.tvOrderId = null;
      target.tvOrderProductName = null;
      target.tvPrice = null;
      target.tvCommission = null;
      target.tvOrderSalesmanName = null;
      target.tvOrderContact = null;
      target.tvOrderTime = null;
      target.tvOrderStatus = null;
      target.tvNumberOfPeopleAndDate = null;
      target.btnCancel = null;
      target.btnPay = null;
      target.btnCustomerService = null;
      target.tv_noticeFile = null;
    }
  }
}
