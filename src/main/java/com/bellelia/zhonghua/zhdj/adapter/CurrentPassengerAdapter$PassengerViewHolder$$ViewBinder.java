/*
 * Binds one passenger row's radio button and row layout into its holder's fields, and wires the
 * radio button's tap and the row's tap and long-press to the holder's handler methods. The
 * returned unbinder keeps its own references to both views, so it can remove those listeners and
 * clear the holder's fields later. Unbinding works once; a second call throws.
 */
package com.bellelia.zhonghua.zhdj.adapter;

import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bellelia.zhonghua.zhdj.R;

public class CurrentPassengerAdapter$PassengerViewHolder$$ViewBinder<T extends CurrentPassengerAdapter.PassengerViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A required lookup fails when the id is absent from the row, and the message names both the
    // field and the method that needed it.
    view = finder.findRequiredView(source, R.id.radioButton, "field 'radioButton' and method 'onRadioButtonChange'");
    target.radioButton = finder.castView(view, R.id.radioButton, "field 'radioButton'");
    unbinder.radioButtonView = view;
    // The debouncing listener drops a repeat tap that arrives before the first one has been
    // handled, so one quick double tap calls onRadioButtonChange once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRadioButtonChange();
      }
    });
    view = finder.findRequiredView(source, R.id.item_passenger_item_layout, "field 'itemLayout', method 'onItemLayoutClicked', and method 'onItemLayoutLongClicked'");
    target.itemLayout = view;
    unbinder.itemLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemLayoutClicked();
      }
    });
    // The holder's return value decides whether the long-press is consumed;
    // onItemLayoutLongClicked always returns true.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onItemLayoutLongClicked();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends CurrentPassengerAdapter.PassengerViewHolder> implements Unbinder {
    private T target;

    /**
     * The views are kept here because unbind clears the holder's fields and still needs the views
     * to remove their listeners.
     */
    View radioButtonView;

    View itemLayoutView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Clearing target after the first unbind makes any later call fail here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      radioButtonView.setOnClickListener(null);
      target.radioButton = null;

      itemLayoutView.setOnClickListener(null);
      itemLayoutView.setOnLongClickListener(null);
      target.itemLayout = null;
    }
  }
}
