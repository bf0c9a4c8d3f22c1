/*
 * Binds MinDueFragment's views into the fragment's fields: the pay section, the already-paid
 * section and their labels and amounts. Pay-now and edit-payment taps reach the fragment through
 * debounced listeners. Every id is required, and a missing view or wrong type stops binding with
 * an exception. unbind nulls all thirteen fields and detaches both listeners, after which a second
 * unbind throws.
 */
package au.com.valrevan.quickpay.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import au.com.afg.R;
import au.com.valrevan.ui.Accounts.view.AccountSummaryView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class MinDueFragment_ViewBinding implements Unbinder {
  private MinDueFragment target;

  /**
   * Kept so that unbind can detach the listener after it has nulled the fragment's mBtnPayNow.
   */
  private View viewBtnPayNow;

  private View viewTxtEditPayment;

  public MinDueFragment_ViewBinding(final MinDueFragment target, View source) {
    this.target = target;

    View view;
    // Both this pay layout and the already-paid layout below are bound, so the fragment holds
    // references to both sections at once.
    target.mLayoutParentPay = Utils.findRequiredView(source, R.id.layout_min_pay, "field 'mLayoutParentPay'");
    // The description string names both the field and the click method, so an error for a missing
    // id points to both uses.
    view = Utils.findRequiredView(source, R.id.btn_pay_now, "field 'mBtnPayNow' and method 'onClickPayNowButton'");
    target.mBtnPayNow = Utils.castView(view, R.id.btn_pay_now, "field 'mBtnPayNow'", Button.class);
    viewBtnPayNow = view;
    // The listener keeps the final target reachable from the button until unbind clears it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPayNowButton();
      }
    });
    target.mAccountSummaryView = Utils.findRequiredViewAsType(source, R.id.account_summary_view, "field 'mAccountSummaryView'", AccountSummaryView.class);
    target.mTxtMinDueLabel = Utils.findRequiredViewAsType(source, R.id.txt_min_due_label, "field 'mTxtMinDueLabel'", TextView.class);
    target.mTxtDueAmountLeft = Utils.findRequiredViewAsType(source, R.id.txt_due_amount_left, "field 'mTxtDueAmountLeft'", TextView.class);
    // Uses the same find-then-cast pattern as the button: one lookup feeds both the field and the
    // listener.
    view = Utils.findRequiredView(source, R.id.txt_edit_payment, "field 'mTxtEditPayment' and method 'onClickEditPayment'");
    target.mTxtEditPayment = Utils.castView(view, R.id.txt_edit_payment, "field 'mTxtEditPayment'", TextView.class);
    viewTxtEditPayment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEditPayment();
      }
    });
    target.mTxtToPayOffLabel = Utils.findRequiredViewAsType(source, R.id.txt_to_pay_off_label, "field 'mTxtToPayOffLabel'", TextView.class);
    target.mLayoutMinDueLine = Utils.findRequiredView(source, R.id.full_min_due_line, "field 'mLayoutMinDueLine'");
    target.mTxtDueAmount = Utils.findRequiredViewAsType(source, R.id.txt_due_amount, "field 'mTxtDueAmount'", TextView.class);
    target.mTxtError = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'mTxtError'", TextView.class);
    target.mLayoutParentPaid = Utils.findRequiredView(source, R.id.layout_min_already_paid, "field 'mLayoutParentPaid'");
    target.mTxtAlreadyPaidMonth = Utils.findRequiredViewAsType(source, R.id.txt_already_paid_month, "field 'mTxtAlreadyPaidMonth'", TextView.class);
    target.mTxtAlreadyPaidAmount = Utils.findRequiredViewAsType(source, R.id.txt_already_paid_amount, "field 'mTxtAlreadyPaidAmount'", TextView.class);
  }

  @Override
  public void unbind() {
    MinDueFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Set before the fields are cleared, so a repeated unbind fails at the null check.
    this.target = null;

    target.mLayoutParentPay = null;
    target.mBtnPayNow = null;
    target.mAccountSummaryView = null;
    target.mTxtMinDueLabel = null;
    target.mTxtDueAmountLeft = null;
    target.mTxtEditPayment = null;
    target.mTxtToPayOffLabel = null;
    target.mLayoutMinDueLine = null;
    target.mTxtDueAmount = null;
    target.mTxtError = null;
    target.mLayoutParentPaid = null;
    target.mTxtAlreadyPaidMonth = null;
    target.mTxtAlreadyPaidAmount = null;

    // Listeners are cleared last, through the views this binding holds, because the fragment's
    // fields are already null.
    viewBtnPayNow.setOnClickListener(null);
    viewBtnPayNow = null;
    viewTxtEditPayment.setOnClickListener(null);
    viewTxtEditPayment = null;
  }
}
