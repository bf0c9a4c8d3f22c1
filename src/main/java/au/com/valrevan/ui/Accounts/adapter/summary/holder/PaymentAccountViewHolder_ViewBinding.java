/*
 * Binds a payment account row's icon, three text lines, edit control, title and divider to the
 * holder. Unbind clears all seven fields so the holder drops its view references.
 */
package au.com.valrevan.ui.Accounts.adapter.summary.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import au.com.afg.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public final class PaymentAccountViewHolder_ViewBinding implements Unbinder {
  private PaymentAccountViewHolder target;

  public PaymentAccountViewHolder_ViewBinding(PaymentAccountViewHolder target, View source) {
    this.target = target;

    target.mImgIcon = Utils.findRequiredViewAsType(source, R.id.img_account, "field 'mImgIcon'", ImageView.class);
    target.mTxt1 = Utils.findRequiredViewAsType(source, R.id.txt_1, "field 'mTxt1'", TextView.class);
    target.mTxt2 = Utils.findRequiredViewAsType(source, R.id.txt_2, "field 'mTxt2'", TextView.class);
    target.mTxt3 = Utils.findRequiredViewAsType(source, R.id.txt_3, "field 'mTxt3'", TextView.class);
    // The edit control and the divider are bound as plain Views, so the layout may use any view
    // class for them. The other five views are type-checked.
    target.viewEdit = Utils.findRequiredView(source, R.id.img_edt, "field 'viewEdit'");
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  public void unbind() {
    PaymentAccountViewHolder target = this.target;
    // Unbinding twice throws, because target is cleared just after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgIcon = null;
    target.mTxt1 = null;
    target.mTxt2 = null;
    target.mTxt3 = null;
    target.viewEdit = null;
    target.mTxtTitle = null;
    target.divider = null;
  }
}
