package au.com.valrevan.ui.Accounts.adapter.summary.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import au.com.afg.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public final class PaymentAccountViewHolder_ViewBinding implements Unbinder {
  private PaymentAccountViewHolder target;

  /**
   * Assigns seven fields of PaymentAccountViewHolder. viewEdit and divider are plain Views and the
   * rest are typed. Every id must exist in that holder's layout, and its fields must stay
   * non-private.
   */
  public PaymentAccountViewHolder_ViewBinding(PaymentAccountViewHolder target, View source) {
    this.target = target;

    target.mImgIcon = Utils.findRequiredViewAsType(source, R.id.img_account, "field 'mImgIcon'", ImageView.class);
    target.mTxt1 = Utils.findRequiredViewAsType(source, R.id.txt_1, "field 'mTxt1'", TextView.class);
    target.mTxt2 = Utils.findRequiredViewAsType(source, R.id.txt_2, "field 'mTxt2'", TextView.class);
    target.mTxt3 = Utils.findRequiredViewAsType(source, R.id.txt_3, "field 'mTxt3'", TextView.class);
    target.viewEdit = Utils.findRequiredView(source, R.id.img_edt, "field 'viewEdit'");
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }
}
