/*
 * Finds the Space with id space in the holder's item view and stores it in mSpace. unbind clears
 * that field again, and only one unbind call is allowed.
 */
package au.com.valrevan.ui.Accounts.adapter.summary.holder;

import android.view.View;
import android.widget.Space;

import au.com.afg.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class PaymentEmptySpaceViewHolder_ViewBinding implements Unbinder {
  private PaymentEmptySpaceViewHolder target;

  public PaymentEmptySpaceViewHolder_ViewBinding(PaymentEmptySpaceViewHolder target, View source) {
    this.target = target;

    // Throws at binding if the id is missing or the view is not a Space, naming mSpace in the
    // message.
    target.mSpace = Utils.findRequiredViewAsType(source, R.id.space, "field 'mSpace'", Space.class);
  }

  @Override
  public void unbind() {
    PaymentEmptySpaceViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSpace = null;
  }
}
