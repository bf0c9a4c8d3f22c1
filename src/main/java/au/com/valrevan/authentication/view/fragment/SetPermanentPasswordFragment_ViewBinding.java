/*
 * Binds a set-permanent-password fragment's old, new and confirm password fields, login button,
 * progress bar and success image. Debounced btn_login clicks go to target.attemptLogin(). unbind()
 * reverses this by clearing every field and the listener, and it throws on a second call.
 */
package au.com.valrevan.authentication.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import au.com.afg.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public final class SetPermanentPasswordFragment_ViewBinding implements Unbinder {
  private SetPermanentPasswordFragment target;

  /**
   * This is the same view object as mBtnLogin, held separately so unbind() can still reach it
   * after the fragment's fields are nulled.
   */
  private View loginButtonView;

  public SetPermanentPasswordFragment_ViewBinding(final SetPermanentPasswordFragment target,
      View source) {
    this.target = target;

    target.mETextPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mETextPassword'", EditText.class);
    target.mETextConfirmPassword = Utils.findRequiredViewAsType(source, R.id.et_confirm_password, "field 'mETextConfirmPassword'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'attemptLogin'");
    // castView throws IllegalStateException if btn_login is not a Button. mBtnLogin gets the typed
    // reference, while the listener goes on the raw view.
    target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", Button.class);
    loginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.attemptLogin();
      }
    });
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mImgSuccessView = Utils.findRequiredViewAsType(source, R.id.img_success_login, "field 'mImgSuccessView'", ImageView.class);
    // This lookup runs after the listener is set, so a missing et_old_password throws here even
    // though the login listener is already attached.
    target.mETextOldPassword = Utils.findRequiredViewAsType(source, R.id.et_old_password, "field 'mETextOldPassword'", EditText.class);
  }

  @Override
  public void unbind() {
    SetPermanentPasswordFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mETextPassword = null;
    target.mETextConfirmPassword = null;
    target.mBtnLogin = null;
    target.mProgressBar = null;
    target.mImgSuccessView = null;
    target.mETextOldPassword = null;

    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
  }
}
