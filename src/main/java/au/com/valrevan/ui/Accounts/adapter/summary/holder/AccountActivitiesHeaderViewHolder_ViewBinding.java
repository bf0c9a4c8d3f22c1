/*
 * Connects the six view fields of AccountActivitiesHeaderViewHolder to the views in its row and
 * later clears them. The constructor looks up each id in the source view and assigns the matching
 * field; unbind drops the holder and nulls those fields so the views can be released.
 */
package au.com.valrevan.ui.Accounts.adapter.summary.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import au.com.afg.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class AccountActivitiesHeaderViewHolder_ViewBinding implements Unbinder {
  private AccountActivitiesHeaderViewHolder target;

  public AccountActivitiesHeaderViewHolder_ViewBinding(AccountActivitiesHeaderViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if the id is absent or the view is not of the
    // given class; the quoted field name appears in that error.
    target.mTxtShareAccount = Utils.findRequiredViewAsType(source, R.id.txt_share_account, "field 'mTxtShareAccount'", TextView.class);
    target.mLayoutShare = Utils.findRequiredViewAsType(source, R.id.layout_share, "field 'mLayoutShare'", LinearLayout.class);
    target.mTxtAvailableBalance = Utils.findRequiredViewAsType(source, R.id.txt_available_balance, "field 'mTxtAvailableBalance'", TextView.class);
    target.mTxtAccountBalance = Utils.findRequiredViewAsType(source, R.id.txt_account_balance, "field 'mTxtAccountBalance'", TextView.class);
    target.mTxtAccountBalanceLabel = Utils.findRequiredViewAsType(source, R.id.txt_account_balance_label, "field 'mTxtAccountBalanceLabel'", TextView.class);
    target.mTxtAvailableFundsLabel = Utils.findRequiredViewAsType(source, R.id.txt_available_funds_label, "field 'mTxtAvailableFundsLabel'", TextView.class);
  }

  @Override
  public void unbind() {
    AccountActivitiesHeaderViewHolder target = this.target;
    // A second unbind throws instead of passing silently, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtShareAccount = null;
    target.mLayoutShare = null;
    target.mTxtAvailableBalance = null;
    target.mTxtAccountBalance = null;
    target.mTxtAccountBalanceLabel = null;
    target.mTxtAvailableFundsLabel = null;
  }
}
