/*
 * Looks up the img_bg image view in the given source view and stores it on the activity; unbind()
 * later drops that reference and the binder's own link to the activity.
 */
package au.com.valrevan.authentication.view.activity;

import android.view.View;
import android.widget.ImageView;

import au.com.afg.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public final class LoginWithPinBlurredActivity_ViewBinding implements Unbinder {
  private LoginWithPinBlurredActivity target;

  public LoginWithPinBlurredActivity_ViewBinding(LoginWithPinBlurredActivity target, View source) {
    this.target = target;

    target.mImgBg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'mImgBg'", ImageView.class);
  }

  @Override
  public void unbind() {
    LoginWithPinBlurredActivity target = this.target;
    // A second unbind() call finds target already cleared and throws here.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mImgBg = null;
  }
}
