/*
 * Binds the password dialog's input, error text, submit button, progress bar and success image,
 * and routes submit and cancel taps to onClickSubmit and onClickCancel. The submit view is stored
 * on the fragment as a Button and is also kept here for listener removal; the cancel view is kept
 * only here. Unbind nulls the fragment fields, then detaches both listeners, and throws if it runs
 * twice.
 */
package au.com.valrevan.twofa.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import au.com.afg.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public final class TwoFaAuthPasswordDialogFragment_ViewBinding implements Unbinder {
  private TwoFaAuthPasswordDialogFragment target;

  private View submitButton;

  private View cancelButton;

  public TwoFaAuthPasswordDialogFragment_ViewBinding(final TwoFaAuthPasswordDialogFragment target,
      View source) {
    this.target = target;

    target.mTxtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mTxtPassword'", EditText.class);
    target.mTxtError = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'mTxtError'", TextView.class);
    // One lookup serves both the field and the click handler. castView then checks that it is a
    // Button and throws if btn_submit has another class.
    submitButton = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClickSubmit'");
    target.mBtnSubmit = Utils.castView(submitButton, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    // Debounced, so rapid repeat taps do not call onClickSubmit twice.
    submitButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickSubmit();
      }
    });
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mImgSuccessView = Utils.findRequiredViewAsType(source, R.id.img_success_login, "field 'mImgSuccessView'", ImageView.class);
    // Cancel has a listener but no fragment field, so its view lives only in this binding.
    cancelButton = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClickCancel'");
    cancelButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickCancel();
      }
    });
  }

  @Override
  public void unbind() {
    TwoFaAuthPasswordDialogFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTxtPassword = null;
    target.mTxtError = null;
    target.mBtnSubmit = null;
    target.mProgressBar = null;
    target.mImgSuccessView = null;

    // Each listener's anonymous class captures target, so both are detached before the view
    // references are dropped.
    submitButton.setOnClickListener(null);
    submitButton = null;
    cancelButton.setOnClickListener(null);
    cancelButton = null;
  }
}
