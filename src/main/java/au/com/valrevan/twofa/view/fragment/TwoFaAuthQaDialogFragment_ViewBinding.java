/*
 * Binds the question-and-answer dialog: a progress bar, a confirm control, a success image, two
 * question labels, two per-question error texts and two answer fields. Taps on submit go to
 * onClickSubmit and taps on cancel go to onClickCancel, both through debouncing listeners. The
 * submit and cancel views are held here so unbind can detach their listeners after nulling the
 * fragment's fields. Unbind runs only once.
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

public final class TwoFaAuthQaDialogFragment_ViewBinding implements Unbinder {
  private TwoFaAuthQaDialogFragment target;

  private View submitButton;

  private View cancelButton;

  public TwoFaAuthQaDialogFragment_ViewBinding(final TwoFaAuthQaDialogFragment target,
      View source) {
    this.target = target;

    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    // The submit view is fetched once and reused. castView checks it as a TextView for
    // mTxtConfirm, and the same view gets the listener, so the confirm field and the submit
    // control are one widget.
    submitButton = Utils.findRequiredView(source, R.id.btn_submit, "field 'mTxtConfirm' and method 'onClickSubmit'");
    target.mTxtConfirm = Utils.castView(submitButton, R.id.btn_submit, "field 'mTxtConfirm'", TextView.class);
    submitButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickSubmit();
      }
    });
    target.mImgSuccessView = Utils.findRequiredViewAsType(source, R.id.img_success_login, "field 'mImgSuccessView'", ImageView.class);
    // The fields pair up by number: mQuestion1, mTxtQuestion1Error and mAnswer1 come from the ids
    // ending in 1, and the same goes for 2.
    target.mQuestion1 = Utils.findRequiredViewAsType(source, R.id.txt_question1, "field 'mQuestion1'", TextView.class);
    target.mQuestion2 = Utils.findRequiredViewAsType(source, R.id.txt_question2, "field 'mQuestion2'", TextView.class);
    target.mTxtQuestion1Error = Utils.findRequiredViewAsType(source, R.id.txt_question1_error, "field 'mTxtQuestion1Error'", TextView.class);
    target.mTxtQuestion2Error = Utils.findRequiredViewAsType(source, R.id.txt_question2_error, "field 'mTxtQuestion2Error'", TextView.class);
    target.mAnswer1 = Utils.findRequiredViewAsType(source, R.id.et_answer1, "field 'mAnswer1'", EditText.class);
    target.mAnswer2 = Utils.findRequiredViewAsType(source, R.id.et_answer2, "field 'mAnswer2'", EditText.class);
    // Cancel is looked up as a plain View with no fragment field and no class check.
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
    TwoFaAuthQaDialogFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mProgressBar = null;
    target.mTxtConfirm = null;
    target.mImgSuccessView = null;
    target.mQuestion1 = null;
    target.mQuestion2 = null;
    target.mTxtQuestion1Error = null;
    target.mTxtQuestion2Error = null;
    target.mAnswer1 = null;
    target.mAnswer2 = null;

    // Each listener's anonymous class holds target, so the listener is cleared before the view
    // reference is dropped.
    submitButton.setOnClickListener(null);
    submitButton = null;
    cancelButton.setOnClickListener(null);
    cancelButton = null;
  }
}
