/*
 * Binds a forgot-password fragment's two text fields, continue button, progress bar and success
 * image from its layout, and sends clicks on btn_login to target.attemptLogin(). The constructor
 * does every lookup and sets up the listener. unbind() nulls each field, detaches the listener and
 * throws if it is called twice.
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

public final class ForgotPasswordFragment_ViewBinding implements Unbinder {
  private ForgotPasswordFragment target;

  /**
   * Kept only so unbind() can remove the click listener, since the fragment has no field for
   * btn_login.
   */
  private View loginButtonView;

  public ForgotPasswordFragment_ViewBinding(final ForgotPasswordFragment target, View source) {
    this.target = target;

    target.mETextMac = Utils.findRequiredViewAsType(source, R.id.et_mac, "field 'mETextMac'", EditText.class);
    target.mETextMobileNumber = Utils.findRequiredViewAsType(source, R.id.et_mobile_number, "field 'mETextMobileNumber'", EditText.class);
    target.mBtnContinue = Utils.findRequiredViewAsType(source, R.id.btn_continue, "field 'mBtnContinue'", Button.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mImgSuccessView = Utils.findRequiredViewAsType(source, R.id.img_success_login, "field 'mImgSuccessView'", ImageView.class);
    // Throws IllegalStateException with this description if btn_login is absent, so a layout
    // without it fails at bind time rather than on a click.
    View view = Utils.findRequiredView(source, R.id.btn_login, "method 'attemptLogin'");
    loginButtonView = view;
    // DebouncingOnClickListener ignores further taps until the main thread re-enables it, so a
    // quick double tap calls attemptLogin() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.attemptLogin();
      }
    });
  }

  @Override
  public void unbind() {
    ForgotPasswordFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mETextMac = null;
    target.mETextMobileNumber = null;
    target.mBtnContinue = null;
    target.mProgressBar = null;
    target.mImgSuccessView = null;

    // The anonymous listener captures target, so leaving it on the view would keep the fragment
    // reachable.
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
  }
}
