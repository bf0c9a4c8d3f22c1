/*
 * Binds a re-enter-password dialog fragment's password field, error and header text, submit
 * button, progress bar and success image. Clicks on btn_submit and on btn_cancel both go to the
 * same target.onClick(View). The clicked view is passed in so the fragment can tell them apart.
 * unbind() nulls each bound field, detaches both listeners and throws on a second call.
 */
package au.com.valrevan.authentication.view.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import au.com.afg.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public final class ReenterPasswordDialogFragment_ViewBinding implements Unbinder {
  private ReenterPasswordDialogFragment target;

  private View submitButtonView;

  /**
   * Cancel has no fragment field, so this reference exists only for unbind().
   */
  private View cancelButtonView;

  public ReenterPasswordDialogFragment_ViewBinding(final ReenterPasswordDialogFragment target,
      View source) {
    this.target = target;

    target.mTxtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mTxtPassword'", EditText.class);
    target.mTxtError = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'mTxtError'", TextView.class);
    // The description names both the field and the method, so a missing btn_submit is reported for
    // both uses.
    View view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
    target.mBtnSubmit = view;
    submitButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // clickedView is the submit view here and the cancel view in the second listener. It is
        // the only input onClick receives to tell them apart.
        target.onClick(clickedView);
      }
    });
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mImgSuccessView = Utils.findRequiredViewAsType(source, R.id.img_success_login, "field 'mImgSuccessView'", ImageView.class);
    target.mTxtHeader = Utils.findRequiredViewAsType(source, R.id.txt_header, "field 'mTxtHeader'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ReenterPasswordDialogFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTxtPassword = null;
    target.mTxtError = null;
    target.mBtnSubmit = null;
    target.mProgressBar = null;
    target.mImgSuccessView = null;
    target.mTxtHeader = null;

    // Detaching both listeners drops the target that each one captured.
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
  }
}
