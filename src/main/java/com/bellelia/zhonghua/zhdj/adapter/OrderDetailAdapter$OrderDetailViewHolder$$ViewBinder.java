/*
 * Wires the five views of an editable order row into an OrderDetailViewHolder and clears them
 * again later. bind finds four TextViews and one CustomCounter by id in the source, casts each one
 * and assigns it to the matching holder field. It returns an InnerUnbinder that keeps the holder,
 * and calling unbind on it nulls the same five fields.
 */
package com.bellelia.zhonghua.zhdj.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bellelia.zhonghua.zhdj.R;

public class OrderDetailAdapter$OrderDetailViewHolder$$ViewBinder<T extends OrderDetailAdapter.OrderDetailViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder exists before any lookup; if a required view is absent from the layout,
    // findRequiredView fails and binding stops at that field.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.tvOrderDetailName = finder.castView(finder.findRequiredView(source, R.id.order_item_name, "field 'tvOrderDetailName'"), R.id.order_item_name, "field 'tvOrderDetailName'");
    target.tvOrderDetailDescription = finder.castView(finder.findRequiredView(source, R.id.order_item_description, "field 'tvOrderDetailDescription'"), R.id.order_item_description, "field 'tvOrderDetailDescription'");
    target.tvOrderDetailAgencyFee = finder.castView(finder.findRequiredView(source, R.id.order_item_agencyFee, "field 'tvOrderDetailAgencyFee'"), R.id.order_item_agencyFee, "field 'tvOrderDetailAgencyFee'");
    target.tvOrderDetailRemains = finder.castView(finder.findRequiredView(source, R.id.ticket_remains, "field 'tvOrderDetailRemains'"), R.id.ticket_remains, "field 'tvOrderDetailRemains'");
    // The view with this id is cast to CustomCounter, so the layout must place that widget there.
    target.itemCounter = finder.castView(finder.findRequiredView(source, R.id.item_counter, "field 'itemCounter'"), R.id.item_counter, "field 'itemCounter'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends OrderDetailAdapter.OrderDetailViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Only one unbind is allowed per bind. The target is nulled after clearing, so a repeat call
      // throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvOrderDetailName = null;
      target.tvOrderDetailDescription = null;
      target.tvOrderDetailAgencyFee = null;
      target.tvOrderDetailRemains = null;
      target.itemCounter = null;
    }
  }
}
