/*
 * Binds the LoginSeekBar of LoginSeekBarViewHolder from seek_bar_login and nulls it on unbind,
 * after which another unbind throws.
 */
package au.com.valrevan.dashboard.view.holder;

import android.view.View;

import au.com.afg.R;
import au.com.valrevan.widget.LoginSeekBar;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public final class LoginSeekBarViewHolder_ViewBinding implements Unbinder {
  private LoginSeekBarViewHolder target;

  public LoginSeekBarViewHolder_ViewBinding(LoginSeekBarViewHolder target, View source) {
    this.target = target;

    // This is a typed lookup. The view must be a LoginSeekBar or a subclass, otherwise
    // IllegalStateException names field 'seekBar'.
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar_login, "field 'seekBar'", LoginSeekBar.class);
  }

  @Override
  public void unbind() {
    LoginSeekBarViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.seekBar = null;
  }
}
