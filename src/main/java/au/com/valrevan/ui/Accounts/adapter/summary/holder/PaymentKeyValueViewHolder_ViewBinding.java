/*
 * Finds the six views of a PaymentKeyValueViewHolder in its item view. Three are typed as
 * TextView; the edit view, icon and divider are plain View. unbind drops all six references along
 * with the holder, and throws if called twice.
 */
package au.com.valrevan.ui.Accounts.adapter.summary.holder;

import android.view.View;
import android.widget.TextView;

import au.com.afg.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class PaymentKeyValueViewHolder_ViewBinding implements Unbinder {
  private PaymentKeyValueViewHolder target;

  public PaymentKeyValueViewHolder_ViewBinding(PaymentKeyValueViewHolder target, View source) {
    this.target = target;

    // Typed lookups throw if the id is missing or the view is not a TextView, naming the field in
    // the message.
    target.mTxtKey = Utils.findRequiredViewAsType(source, R.id.txt_key, "field 'mTxtKey'", TextView.class);
    target.mTxtValue = Utils.findRequiredViewAsType(source, R.id.txt_value, "field 'mTxtValue'", TextView.class);
    target.mTxtValue2 = Utils.findRequiredViewAsType(source, R.id.txt_value_2, "field 'mTxtValue2'", TextView.class);
    // The untyped lookup only checks that the id exists, matching the holder fields declared as
    // View.
    target.viewEdit = Utils.findRequiredView(source, R.id.img_edt, "field 'viewEdit'");
    target.mImgIcon = Utils.findRequiredView(source, R.id.img_icon, "field 'mImgIcon'");
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  public void unbind() {
    PaymentKeyValueViewHolder target = this.target;
    // A null target means unbind has already run, so the second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtKey = null;
    target.mTxtValue = null;
    target.mTxtValue2 = null;
    target.viewEdit = null;
    target.mImgIcon = null;
    target.divider = null;
  }
}
