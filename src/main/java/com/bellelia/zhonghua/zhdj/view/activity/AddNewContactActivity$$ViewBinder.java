/*
 * Connects AddNewContactActivity's annotated fields to views in its layout and routes three clicks
 * to its handler methods, using ButterKnife's Finder. bind looks up each required view by id and
 * casts it into the matching field. For the birthday, back and right-text views it also installs a
 * DebouncingOnClickListener and remembers the view in the InnerUnbinder. unbind later nulls every
 * bound field and removes those three listeners, and it may be called only once per binding.
 */
package com.bellelia.zhonghua.zhdj.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bellelia.zhonghua.zhdj.R;

public class AddNewContactActivity$$ViewBinder<T extends AddNewContactActivity> implements ViewBinder<T> {
  /**
   * findRequiredView raises an error naming the field, and the method if there is one, when the id
   * is missing from the layout, so every id here must exist in the inflated view.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.et_new_contact_name, "field 'etNewContactName'");
    target.etNewContactName = finder.castView(view, R.id.et_new_contact_name, "field 'etNewContactName'");
    view = finder.findRequiredView(source, R.id.et_new_contact_id_number, "field 'etNewContactIdNumber'");
    target.etNewContactIdNumber = finder.castView(view, R.id.et_new_contact_id_number, "field 'etNewContactIdNumber'");
    view = finder.findRequiredView(source, R.id.et_new_contact_phone_number, "field 'etNewContactPhoneNumber'");
    target.etNewContactPhoneNumber = finder.castView(view, R.id.et_new_contact_phone_number, "field 'etNewContactPhoneNumber'");
    view = finder.findRequiredView(source, R.id.radio_male, "field 'radioMale'");
    target.radioMale = finder.castView(view, R.id.radio_male, "field 'radioMale'");
    view = finder.findRequiredView(source, R.id.radio_female, "field 'radioFemale'");
    target.radioFemale = finder.castView(view, R.id.radio_female, "field 'radioFemale'");
    view = finder.findRequiredView(source, R.id.tv_birthday, "field 'tvBirthday' and method 'onBirthdayClicked'");
    target.tvBirthday = finder.castView(view, R.id.tv_birthday, "field 'tvBirthday'");
    // Kept so unbind can detach the listener even after target.tvBirthday has been cleared.
    unbinder.birthdayView = view;
    // The debouncing listener drops taps that arrive in quick succession after the first, so one
    // burst of taps opens a single date picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onBirthdayClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_common_title, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.tv_common_title, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.iv_common_left, "field 'titleLeft' and method 'onCommonLeftClicked'");
    target.titleLeft = finder.castView(view, R.id.iv_common_left, "field 'titleLeft'");
    unbinder.leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onCommonLeftClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_common_right, "field 'titleRight'");
    target.titleRight = finder.castView(view, R.id.iv_common_right, "field 'titleRight'");
    view = finder.findRequiredView(source, R.id.tv_common_right_text, "field 'titleRightText' and method 'onCommonRightClicked'");
    target.titleRightText = finder.castView(view, R.id.tv_common_right_text, "field 'titleRightText'");
    unbinder.rightTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onCommonRightClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_current_passenger, "field 'listHeader'");
    target.listHeader = finder.castView(view, R.id.tv_current_passenger, "field 'listHeader'");
    return unbinder;
  }

  /**
   * Subclasses can override this to supply their own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the three clickable views until unbind; a null target marks the bindings
   * as already cleared.
   */
  protected static class InnerUnbinder<T extends AddNewContactActivity> implements Unbinder {
    private T target;

    View birthdayView;

    View leftView;

    View rightTextView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call fails here instead of touching the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed from the remembered views alongside nulling the matching fields.
     */
    protected void unbind(T target) {
      target.etNewContactName = null;
      target.etNewContactIdNumber = null;
      target.etNewContactPhoneNumber = null;
      target.radioMale = null;
      target.radioFemale = null;
      birthdayView.setOnClickListener(null);
      target.tvBirthday = null;
      target.titleText = null;
      leftView.setOnClickListener(null);
      target.titleLeft = null;
      target.titleRight = null;
      rightTextView.setOnClickListener(null);
      target.titleRightText = null;
      target.listHeader = null;
    }
  }
}
