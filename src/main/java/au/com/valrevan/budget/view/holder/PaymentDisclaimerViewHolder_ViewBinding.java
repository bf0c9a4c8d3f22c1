/*
 * Binds the txt TextView into the holder's txt field and clears it on unbind(). A missing txt
 * view, or one that is not a TextView, throws when the binder is constructed.
 */
package au.com.valrevan.budget.view.holder;

import android.view.View;
import android.widget.TextView;

import au.com.afg.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public final class PaymentDisclaimerViewHolder_ViewBinding implements Unbinder {
  private PaymentDisclaimerViewHolder target;

  public PaymentDisclaimerViewHolder_ViewBinding(PaymentDisclaimerViewHolder target, View source) {
    this.target = target;

    target.txt = Utils.findRequiredViewAsType(source, R.id.txt, "field 'txt'", TextView.class);
  }

  @Override
  public void unbind() {
    PaymentDisclaimerViewHolder target = this.target;
    if (target == null) {
      // Thrown when unbind() runs again after target was already cleared.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.txt = null;
  }
}
