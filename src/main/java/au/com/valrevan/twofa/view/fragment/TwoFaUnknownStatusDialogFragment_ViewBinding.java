/*
 * Routes taps on a dialog's OK text to the fragment's onClickOk through a debouncing listener, and
 * removes that listener on unbind. No fragment fields are set, so unbind only needs the held view.
 */
package au.com.valrevan.twofa.view.fragment;

import android.view.View;

import au.com.afg.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public final class TwoFaUnknownStatusDialogFragment_ViewBinding implements Unbinder {
  private TwoFaUnknownStatusDialogFragment target;

  /**
   * Kept solely so unbind can detach the listener.
   */
  private View okText;

  public TwoFaUnknownStatusDialogFragment_ViewBinding(
      final TwoFaUnknownStatusDialogFragment target, View source) {
    this.target = target;

    okText = Utils.findRequiredView(source, R.id.txt_ok, "method 'onClickOk'");
    okText.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickOk();
      }
    });
  }

  @Override
  public void unbind() {
    TwoFaUnknownStatusDialogFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;


    okText.setOnClickListener(null);
    okText = null;
  }
}
