/*
 * Assigns the fourteen view fields of CreditCardStatementViewHolder from their ids in the card
 * layout and nulls them again on unbind. The constructor must finish before the holder touches any
 * of these views, and after unbind the holder's fields are null.
 */
package au.com.valrevan.ui.Accounts.adapter.summary.holder;

import android.view.View;
import android.widget.TextView;

import au.com.afg.R;
import au.com.valrevan.widget.QuickPayProgressSetter;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class CreditCardStatementViewHolder_ViewBinding implements Unbinder {
  private CreditCardStatementViewHolder target;

  public CreditCardStatementViewHolder_ViewBinding(CreditCardStatementViewHolder target,
      View source) {
    this.target = target;

    // Text views are checked to be TextView and the chart to be QuickPayProgressSetter; a missing
    // id or wrong class stops binding with an error naming the field.
    target.mTxtTitleLine1 = Utils.findRequiredViewAsType(source, R.id.txt_statement_title, "field 'mTxtTitleLine1'", TextView.class);
    target.mTxtTitleLine2 = Utils.findRequiredViewAsType(source, R.id.txt_statement_title_2, "field 'mTxtTitleLine2'", TextView.class);
    target.mTxtCardDetails = Utils.findRequiredViewAsType(source, R.id.txt_card_details, "field 'mTxtCardDetails'", TextView.class);
    target.mTxtCardNumber = Utils.findRequiredViewAsType(source, R.id.txt_card_number, "field 'mTxtCardNumber'", TextView.class);
    // Fields declared as plain View use findRequiredView, which only checks that the id exists.
    target.mPayNowDivider = Utils.findRequiredView(source, R.id.divider_action, "field 'mPayNowDivider'");
    target.mViewPay = Utils.findRequiredView(source, R.id.txt_pay_now, "field 'mViewPay'");
    target.mLayoutButtons = Utils.findRequiredView(source, R.id.layout_action_buttons, "field 'mLayoutButtons'");
    target.mPaymentOptions = Utils.findRequiredView(source, R.id.txt_payment_options, "field 'mPaymentOptions'");
    target.mLayoutUpdating = Utils.findRequiredView(source, R.id.layout_updating, "field 'mLayoutUpdating'");
    target.mQuickPayCreditCard = Utils.findRequiredViewAsType(source, R.id.progress_circle_chart, "field 'mQuickPayCreditCard'", QuickPayProgressSetter.class);
    // This is the view that the pay and payment options taps pass to StatementActionListener.
    target.mLayoutParent = Utils.findRequiredView(source, R.id.parent, "field 'mLayoutParent'");
    target.mViewOverlay = Utils.findRequiredView(source, R.id.view_overlay, "field 'mViewOverlay'");
    target.mImgReminder = Utils.findRequiredView(source, R.id.img_reminder, "field 'mImgReminder'");
    target.mImgMenu = Utils.findRequiredView(source, R.id.img_menu, "field 'mImgMenu'");
  }

  @Override
  public void unbind() {
    CreditCardStatementViewHolder target = this.target;
    // A second unbind throws IllegalStateException, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitleLine1 = null;
    target.mTxtTitleLine2 = null;
    target.mTxtCardDetails = null;
    target.mTxtCardNumber = null;
    target.mPayNowDivider = null;
    target.mViewPay = null;
    target.mLayoutButtons = null;
    target.mPaymentOptions = null;
    target.mLayoutUpdating = null;
    target.mQuickPayCreditCard = null;
    target.mLayoutParent = null;
    target.mViewOverlay = null;
    target.mImgReminder = null;
    target.mImgMenu = null;
  }
}
