/*
 * Finds the row's image by id, assigns it to the holder's img field, and clears it on unbind. A
 * second unbind throws.
 */
package au.com.valrevan.ui.Accounts.adapter.summary.holder;

import android.view.View;
import android.widget.ImageView;

import au.com.afg.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class PaymentAdditionalInfoViewHolder_ViewBinding implements Unbinder {
  private PaymentAdditionalInfoViewHolder target;

  public PaymentAdditionalInfoViewHolder_ViewBinding(PaymentAdditionalInfoViewHolder target,
      View source) {
    this.target = target;

    // The view must be an ImageView, because the holder animates its rotation.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
  }

  @Override
  public void unbind() {
    PaymentAdditionalInfoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
  }
}
