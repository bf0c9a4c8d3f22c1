/*
 * Finds the txt_error TextView in the holder's item view and stores it in txtBody. unbind clears
 * it, and calling unbind twice throws.
 */
package au.com.valrevan.ui.Accounts.adapter.summary.holder;

import android.view.View;
import android.widget.TextView;

import au.com.afg.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class PaymentErrorViewHolder_ViewBinding implements Unbinder {
  private PaymentErrorViewHolder target;

  public PaymentErrorViewHolder_ViewBinding(PaymentErrorViewHolder target, View source) {
    this.target = target;

    // Throws if the layout lacks txt_error or it is not a TextView.
    target.txtBody = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txtBody'", TextView.class);
  }

  @Override
  public void unbind() {
    PaymentErrorViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the field, so any later unbind call throws instead of clearing
    // again.
    this.target = null;

    target.txtBody = null;
  }
}
