/*
 * Binds a password re-login dialog fragment: body text, password field and its TextInputLayout,
 * login view, progress bar and success image. Two views get debounced click listeners: txt_body_2
 * calls onClickCallHelpLine() and btn_login calls attemptLogin(). The binder keeps both views so
 * unbind() can detach their listeners, and unbind() throws if it has already run.
 */
package au.com.valrevan.authentication.view.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import au.com.afg.R;

import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputLayout;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public final class LoginWithChangedPasswordDialogFragment_ViewBinding implements Unbinder {
  private LoginWithChangedPasswordDialogFragment target;

  /**
   * This is the txt_body_2 view, held next to mTxtBody2 so its listener can still be removed after
   * the fragment's fields are nulled.
   */
  private View helpLineView;

  private View loginButtonView;

  public LoginWithChangedPasswordDialogFragment_ViewBinding(
      final LoginWithChangedPasswordDialogFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.txt_body_2, "field 'mTxtBody2' and method 'onClickCallHelpLine'");
    // The view is found once and then cast. castView throws if txt_body_2 is not a TextView, and
    // the same object then takes the listener.
    target.mTxtBody2 = Utils.castView(view, R.id.txt_body_2, "field 'mTxtBody2'", TextView.class);
    helpLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickCallHelpLine();
      }
    });
    target.mPasswordView = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'mPasswordView'", EditText.class);
    target.mTextInputLayoutPassword = Utils.findRequiredViewAsType(source, R.id.txt_input_password, "field 'mTextInputLayoutPassword'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'attemptLogin'");
    // mBtnLogin receives the view uncast, as a plain View.
    target.mBtnLogin = view;
    loginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.attemptLogin();
      }
    });
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mImgSuccessView = Utils.findRequiredViewAsType(source, R.id.img_success_login, "field 'mImgSuccessView'", ImageView.class);
  }

  @Override
  public void unbind() {
    LoginWithChangedPasswordDialogFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTxtBody2 = null;
    target.mPasswordView = null;
    target.mTextInputLayoutPassword = null;
    target.mBtnLogin = null;
    target.mProgressBar = null;
    target.mImgSuccessView = null;

    // Each anonymous listener captures target, so both must be detached or the views would keep
    // the fragment reachable.
    helpLineView.setOnClickListener(null);
    helpLineView = null;
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
  }
}
