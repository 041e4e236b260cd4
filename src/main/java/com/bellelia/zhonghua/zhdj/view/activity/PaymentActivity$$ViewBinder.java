/*
 * Binds ten view fields of a PaymentActivity to views found by resource id, and clears them again.
 * bind looks up each view through the Finder as a required view, casts it to the field's type and
 * stores it on the target, then returns an InnerUnbinder that holds the activity. Calling unbind
 * on that object nulls the same ten fields and drops its reference to the activity, so it works
 * only once per bind.
 */
package com.bellelia.zhonghua.zhdj.view.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bellelia.zhonghua.zhdj.R;

/**
 * The type parameter lets a subclass of PaymentActivity reuse the same bindings with its own type.
 */
public class PaymentActivity$$ViewBinder<T extends PaymentActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first but reaches the caller only after all ten lookups succeed; a
    // missing view or one of the wrong type makes findRequiredView or castView throw before the
    // return.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.mToolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
    target.radioButtonAlipay = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.radio_button_ali_pay, "field 'radioButtonAlipay'"), R.id.radio_button_ali_pay, "field 'radioButtonAlipay'");
    target.radioButtonWeChatPay = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.radio_button_we_chat, "field 'radioButtonWeChatPay'"), R.id.radio_button_we_chat, "field 'radioButtonWeChatPay'");
    target.radioButtonPayOffline = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.radio_button_offline, "field 'radioButtonPayOffline'"), R.id.radio_button_offline, "field 'radioButtonPayOffline'");
    target.relativeLayoutAliPay = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_ali_pay, "field 'relativeLayoutAliPay'"), R.id.rl_ali_pay, "field 'relativeLayoutAliPay'");
    target.relativeLayoutWeChatPay = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_we_chat_pay, "field 'relativeLayoutWeChatPay'"), R.id.rl_we_chat_pay, "field 'relativeLayoutWeChatPay'");
    target.relativeLayoutPayOffline = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_offline, "field 'relativeLayoutPayOffline'"), R.id.rl_offline, "field 'relativeLayoutPayOffline'");
    target.tvOrderTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_order_title, "field 'tvOrderTitle'"), R.id.tv_order_title, "field 'tvOrderTitle'");
    // The description field is bound to the people-count-and-date view, whose id does not match
    // the field name.
    target.tvOrderDiscription = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_people_count_and_date, "field 'tvOrderDiscription'"), R.id.tv_people_count_and_date, "field 'tvOrderDiscription'");
    target.tvAmount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_amount, "field 'tvAmount'"), R.id.tv_amount, "field 'tvAmount'");
    return unbinder;
  }

  /**
   * This is a protected hook so that a subclass binder can return an InnerUnbinder subclass that
   * also clears its own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PaymentActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The null check makes a second unbind throw instead of running again, because target is set
      // to null only after the fields have been cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * This nulls exactly the fields that bind sets, so a field added to bind must also be cleared
     * here, or the activity keeps holding that view after unbinding.
     */
    protected void unbind(T target) {
      target.mToolbar = null;
      target.radioButtonAlipay = null;
      target.radioButtonWeChatPay = null;
      target.radioButtonPayOffline = null;
      target.relativeLayoutAliPay = null;
      target.relativeLayoutWeChatPay = null;
      target.relativeLayoutPayOffline = null;
      target.tvOrderTitle = null;
      target.tvOrderDiscription = null;
      target.tvAmount = null;
    }
  }
}
