/*
 * Binds a ButtonViewHolder's txt_button TextView through ButterKnife when constructed, and unbind
 * drops that reference so the holder no longer points at the view.
 */
package au.com.valrevan.account.view.holder;

import android.view.View;
import android.widget.TextView;

import au.com.afg.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public final class ButtonViewHolder_ViewBinding implements Unbinder {
  private ButtonViewHolder target;

  public ButtonViewHolder_ViewBinding(ButtonViewHolder target, View source) {
    this.target = target;

    // The quoted field description is the text ButterKnife uses in its error when the required
    // view is absent.
    target.mTxtButton = Utils.findRequiredViewAsType(source, R.id.txt_button, "field 'mTxtButton'", TextView.class);
  }

  @Override
  public void unbind() {
    ButtonViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtButton = null;
  }
}
