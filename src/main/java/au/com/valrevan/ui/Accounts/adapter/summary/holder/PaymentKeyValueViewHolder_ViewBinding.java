package au.com.valrevan.ui.Accounts.adapter.summary.holder;

import android.view.View;
import android.widget.TextView;

import au.com.afg.R;

import butterknife.Unbinder;

import binding.ButterKnifeBinder;

public class PaymentKeyValueViewHolder_ViewBinding implements Unbinder {
  private PaymentKeyValueViewHolder target;

  /**
   * Binds six views by id; the key and both value fields are TextView, while edit, icon and
   * divider stay plain View.
   */
  public PaymentKeyValueViewHolder_ViewBinding(PaymentKeyValueViewHolder target, View source) {
    this.target = target;

    target.mTxtKey = ButterKnifeBinder.findRequiredViewAsType(source, R.id.txt_key, "field 'mTxtKey'", TextView.class);
    target.mTxtValue = ButterKnifeBinder.findRequiredViewAsType(source, R.id.txt_value, "field 'mTxtValue'", TextView.class);
    target.mTxtValue2 = ButterKnifeBinder.findRequiredViewAsType(source, R.id.txt_value_2, "field 'mTxtValue2'", TextView.class);
    // viewEdit reads id img_edt, as mBtnEdit does in the amount description binding.
    target.viewEdit = ButterKnifeBinder.findRequiredView(source, R.id.img_edt, "field 'viewEdit'");
    target.mImgIcon = ButterKnifeBinder.findRequiredView(source, R.id.img_icon, "field 'mImgIcon'");
    target.divider = ButterKnifeBinder.findRequiredView(source, R.id.divider, "field 'divider'");
  }
}
