/*
 * Binds the SMS code dialog's input, error text, submit control, two progress bars, success image,
 * code-count text and resend text. Taps on submit, resend and cancel all go to one handler,
 * onClick, which receives the tapped view. That view is the only way the single method can tell
 * the three controls apart. The submit, resend and cancel views are held here so unbind can remove
 * their listeners after nulling the fragment fields. A second unbind throws.
 */
package au.com.valrevan.twofa.view.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import au.com.afg.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public final class TwoFaAuthSmsDialogFragment_ViewBinding implements Unbinder {
  private TwoFaAuthSmsDialogFragment target;

  private View submitButton;

  private View resendText;

  private View cancelButton;

  public TwoFaAuthSmsDialogFragment_ViewBinding(final TwoFaAuthSmsDialogFragment target,
      View source) {
    this.target = target;

    target.mETextSMSCode = Utils.findRequiredViewAsType(source, R.id.et_sms_code, "field 'mETextSMSCode'", EditText.class);
    target.mTxtError = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'mTxtError'", TextView.class);
    // Shared lookup: after a TextView check the submit view becomes mBtnSubmit, and it also
    // carries the listener.
    submitButton = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
    target.mBtnSubmit = Utils.castView(submitButton, R.id.btn_submit, "field 'mBtnSubmit'", TextView.class);
    submitButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Passing clicked rather than a fixed view lets onClick branch on which control fired.
        target.onClick(clicked);
      }
    });
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mImgSuccessView = Utils.findRequiredViewAsType(source, R.id.img_success_login, "field 'mImgSuccessView'", ImageView.class);
    target.mTextNoOfCodes = Utils.findRequiredViewAsType(source, R.id.txt_no_of_codes, "field 'mTextNoOfCodes'", TextView.class);
    // Resend follows the same pattern: mTextResend and its listener share one view, which is
    // separate from mResendProgressBar below.
    resendText = Utils.findRequiredView(source, R.id.txt_resend, "field 'mTextResend' and method 'onClick'");
    target.mTextResend = Utils.castView(resendText, R.id.txt_resend, "field 'mTextResend'", TextView.class);
    resendText.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mResendProgressBar = Utils.findRequiredViewAsType(source, R.id.resend_progress_bar, "field 'mResendProgressBar'", ProgressBar.class);
    // Cancel gets only a listener, with no fragment field, so its view is held just here.
    cancelButton = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    cancelButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    TwoFaAuthSmsDialogFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mETextSMSCode = null;
    target.mTxtError = null;
    target.mBtnSubmit = null;
    target.mProgressBar = null;
    target.mImgSuccessView = null;
    target.mTextNoOfCodes = null;
    target.mTextResend = null;
    target.mResendProgressBar = null;

    // All three listeners capture target, so each is removed before its view reference is
    // released.
    submitButton.setOnClickListener(null);
    submitButton = null;
    resendText.setOnClickListener(null);
    resendText = null;
    cancelButton.setOnClickListener(null);
    cancelButton = null;
  }
}
