package au.com.valrevan.twofa.view.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import au.com.afg.R;

import butterknife.Unbinder;

import binding.ButterKnifeBinder;
import binding.ClickListener;

public final class TwoFaAuthQaDialogFragment_ViewBinding implements Unbinder {
  private TwoFaAuthQaDialogFragment target;

  private View submitButton;

  private View cancelButton;

  public TwoFaAuthQaDialogFragment_ViewBinding(final TwoFaAuthQaDialogFragment target,
      View source) {
    this.target = target;

    target.mProgressBar = ButterKnifeBinder.findRequiredViewAsType(source, R.ViewIds.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    // Submit is stored as mTxtConfirm and typed TextView, not Button, so btn_submit may be any
    // TextView subclass.
    submitButton = ButterKnifeBinder.findRequiredView(source, R.ViewIds.btn_submit, "field 'mTxtConfirm' and method 'onClickSubmit'");
    target.mTxtConfirm = ButterKnifeBinder.castView(submitButton, R.ViewIds.btn_submit, "field 'mTxtConfirm'", TextView.class);
    submitButton.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View clicked) {
        // Handlers take no view, so each button needs its own method on the fragment.
        target.onClickSubmit();
      }
    });
    target.mImgSuccessView = ButterKnifeBinder.findRequiredViewAsType(source, R.ViewIds.img_success_login, "field 'mImgSuccessView'", ImageView.class);
    // Two question and answer groups: the question, error and answer views numbered 1 belong
    // together, and likewise those numbered 2.
    target.mQuestion1 = ButterKnifeBinder.findRequiredViewAsType(source, R.ViewIds.txt_question1, "field 'mQuestion1'", TextView.class);
    target.mQuestion2 = ButterKnifeBinder.findRequiredViewAsType(source, R.ViewIds.txt_question2, "field 'mQuestion2'", TextView.class);
    target.mTxtQuestion1Error = ButterKnifeBinder.findRequiredViewAsType(source, R.ViewIds.txt_question1_error, "field 'mTxtQuestion1Error'", TextView.class);
    target.mTxtQuestion2Error = ButterKnifeBinder.findRequiredViewAsType(source, R.ViewIds.txt_question2_error, "field 'mTxtQuestion2Error'", TextView.class);
    target.mAnswer1 = ButterKnifeBinder.findRequiredViewAsType(source, R.ViewIds.et_answer1, "field 'mAnswer1'", EditText.class);
    target.mAnswer2 = ButterKnifeBinder.findRequiredViewAsType(source, R.ViewIds.et_answer2, "field 'mAnswer2'", EditText.class);
    // Cancel has no field, only the onClickCancel handler.
    cancelButton = ButterKnifeBinder.findRequiredView(source, R.ViewIds.btn_cancel, "method 'onClickCancel'");
    cancelButton.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickCancel();
      }
    });
  }
}
