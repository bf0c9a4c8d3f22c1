/*
 * Looks up the merchant name text, amount text and seek bar by id in a source view and stores them
 * in a MerchantBar's fields; unbind later nulls those fields and the held target.
 */
package au.com.valrevan.widget;

import android.view.View;
import android.widget.TextView;

import au.com.afg.R;

import butterknife.internal.Utils;

import butterknife.Unbinder;

public class MerchantBar_ViewBinding implements Unbinder {
  private MerchantBar target;

  public MerchantBar_ViewBinding(MerchantBar target, View source) {
    this.target = target;

    target.mTxtMerchantName = Utils.findRequiredViewAsType(source, R.id.txt_merchant_name, "field 'mTxtMerchantName'", TextView.class);
    target.mTxtAmountSpent = Utils.findRequiredViewAsType(source, R.id.txt_amount_spent, "field 'mTxtAmountSpent'", TextView.class);
    target.mValrevanSeekBar = Utils.findRequiredView(source, R.id.valrevan_seek_bar, "field 'mValrevanSeekBar'");
  }

  @Override
  public void unbind() {
    MerchantBar target = this.target;
    // A second unbind finds the target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtMerchantName = null;
    target.mTxtAmountSpent = null;
    target.mValrevanSeekBar = null;
  }
}
