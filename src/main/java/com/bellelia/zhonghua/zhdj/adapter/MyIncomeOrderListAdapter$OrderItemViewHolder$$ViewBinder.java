/*
 * Binds an income-order row's views into its holder. Some ids are required and the rest optional,
 * so one holder can serve layouts that leave out the avatar, image, commission, salesman, contact
 * or time views. Optional views that are missing leave their fields null, which the adapter then
 * checks before use. No listeners are attached here, so the unbinder only has to null the fields,
 * and it can run once.
 */
package com.bellelia.zhonghua.zhdj.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.makeramen.roundedimageview.RoundedImageView;
import com.bellelia.zhonghua.zhdj.R;

public class MyIncomeOrderListAdapter$OrderItemViewHolder$$ViewBinder<T extends MyIncomeOrderListAdapter.OrderItemViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // An optional lookup returns null when the id is absent, and casting null keeps the field null
    // instead of failing.
    target.ivSalesmanAvatar = finder.castView(finder.findOptionalView(source, R.id.iv_salesman_avatar, null), R.id.iv_salesman_avatar, "field 'ivSalesmanAvatar'");
    target.ivOrderImage = finder.castView(finder.findOptionalView(source, R.id.iv_order_image, null), R.id.iv_order_image, "field 'ivOrderImage'");
    // The order number, product name, price and the people-and-date line are required, so a layout
    // without any of them fails at bind time.
    target.tvOrderId = finder.castView(finder.findRequiredView(source, R.id.tv_order_id, "field 'tvOrderId'"), R.id.tv_order_id, "field 'tvOrderId'");
    target.tvOrderProductName = finder.castView(finder.findRequiredView(source, R.id.tv_order_product_name, "field 'tvOrderProductName'"), R.id.tv_order_product_name, "field 'tvOrderProductName'");
    target.tvPrice = finder.castView(finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'"), R.id.tv_price, "field 'tvPrice'");
    target.tvCommission = finder.castView(finder.findOptionalView(source, R.id.tv_commission, null), R.id.tv_commission, "field 'tvCommission'");
    target.tvOrderSalesmanName = finder.castView(finder.findOptionalView(source, R.id.tv_order_salesman, null), R.id.tv_order_salesman, "field 'tvOrderSalesmanName'");
    target.tvOrderContact = finder.castView(finder.findOptionalView(source, R.id.tv_order_contact, null), R.id.tv_order_contact, "field 'tvOrderContact'");
    target.tvOrderTime = finder.castView(finder.findOptionalView(source, R.id.tv_order_time, null), R.id.tv_order_time, "field 'tvOrderTime'");
    target.tvNumberOfPeopleAndDate = finder.castView(finder.findRequiredView(source, R.id.tv_number_of_people_and_date, "field 'tvNumberOfPeopleAndDate'"), R.id.tv_number_of_people_and_date, "field 'tvNumberOfPeopleAndDate'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Keeps no view references, unlike a binder that attaches listeners, because there is nothing to
   * detach.
   */
  protected static class InnerUnbinder<T extends MyIncomeOrderListAdapter.OrderItemViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Clearing target after the first unbind makes a second call throw.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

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
      target.tvNumberOfPeopleAndDate = null;
    }
  }
}
