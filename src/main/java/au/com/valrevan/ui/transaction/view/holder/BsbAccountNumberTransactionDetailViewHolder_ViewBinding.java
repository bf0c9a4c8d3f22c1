/*
 * Binds the single text view of a BsbAccountNumberTransactionDetailViewHolder and clears it on
 * unbind; a second unbind call throws.
 */
package au.com.valrevan.ui.transaction.view.holder;

import android.view.View;
import android.widget.TextView;

import au.com.afg.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class BsbAccountNumberTransactionDetailViewHolder_ViewBinding implements Unbinder {
  private BsbAccountNumberTransactionDetailViewHolder target;

  public BsbAccountNumberTransactionDetailViewHolder_ViewBinding(BsbAccountNumberTransactionDetailViewHolder target, View source) {
    this.target = target;

    // Required and type-checked, so the layout must contain a TextView with id txt.
    target.mTxt = Utils.findRequiredViewAsType(source, R.id.txt, "field 'mTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    BsbAccountNumberTransactionDetailViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, a call to setContent would throw a NullPointerException on the null field.
    target.mTxt = null;
  }
}
