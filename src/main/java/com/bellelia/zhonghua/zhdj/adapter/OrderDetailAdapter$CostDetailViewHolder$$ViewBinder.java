/*
 * Wires the four TextViews of a cost row into a CostDetailViewHolder and clears them again later.
 * bind looks up each view by id in the source, casts it to the field's type and stores it on the
 * holder. It then returns an InnerUnbinder that keeps the holder, and calling unbind on it nulls
 * the same four fields.
 */
package com.bellelia.zhonghua.zhdj.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bellelia.zhonghua.zhdj.R;

public class OrderDetailAdapter$CostDetailViewHolder$$ViewBinder<T extends OrderDetailAdapter.CostDetailViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before the lookups; if a required view is missing, findRequiredView
    // fails and none of the later fields are set.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.tvOrderDetailName = finder.castView(finder.findRequiredView(source, R.id.tv_cost_detail_category, "field 'tvOrderDetailName'"), R.id.tv_cost_detail_category, "field 'tvOrderDetailName'");
    target.tvOrderDetailUnitPrice = finder.castView(finder.findRequiredView(source, R.id.tv_cost_detail_unit_price, "field 'tvOrderDetailUnitPrice'"), R.id.tv_cost_detail_unit_price, "field 'tvOrderDetailUnitPrice'");
    target.tvOrderDetailCount = finder.castView(finder.findRequiredView(source, R.id.cost_detail_count, "field 'tvOrderDetailCount'"), R.id.cost_detail_count, "field 'tvOrderDetailCount'");
    target.tvOrderDetailCurrentAmount = finder.castView(finder.findRequiredView(source, R.id.cost_detail_current_amount, "field 'tvOrderDetailCurrentAmount'"), R.id.cost_detail_current_amount, "field 'tvOrderDetailCurrentAmount'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends OrderDetailAdapter.CostDetailViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Only the first call clears the fields. The holder reference is dropped afterwards, so a
      // second call throws instead of touching a released holder.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvOrderDetailName = null;
      target.tvOrderDetailUnitPrice = null;
      target.tvOrderDetailCount = null;
      target.tvOrderDetailCurrentAmount = null;
    }
  }
}
