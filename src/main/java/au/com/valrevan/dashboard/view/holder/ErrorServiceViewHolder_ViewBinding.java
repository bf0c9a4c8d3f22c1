/*
 * Binds the body TextView of ErrorServiceViewHolder and clears it on unbind. unbind may run only
 * once, because the cleared target makes a second call throw.
 */
package au.com.valrevan.dashboard.view.holder;

import android.view.View;
import android.widget.TextView;

import au.com.afg.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public final class ErrorServiceViewHolder_ViewBinding implements Unbinder {
  private ErrorServiceViewHolder target;

  public ErrorServiceViewHolder_ViewBinding(ErrorServiceViewHolder target, View source) {
    this.target = target;

    // Fails with IllegalStateException if txt_body is missing or is not a TextView.
    target.txtBody = Utils.findRequiredViewAsType(source, R.id.txt_body, "field 'txtBody'", TextView.class);
  }

  @Override
  public void unbind() {
    ErrorServiceViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtBody = null;
  }
}
