/*
 * Connects an AddMemberActivity to its inflated layout. bind looks up each required view by id,
 * casts it into the matching activity field, wires three debounced click listeners that call
 * activity methods, and loads one string resource. It returns an InnerUnbinder that keeps the
 * three clickable views, so unbind can later detach their listeners and null every bound field.
 * bind must run before unbind, and unbind may run only once.
 */
package com.bellelia.zhonghua.zhdj.view.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bellelia.zhonghua.zhdj.R;

public class AddMemberActivity$$ViewBinder<T extends AddMemberActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The unbinder is created through an overridable hook, so a subclass binder can supply an
        // InnerUnbinder that clears further fields.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails with an error naming the quoted field when the id is absent from
        // the source. castView then converts the found view to the field's declared type, and
        // every pair below follows this pattern.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.rv_passenger, "field 'passengerRecyclerView'");
        target.passengerRecyclerView = finder.castView(view, R.id.rv_passenger, "field 'passengerRecyclerView'");
        view = finder.findRequiredView(source, R.id.checkbox_agreement, "field 'checkBoxAgreement'");
        target.checkBoxAgreement = finder.castView(view, R.id.checkbox_agreement, "field 'checkBoxAgreement'");

        view = finder.findRequiredView(source,
                R.id.tv_content_add_member_agreement, "field 'tvAgreement'");
        target.tvAgreement = finder.castView(view, R.id.tv_content_add_member_agreement, "field 'tvAgreement'");
        view = finder.findRequiredView(source, R.id.tv_amount, "field 'tvAmount'");
        target.tvAmount = finder.castView(view, R.id.tv_amount, "field 'tvAmount'");
        view = finder.findRequiredView(source, R.id.tv_passenger_info, "field 'tvPassengerInfo'");
        target.tvPassengerInfo = finder.castView(view, R.id.tv_passenger_info, "field 'tvPassengerInfo'");
        view = finder.findRequiredView(source, R.id.et_contacts_name, "field 'etContactsName'");
        target.etContactsName = finder.castView(view, R.id.et_contacts_name, "field 'etContactsName'");
        view = finder.findRequiredView(source, R.id.et_contacts_phone_number, "field 'etContactsPhoneNumber'");
        target.etContactsPhoneNumber = finder.castView(view, R.id.et_contacts_phone_number, "field 'etContactsPhoneNumber'");

        view = finder.findRequiredView(source,
                R.id.et_contacts_email, "field 'etContactsEmail'");
        target.etContactsEmail = finder.castView(view, R.id.et_contacts_email, "field 'etContactsEmail'");

        view = finder.findRequiredView(source,
                R.id.et_contacts_id_number, "field 'etContactsIdNumber'");
        target.etContactsIdNumber = finder.castView(view, R.id.et_contacts_id_number, "field 'etContactsIdNumber'");

        view = finder.findRequiredView(source,
                R.id.et_remark, "field 'etRemark'");
        target.etRemark = finder.castView(view, R.id.et_remark, "field 'etRemark'");

        // This view is both a bound field and a click target, so the message names both. The view
        // is kept in the unbinder so its listener can be removed later.
        view = finder.findRequiredView(source, R.id.detail_popup, "field 'tvDetailPop' and method 'onDetailPopUpClicked'");
        target.tvDetailPop = finder.castView(view, R.id.detail_popup, "field 'tvDetailPop'");
        unbinder.detailPopupView = view;
        // The debouncing listener ignores clicks that arrive before it is re-enabled after a
        // handled click, so a rapid double tap calls onDetailPopUpClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDetailPopUpClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.ll_cashier_register_bottom, "field 'llCashierRegisterBottom'");
        target.llCashierRegisterBottom = finder.castView(view, R.id.ll_cashier_register_bottom, "field 'llCashierRegisterBottom'");

        // Only the click is bound here and no activity field receives this view, so the unbinder
        // reference is the only handle used to remove the listener.
        view = finder.findRequiredView(source,
                R.id.tv_add_from_contacts, "method 'onAddFromContactsClicked'");
        unbinder.addFromContactsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAddFromContactsClicked();
            }
        });

        view = finder.findRequiredView(source, R.id.submit_btn,
                "method 'onSubmitButtonClicked'");
        unbinder.submitButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSubmitButtonClicked();
            }
        });

        // The string comes from the source's context resources rather than a view, so unbind
        // leaves it set.
        target.approveAgreement = finder.getContext(source).getResources().getString(R.string.approve_agreement);

        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Holds the target until unbind, plus the three views whose click listeners it must clear.
     */
    protected static class InnerUnbinder<T extends AddMemberActivity> implements Unbinder {
        private T target;
        View addFromContactsView;
        View submitButtonView;
        View detailPopupView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target means unbind already ran, so a second call throws instead of touching
            // fields that are already cleared.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            // Dropping the reference releases the activity and arms the guard above.
            target = null;
        }

        protected void unbind(T target) {
            target.mToolbar = null;
            target.passengerRecyclerView = null;
            target.checkBoxAgreement = null;
            target.tvAgreement = null;
            target.tvAmount = null;
            target.tvPassengerInfo = null;
            target.etContactsName = null;
            target.etContactsPhoneNumber = null;
            target.etContactsEmail = null;
            target.etContactsIdNumber = null;
            target.etRemark = null;
            // The stored views are assigned only during bind, so this relies on bind having run
            // for the same unbinder. Removing the listeners stops clicks from reaching the
            // activity after its fields are nulled.
            detailPopupView.setOnClickListener(null);
            target.tvDetailPop = null;
            target.llCashierRegisterBottom = null;

            addFromContactsView.setOnClickListener(null);
            submitButtonView.setOnClickListener(null);
        }
    }
}
