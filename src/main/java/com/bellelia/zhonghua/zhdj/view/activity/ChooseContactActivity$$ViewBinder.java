/*
 * Connects ChooseContactActivity's annotated fields and click handlers to the views of its
 * inflated layout, and later undoes that link. bind looks up each view by id in the source, casts
 * it into the matching target field, and attaches debouncing click listeners that forward to the
 * activity's handler methods. It returns an InnerUnbinder that keeps the three clickable views so
 * that unbind can detach their listeners. unbind works only after bind, and only once.
 */
package com.bellelia.zhonghua.zhdj.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bellelia.zhonghua.zhdj.R;

public class ChooseContactActivity$$ViewBinder<T extends ChooseContactActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so the clickable views can be stored in it as they are found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Reused for every lookup: after each line it holds the view just found, and the listener
    // lines below depend on that.
    View view;
    // findRequiredView fails with the quoted description if the id is missing, so every id here
    // must exist in the layout the activity inflates.
    target.passengerRecyclerView = finder.castView(view = finder.findRequiredView(source, R.id.rv_passenger, "field 'passengerRecyclerView'"), R.id.rv_passenger, "field 'passengerRecyclerView'");
    target.titleText = finder.castView(view = finder.findRequiredView(source, R.id.tv_common_title, "field 'titleText'"), R.id.tv_common_title, "field 'titleText'");
    // Kept in the unbinder as a plain View because unbind must clear this listener after the
    // target field has been nulled.
    unbinder.titleLeftView = view = finder.findRequiredView(source, R.id.iv_common_left, "field 'titleLeft' and method 'onTitleLeftClicked'");
    target.titleLeft = finder.castView(view, R.id.iv_common_left, "field 'titleLeft'");
    // The debouncing listener drops a click that follows too quickly after a previous one, so a
    // double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTitleLeftClicked();
      }
    });
    unbinder.titleRightView = view = finder.findRequiredView(source, R.id.iv_common_right, "field 'titleRight' and method 'onTitleRightClicked'");
    target.titleRight = finder.castView(view, R.id.iv_common_right, "field 'titleRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTitleRightClicked();
      }
    });
    target.editSearch = finder.castView(view = finder.findRequiredView(source, R.id.et_search, "field 'editSearch'"), R.id.et_search, "field 'editSearch'");
    target.listHeader = finder.castView(view = finder.findRequiredView(source, R.id.tv_current_passenger, "field 'listHeader'"), R.id.tv_current_passenger, "field 'listHeader'");
    // The search bar gets only a click handler and no field, so the activity holds no reference to
    // it.
    unbinder.searchBarView = view = finder.findRequiredView(source, R.id.search_bar, "method 'onSearchAreaClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchAreaClicked();
      }
    });
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ChooseContactActivity> implements Unbinder {
    /**
     * Raw views whose listeners unbind clears; only bind sets them.
     */
    View titleLeftView;
    View titleRightView;
    View searchBarView;
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Clearing target after the first call makes a second unbind throw instead of repeating the
      // work.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every bound field and detaches the three listeners so the views and the activity stop
     * referencing each other.
     */
    protected void unbind(T target) {
      target.passengerRecyclerView = null;
      target.titleText = null;
      titleLeftView.setOnClickListener(null);
      target.titleLeft = null;
      titleRightView.setOnClickListener(null);
      target.titleRight = null;
      target.editSearch = null;
      target.listHeader = null;
      searchBarView.setOnClickListener(null);
    }
  }
}
