/*
 * Wires two ImageView fields of QRCodeScanActivity, the back and flash buttons, to their layout
 * views and returns an Unbinder that clears them again. bind looks up each view by resource id and
 * casts it into the target's field, and the InnerUnbinder keeps the target until unbind nulls
 * those same fields.
 */
package com.bellelia.zhonghua.zhdj.view.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bellelia.zhonghua.zhdj.R;

public class QRCodeScanActivity$$ViewBinder<T extends QRCodeScanActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so it holds the target whose fields are filled below.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted field description if the id is absent from the
    // layout, so a missing view surfaces here instead of as a later null.
    view = finder.findRequiredView(source, R.id.iv_activity_qrcode_scan_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_activity_qrcode_scan_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.iv_activity_qrcode_scan_flash, "field 'iv_flash'");
    target.iv_flash = finder.castView(view, R.id.iv_activity_qrcode_scan_flash, "field 'iv_flash'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends QRCodeScanActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind on the same unbinder throws, because the first call cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference marks the bindings as cleared and stops the unbinder from keeping
      // the activity alive.
      target = null;
    }

    protected void unbind(T target) {
      target.iv_back = null;
      target.iv_flash = null;
    }
  }
}
