/*
 * Binds each view field of an order-detail screen to its layout id, attaches click handlers, and
 * returns an object that undoes both. bind looks up each view through the Finder by id and casts
 * it to the field's type. It keeps the three clickable views in an InnerUnbinder so their
 * listeners can be removed later. Each click goes through a DebouncingOnClickListener that calls a
 * method on the target. Unbinding clears every field and listener; a second unbind throws.
 */
package com.bellelia.zhonghua.zhdj.view.activity;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bellelia.zhonghua.zhdj.R;
import com.bellelia.zhonghua.zhdj.view.widgets.ObservableScrollView;

public class OrderDetailActivity$$ViewBinder<T extends com.bellelia.zhonghua.zhdj.view.activity.OrderDetailActivity>
        implements ViewBinder<T> {

    /**
     * Every id is required. The string passed with each id is the description the Finder uses when
     * it reports a missing or wrongly typed view, so it names the field and, for clickable views,
     * the method too.
     */
    @Override
    public Unbinder bind(
            Finder finder, final T target, Object source) {
        // The unbinder is created before any lookup so that each clickable view can be stored in
        // it as soon as that view is found.
        final InnerUnbinder<T> unbinder = createUnbinder(target);
        target.scrollView = (ObservableScrollView) finder.castView((View) finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'"), R.id.scroll_view, "field 'scrollView'");
        target.costDetailRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_cost_detail, "field 'costDetailRecyclerView'"), R.id.rv_cost_detail, "field 'costDetailRecyclerView'");
        target.tvOrderTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_order_title, "field 'tvOrderTitle'"), R.id.tv_order_title, "field 'tvOrderTitle'");
        target.ivCommonRightButton = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_common_right, "field 'ivCommonRightButton'"), R.id.iv_common_right, "field 'ivCommonRightButton'");
        target.tvOrderServiceProvider = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_order_service_provider, "field 'tvOrderServiceProvider'"), R.id.tv_order_service_provider, "field 'tvOrderServiceProvider'");
        target.tvOrderNumber = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_order_number, "field 'tvOrderNumber'"), R.id.tv_order_number, "field 'tvOrderNumber'");
        target.cardViewPeopleCountAndDate = (CardView) finder.castView((View) finder.findRequiredView(source, R.id.card_view_people_count_and_date, "field 'cardViewPeopleCountAndDate'"), R.id.card_view_people_count_and_date, "field 'cardViewPeopleCountAndDate'");
        target.tvPeopleCountAndDate = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_people_count_and_date, "field 'tvPeopleCountAndDate'"), R.id.tv_people_count_and_date, "field 'tvPeopleCountAndDate'");
        target.tvOrderStatus = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_order_status, "field 'tvOrderStatus'"), R.id.tv_order_status, "field 'tvOrderStatus'");
        target.tvAmount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_amount, "field 'tvAmount'"), R.id.tv_amount, "field 'tvAmount'");
        target.cardRemark = (CardView) finder.castView((View) finder.findRequiredView(source, R.id.order_remark_card_view, "field 'cardRemark'"), R.id.order_remark_card_view, "field 'cardRemark'");
        target.tvRemark = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_order_remark, "field 'tvRemark'"), R.id.tv_order_remark, "field 'tvRemark'");
        target.route_schedule_detail_card_view = (CardView) finder.castView((View) finder.findRequiredView(source, R.id.route_schedule_detail_card_view, "field 'route_schedule_detail_card_view'"), R.id.route_schedule_detail_card_view, "field 'route_schedule_detail_card_view'");
        target.webView = (WebView) finder.castView((View) finder.findRequiredView(source, R.id.webView, "field 'webView'"), R.id.webView, "field 'webView'");

        // This view is looked up once and used both as the field value and as the click source.
        // The raw View is kept in the unbinder so the listener can be detached without going
        // through the target's field.
        View submitBtn = (View) finder.findRequiredView(source, R.id.submit_btn, "field 'btnSubmit' and method 'onSubmitButtonClicked'");
        target.btnSubmit = (Button) finder.castView(submitBtn, R.id.submit_btn, "field 'btnSubmit'");
        unbinder.submitBtnView = submitBtn;
        // DebouncingOnClickListener drops clicks that arrive in quick succession and forwards the
        // rest to doClick, which calls the target's handler.
        submitBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSubmitButtonClicked();
            }
        });

        View cancelOrder = (View) finder.findRequiredView(source, R.id.cancel_order, "field 'tvCancelOrder' and method 'onCancelClicked'");
        target.tvCancelOrder = (TextView) finder.castView(cancelOrder, R.id.cancel_order, "field 'tvCancelOrder'");
        unbinder.cancelOrderView = cancelOrder;
        cancelOrder.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCancelClicked();
            }
        });

        // The bottom bar is bound as a plain field with no listener, so the unbinder stores
        // nothing for it.
        target.llBottomBar = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_bottom_register, "field 'llBottomBar'"), R.id.ll_bottom_register, "field 'llBottomBar'");

        View fabButton = (View) finder.findRequiredView(source, R.id.fab_button, "field 'upToTop' and method 'onFabClicked'");
        target.upToTop = (ImageButton) finder.castView(fabButton, R.id.fab_button, "field 'upToTop'");
        unbinder.fabButtonView = fabButton;
        fabButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFabClicked();
            }
        });
        return unbinder;
    }

    /**
     * This protected factory is the one place the unbinder type is chosen, so a subclass binder
     * can return its own InnerUnbinder that clears extra fields.
     */
    protected InnerUnbinder<T> createUnbinder(
            T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * The unbinder holds the target until unbind and receives the clickable views straight from
     * bind through package-visible fields.
     */
    protected static class InnerUnbinder<T extends com.bellelia.zhonghua.zhdj.view.activity.OrderDetailActivity>
            implements Unbinder {

        /**
         * Set by the constructor and nulled by unbind, so a null value means the bindings are
         * already cleared.
         */
        private T target;

        View submitBtnView;

        View cancelOrderView;

        View fabButtonView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * The target doubles as the "already cleared" flag. The first call clears the bindings and
         * nulls the target, and any later call throws IllegalStateException.
         */
        @Override public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * The steps follow the same order as bind. Listeners are removed through the stored views
         * rather than the target fields, and each button field is nulled right after its listener
         * is detached.
         */
        protected void unbind(
                T target) {
            target.scrollView = null;
            target.costDetailRecyclerView = null;
            target.tvOrderTitle = null;
            target.ivCommonRightButton = null;
            target.tvOrderServiceProvider = null;
            target.tvOrderNumber = null;
            target.cardViewPeopleCountAndDate = null;
            target.tvPeopleCountAndDate = null;
            target.tvOrderStatus = null;
            target.tvAmount = null;
            target.cardRemark = null;
            target.tvRemark = null;
            target.route_schedule_detail_card_view = null;
            target.webView = null;
            submitBtnView.setOnClickListener(null);
            target.btnSubmit = null;
            cancelOrderView.setOnClickListener(null);
            target.tvCancelOrder = null;
            target.llBottomBar = null;
            fabButtonView.setOnClickListener(null);
            target.upToTop = null;
        }
    }
}
