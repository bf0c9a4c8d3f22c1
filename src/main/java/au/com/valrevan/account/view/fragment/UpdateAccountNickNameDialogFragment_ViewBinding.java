/*
 * The constructor fills five fields of UpdateAccountNickNameDialogFragment from the source view.
 * txt_cancel and txt_submit are each found once and used twice: cast into a TextView field and
 * given a debouncing click listener. The binding keeps its own references to those two views so
 * that unbind() can take the listeners off after the fragment's fields are nulled.
 */
package au.com.valrevan.account.view.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import au.com.afg.R;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the dialog's field, progress bar, texts and the cancel and submit click handlers.
 * unbind() clears the fields and detaches both listeners.
 */
public final class UpdateAccountNickNameDialogFragment_ViewBinding implements Unbinder {
  private UpdateAccountNickNameDialogFragment target;

  private View txtCancelView;

  private View txtSubmitView;

  public UpdateAccountNickNameDialogFragment_ViewBinding(final UpdateAccountNickNameDialogFragment target, View source) {
    this.target = target;

    View view;
    target.mEdtField = Utils.findRequiredViewAsType(source, R.id.edt_field, "field 'mEdtField'", EditText.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mTxtError = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'mTxtError'", TextView.class);
    // One lookup serves both the field and the click. castView then checks that the same view is a
    // TextView and throws with the field name if it is not.
    view = Utils.findRequiredView(source, R.id.txt_cancel, "field 'mTxtCancel' and method 'onClickCancel'");
    target.mTxtCancel = Utils.castView(view, R.id.txt_cancel, "field 'mTxtCancel'", TextView.class);
    txtCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_submit, "field 'mTxtSubmit' and method 'onClickSave'");
    target.mTxtSubmit = Utils.castView(view, R.id.txt_submit, "field 'mTxtSubmit'", TextView.class);
    txtSubmitView = view;
    // Taps on the submit view call onClickSave.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSave();
      }
    });
  }

  @Override
  public void unbind() {
    UpdateAccountNickNameDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the clears makes any later unbind() throw at the check above.
    this.target = null;

    target.mEdtField = null;
    target.mProgressBar = null;
    target.mTxtError = null;
    target.mTxtCancel = null;
    target.mTxtSubmit = null;

    // The listeners come off through the binding's own view references, because the fragment's
    // fields were nulled just above.
    txtCancelView.setOnClickListener(null);
    txtCancelView = null;
    txtSubmitView.setOnClickListener(null);
    txtSubmitView = null;
  }
}
