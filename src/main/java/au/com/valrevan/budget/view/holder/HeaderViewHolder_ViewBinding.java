/*
 * Looks up the TextView with id txt in the holder's item view and assigns it to mTxtView. unbind()
 * clears it and throws if the binder was already unbound.
 */
package au.com.valrevan.budget.view.holder;

import android.view.View;
import android.widget.TextView;

import au.com.afg.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public final class HeaderViewHolder_ViewBinding implements Unbinder {
  private HeaderViewHolder target;

  public HeaderViewHolder_ViewBinding(HeaderViewHolder target, View source) {
    this.target = target;

    target.mTxtView = Utils.findRequiredViewAsType(source, R.id.txt, "field 'mTxtView'", TextView.class);
  }

  @Override
  public void unbind() {
    HeaderViewHolder target = this.target;
    if (target == null) {
      // A second unbind() call reaches this throw.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTxtView = null;
  }
}
