/*
 * Binds the four views of a PaymentAmountDescriptionViewHolder from its item view and lets them go
 * again. The constructor looks up each id in source and stores the view in the matching holder
 * field. unbind clears those fields and may run only once.
 */
package au.com.valrevan.ui.Accounts.adapter.summary.holder;

import android.view.View;
import android.widget.TextView;

import au.com.afg.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class PaymentAmountDescriptionViewHolder_ViewBinding implements Unbinder {
  private PaymentAmountDescriptionViewHolder target;

  public PaymentAmountDescriptionViewHolder_ViewBinding(PaymentAmountDescriptionViewHolder target,
      View source) {
    // Kept so that unbind can reach the holder later. It is set to null on unbind, which marks the
    // binding as spent.
    this.target = target;

    // Each lookup throws if the layout lacks the id; typed lookups also throw on a view of another
    // class, with the quoted field name in the message.
    target.mTxt1 = Utils.findRequiredViewAsType(source, R.id.txt_1, "field 'mTxt1'", TextView.class);
    target.mTxt2 = Utils.findRequiredViewAsType(source, R.id.txt_2, "field 'mTxt2'", TextView.class);
    target.mBtnEdit = Utils.findRequiredView(source, R.id.img_edt, "field 'mBtnEdit'");
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  public void unbind() {
    PaymentAmountDescriptionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxt1 = null;
    target.mTxt2 = null;
    target.mBtnEdit = null;
    target.divider = null;
  }
}
