/*
 * Assigns the activity's view fields and two click handlers from a layout, and returns an Unbinder
 * that later clears them. bind looks up each required view by id through the Finder, casts it to
 * the field's type and stores it on the target. The detail-popup and submit views also get
 * debouncing listeners that call the activity's handlers. Those two views are kept in the
 * InnerUnbinder so that unbind can detach their listeners.
 */
package com.bellelia.zhonghua.zhdj.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.view.widgets.CustomIndicator;

public class PlacingOrderActivity$$ViewBinder<T extends com.bellelia.zhonghua.zhdj.view.activity.PlacingOrderActivity> implements ViewBinder<T> {

  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails with an exception naming the field when the id is absent from the
    // source, so every view listed here must exist in the layout.
    target.indicatorCalendar = (CustomIndicator) finder.castView((View) finder.findRequiredView(source, R.id.indicator_calendar, "field 'indicatorCalendar'"), R.id.indicator_calendar, "field 'indicatorCalendar'");
    target.lv_calendar = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.lv_calender_layout, "field 'lv_calendar'"), R.id.lv_calender_layout, "field 'lv_calendar'");
    target.indicatorCategory = (CustomIndicator) finder.castView((View) finder.findRequiredView(source, R.id.indicator_category, "field 'indicatorCategory'"), R.id.indicator_category, "field 'indicatorCategory'");
    target.orderDetailRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_order_detail, "field 'orderDetailRecyclerView'"), R.id.rv_order_detail, "field 'orderDetailRecyclerView'");
    target.tvChangeRule = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_order_notice, "field 'tvChangeRule'"), R.id.tv_order_notice, "field 'tvChangeRule'");
    target.tvAmount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_amount, "field 'tvAmount'"), R.id.tv_amount, "field 'tvAmount'");
    target.relativeLayoutDateTitle = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_date_title, "field 'relativeLayoutDateTitle'"), R.id.rl_date_title, "field 'relativeLayoutDateTitle'");
    target.relativeLayoutCategoryTitle = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_category_title, "field 'relativeLayoutCategoryTitle'"), R.id.rl_category_title, "field 'relativeLayoutCategoryTitle'");
    target.tvDate = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'"), R.id.tv_date, "field 'tvDate'");
    target.tvTicketsRemain = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_tickets_remain, "field 'tvTicketsRemain'"), R.id.tv_tickets_remain, "field 'tvTicketsRemain'");
    target.tvTripHeadCountDetail = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_trip_head_count_detail, "field 'tvTripHeadCountDetail'"), R.id.tv_trip_head_count_detail, "field 'tvTripHeadCountDetail'");
    target.rlRootView = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_content_placing_order_root, "field 'rlRootView'"), R.id.rl_content_placing_order_root, "field 'rlRootView'");
    target.llCashierRegisterBottom = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_cashier_register_bottom, "field 'llCashierRegisterBottom'"), R.id.ll_cashier_register_bottom, "field 'llCashierRegisterBottom'");
    // One local reference is reused for both clickable views. Each view is stored in the unbinder
    // before its listener is set, so unbind can remove that listener later.
    View view;
    // The description names both the field and the method because this one view is assigned to
    // tvDetailPop and also receives the click handler. The text appears in the error if the view
    // is missing.
    view = (View) finder.findRequiredView(source, R.id.detail_popup, "field 'tvDetailPop' and method 'onDetailPopUpClicked'");
    target.tvDetailPop = (TextView) finder.castView(view, R.id.detail_popup, "field 'tvDetailPop'");
    unbinder.detailPopView = view;
    // DebouncingOnClickListener ignores clicks that arrive while an earlier click is still being
    // handled, so a fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onDetailPopUpClicked();
      }
    });
    // submit_btn is bound only for its click; no target field holds it.
    view = (View) finder.findRequiredView(source, R.id.submit_btn, "method 'onSubmitButtonClicked'");
    unbinder.submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSubmitButtonClicked();
      }
    });
    return unbinder;
  }

  /**
   * Hook that lets a subclass supply its own InnerUnbinder; bind calls it once for each binding.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the two clicked views so the bindings can be cleared once. Because target
   * is set to null after clearing, a second unbind call is detected and throws.
   */
  protected static class InnerUnbinder<T extends com.bellelia.zhonghua.zhdj.view.activity.PlacingOrderActivity> implements Unbinder {
    private T target;

    View detailPopView;

    View submitBtnView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Fields are cleared through the overridable unbind(T) before target is dropped.
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.indicatorCalendar = null;
      target.lv_calendar = null;
      target.indicatorCategory = null;
      target.orderDetailRecyclerView = null;
      target.tvChangeRule = null;
      target.tvAmount = null;
      target.relativeLayoutDateTitle = null;
      target.relativeLayoutCategoryTitle = null;
      target.tvDate = null;
      target.tvTicketsRemain = null;
      target.tvTripHeadCountDetail = null;
      target.rlRootView = null;
      target.llCashierRegisterBottom = null;
      // Listeners are removed through the views stored in the unbinder, not through target fields.
      // This is needed because submit_btn has no field.
      detailPopView.setOnClickListener(null);
      target.tvDetailPop = null;
      submitBtnView.setOnClickListener(null);
    }
  }
}
