package au.com.valrevan.authentication.view.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import au.com.afg.R;

import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputLayout;

import binding.ButterKnifeBinder;
import binding.ClickListener;

public final class LoginWithChangedPasswordDialogFragment_ViewBinding implements Unbinder {
  private LoginWithChangedPasswordDialogFragment target;

  private View helpLineView;

  private View loginButtonView;

  public LoginWithChangedPasswordDialogFragment_ViewBinding(
      final LoginWithChangedPasswordDialogFragment target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the mTxtBody2 field and the help-line click; castRequiredView reuses
    // that view instead of searching source again.
    view = ButterKnifeBinder.findRequiredView(source, R.ViewIds.txt_body_2, "field 'mTxtBody2' and method 'onClickCallHelpLine'");
    target.mTxtBody2 = ButterKnifeBinder.castRequiredView(view, R.ViewIds.txt_body_2, "field 'mTxtBody2'", TextView.class);
    // Kept apart from mTxtBody2 so unbind can still detach the listener after that field is
    // nulled.
    helpLineView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickCallHelpLine();
      }
    });
    target.mPasswordView = ButterKnifeBinder.findRequiredViewAsType(source, R.ViewIds.edt_password, "field 'mPasswordView'", EditText.class);
    target.mTextInputLayoutPassword = ButterKnifeBinder.findRequiredViewAsType(source, R.ViewIds.txt_input_password, "field 'mTextInputLayoutPassword'", TextInputLayout.class);
    view = ButterKnifeBinder.findRequiredView(source, R.ViewIds.btn_login, "field 'mBtnLogin' and method 'attemptLogin'");
    // Assigned without a cast, so mBtnLogin must be declared as a View.
    target.mBtnLogin = view;
    loginButtonView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.attemptLogin();
      }
    });
    target.mProgressBar = ButterKnifeBinder.findRequiredViewAsType(source, R.ViewIds.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mImgSuccessView = ButterKnifeBinder.findRequiredViewAsType(source, R.ViewIds.img_success_login, "field 'mImgSuccessView'", ImageView.class);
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

    // Listeners are removed after the fields are nulled, which works only because the binding
    // holds its own references to both views.
    helpLineView.setOnClickListener(null);
    helpLineView = null;
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
  }
}
