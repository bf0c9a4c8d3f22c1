package au.com.valrevan.ui.Accounts.adapter.summary.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import au.com.afg.R;

import butterknife.Unbinder;

import binding.ButterKnifeBinder;

public final class PaymentAccountViewHolder_ViewBinding implements Unbinder {
  private PaymentAccountViewHolder target;

  /**
   * Assigns seven fields of PaymentAccountViewHolder. viewEdit and divider are plain Views and the
   * rest are typed. Every id must exist in that holder's layout, and its fields must stay
   * non-private.
   */
  public PaymentAccountViewHolder_ViewBinding(PaymentAccountViewHolder target, View source) {
    this.target = target;

    target.mImgIcon = ButterKnifeBinder.findRequiredViewAsType(source, R.id.img_account, "field 'mImgIcon'", ImageView.class);
    target.mTxt1 = ButterKnifeBinder.findRequiredViewAsType(source, R.id.txt_1, "field 'mTxt1'", TextView.class);
    target.mTxt2 = ButterKnifeBinder.findRequiredViewAsType(source, R.id.txt_2, "field 'mTxt2'", TextView.class);
    target.mTxt3 = ButterKnifeBinder.findRequiredViewAsType(source, R.id.txt_3, "field 'mTxt3'", TextView.class);
    target.viewEdit = ButterKnifeBinder.findRequiredView(source, R.id.img_edt, "field 'viewEdit'");
    target.mTxtTitle = ButterKnifeBinder.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    target.divider = ButterKnifeBinder.findRequiredView(source, R.id.divider, "field 'divider'");
  }
}
