/*
 * Assigns the holder's error text view from the source's txt id, throwing if it is missing or not
 * a TextView, and nulls it again on unbind.
 */
package au.com.valrevan.transaction.view.holder;

import android.view.View;
import android.widget.TextView;

import au.com.afg.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public final class FooterErrorViewHolder_ViewBinding implements Unbinder {
  private FooterErrorViewHolder target;

  public FooterErrorViewHolder_ViewBinding(FooterErrorViewHolder target, View source) {
    this.target = target;

    target.errorText = Utils.findRequiredViewAsType(source, R.id.txt, "field 'errorText'", TextView.class);
  }

  @Override
  public void unbind() {
    FooterErrorViewHolder target = this.target;
    // A repeated unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.errorText = null;
  }
}
