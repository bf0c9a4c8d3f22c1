/*
 * Binds the TextView with id txt into the holder's txt field and clears it on unbind. The class is
 * final, and unbind may be called only once.
 */
package au.com.valrevan.ui.Accounts.adapter.summary.holder;

import android.view.View;
import android.widget.TextView;

import au.com.afg.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public final class UnavailableBalancesViewHolder_ViewBinding implements Unbinder {
  private UnavailableBalancesViewHolder target;

  public UnavailableBalancesViewHolder_ViewBinding(UnavailableBalancesViewHolder target, View source) {
    this.target = target;

    // Throws at binding time if the id is missing or the view is not a TextView.
    target.txt = Utils.findRequiredViewAsType(source, R.id.txt, "field 'txt'", TextView.class);
  }

  @Override
  public void unbind() {
    UnavailableBalancesViewHolder target = this.target;
    // Target is nulled below, so a repeated unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt = null;
  }
}
