/*
 * Binds the summary view, rounded card container and spacer of AccountViewHolder by id, and nulls
 * all three on unbind.
 */
package au.com.valrevan.ui.Accounts.adapter.summary.holder;

import android.view.View;

import au.com.afg.R;
import au.com.valrevan.ui.Accounts.view.AccountSummaryView;
import au.com.valrevan.widget.CustomRoundCardView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public final class AccountViewHolder_ViewBinding implements Unbinder {
  private AccountViewHolder target;

  public AccountViewHolder_ViewBinding(AccountViewHolder target, View source) {
    this.target = target;

    target.mSummaryView = Utils.findRequiredViewAsType(source, R.id.account_summary_view, "field 'mSummaryView'", AccountSummaryView.class);
    target.accountContainer = Utils.findRequiredViewAsType(source, R.id.account_view_container, "field 'accountContainer'", CustomRoundCardView.class);
    // Looked up with findRequiredView, which only checks that the view exists, so any View type
    // fits this field.
    target.space = Utils.findRequiredView(source, R.id.space, "field 'space'");
  }

  @Override
  public void unbind() {
    AccountViewHolder target = this.target;
    // unbind may run once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSummaryView = null;
    target.accountContainer = null;
    target.space = null;
  }
}
