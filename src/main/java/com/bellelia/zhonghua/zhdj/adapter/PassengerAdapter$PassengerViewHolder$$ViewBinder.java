/*
 * Binds the two text views of a passenger row to the fields of a PassengerViewHolder, and clears
 * them again. Both are looked up as required, so a layout missing either one fails during bind.
 * The returned unbinder nulls both fields once, and a second call to unbind throws.
 */
package com.bellelia.zhonghua.zhdj.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bellelia.zhonghua.zhdj.R;

@SuppressWarnings("unchecked")
public class PassengerAdapter$PassengerViewHolder$$ViewBinder<T extends com.bellelia.zhonghua.zhdj.adapter.PassengerAdapter.PassengerViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    Unbinder unbinder = createUnbinder(target);
    // castView checks the found view against the field's TextView type and names the field if the
    // cast fails.
    target.tvPassengerType = finder.castView(finder.findRequiredView(source, R.id.tv_passenger_type, "field 'tvPassengerType'"), R.id.tv_passenger_type, "field 'tvPassengerType'");
    target.tvPassengerName = finder.castView(finder.findRequiredView(source, R.id.tv_passenger_name, "field 'tvPassengerName'"), R.id.tv_passenger_name, "field 'tvPassengerName'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.bellelia.zhonghua.zhdj.adapter.PassengerAdapter.PassengerViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means the bindings were already cleared, so a repeat call fails loudly.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvPassengerType = null;
      target.tvPassengerName = null;
    }
  }
}
