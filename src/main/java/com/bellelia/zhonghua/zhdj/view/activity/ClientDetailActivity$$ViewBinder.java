/*
 * Binds the two annotated list views of a ClientDetailActivity and returns an unbinder that later
 * clears them. bind looks up each required view by id in the source and casts it to its field's
 * type. The returned InnerUnbinder holds the target until unbind runs once.
 */
package com.bellelia.zhonghua.zhdj.view.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.view.widgets.EndlessRecyclerView;

public class ClientDetailActivity$$ViewBinder<T extends ClientDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.mSwipeRefreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.swipe_refresh_order_list, "field 'mSwipeRefreshLayout'"), R.id.swipe_refresh_order_list, "field 'mSwipeRefreshLayout'");
    target.orderDetailRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.rv_order, "field 'orderDetailRecyclerView'"), R.id.rv_order, "field 'orderDetailRecyclerView'");
    return unbinder;
  }

  /**
   * Protected, so a subclass binder can return its own InnerUnbinder that also clears extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ClientDetailActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call fails here because the first one sets target to null after clearing
      // the fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mSwipeRefreshLayout = null;
      target.orderDetailRecyclerView = null;
    }
  }
}
