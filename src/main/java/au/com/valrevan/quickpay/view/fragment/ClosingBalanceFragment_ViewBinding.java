/*
 * Looks up the closing-balance fragment's views by id and stores them in its fields. It then
 * attaches debounced click listeners that forward pay-now and edit-payment taps to the fragment.
 * Each lookup throws if the layout lacks the id or the view has the wrong type. unbind nulls every
 * field and detaches both listeners, and a second call throws.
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

public final class ClosingBalanceFragment_ViewBinding implements Unbinder {
  private ClosingBalanceFragment target;

  /**
   * Held apart from the fragment's own field because unbind nulls the fields first and still needs
   * this view to detach its listener.
   */
  private View viewBtnPayNow;

  private View viewTxtEditPayment;

  public ClosingBalanceFragment_ViewBinding(final ClosingBalanceFragment target, View source) {
    this.target = target;

    View view;
    // The view is found once as a plain View and then cast, so one instance serves both the
    // mBtnPayNow field and the click listener.
    view = Utils.findRequiredView(source, R.id.btn_pay_now, "field 'mBtnPayNow' and method 'onClickPayNowButton'");
    target.mBtnPayNow = Utils.castView(view, R.id.btn_pay_now, "field 'mBtnPayNow'", Button.class);
    viewBtnPayNow = view;
    // The anonymous listener captures the final target, so the button keeps the fragment reachable
    // until unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPayNowButton();
      }
    });
    target.mAccountSummaryView = Utils.findRequiredViewAsType(source, R.id.account_summary_view, "field 'mAccountSummaryView'", AccountSummaryView.class);
    target.mTxtClosingBalanceLabel = Utils.findRequiredViewAsType(source, R.id.txt_closing_balance_due_label, "field 'mTxtClosingBalanceLabel'", TextView.class);
    target.mTxtClosingBalanceAmountLeft = Utils.findRequiredViewAsType(source, R.id.txt_closing_balance_amount_left, "field 'mTxtClosingBalanceAmountLeft'", TextView.class);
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
    // Bound as a plain View, so any view type at this id is accepted.
    target.mLayoutClosingBalanceLine = Utils.findRequiredView(source, R.id.full_closing_bal_line, "field 'mLayoutClosingBalanceLine'");
    target.mTxtClosingBalanceAmount = Utils.findRequiredViewAsType(source, R.id.txt_closing_balance_amount, "field 'mTxtClosingBalanceAmount'", TextView.class);
    target.mTxtError = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'mTxtError'", TextView.class);
  }

  @Override
  public void unbind() {
    ClosingBalanceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the rest means a second call stops at the check above instead of
    // reaching fields that are already null.
    this.target = null;

    target.mBtnPayNow = null;
    target.mAccountSummaryView = null;
    target.mTxtClosingBalanceLabel = null;
    target.mTxtClosingBalanceAmountLeft = null;
    target.mTxtEditPayment = null;
    target.mTxtToPayOffLabel = null;
    target.mLayoutClosingBalanceLine = null;
    target.mTxtClosingBalanceAmount = null;
    target.mTxtError = null;

    // Removing the listeners drops each listener's captured reference to the fragment from these
    // views.
    viewBtnPayNow.setOnClickListener(null);
    viewBtnPayNow = null;
    viewTxtEditPayment.setOnClickListener(null);
    viewTxtEditPayment = null;
  }
}
