/*
 * Holds one row of the quick balance account picker. ButterKnife binds mSummaryView when the
 * holder is built, and setContent pushes the product name, BSB and account number, balance,
 * checkbox state and divider choice into that view.
 */
package au.com.valrevan.ui.Accounts.adapter.summary.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import au.com.afg.R;
import au.com.valrevan.ui.Accounts.adapter.summary.transformer.QuickAccountSelectableItem;
import au.com.valrevan.ui.Accounts.view.QuickAccountSelectView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.recycler.BaseViewHolder;

/**
 * Row for choosing an account for quick balance, drawn by QuickAccountSelectView.
 */
public class QuickAccountSelectViewHolder extends BaseViewHolder<QuickAccountSelectableItem> {

    @BindView(R.id.account_summary_view)
    public QuickAccountSelectView mSummaryView;

    public QuickAccountSelectViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater, R.layout.row_quick_account_select, parent);
        // Binding has to follow super, which inflates the row that mSummaryView is looked up in;
        // setContent before it would reach an unbound field.
        ButterKnife.bind(this, itemView);
    }

    public void setContent(String productName, String bsbAccountNumber, String availableBalance,
                           boolean showOnQuickBalance, boolean showBottomDivider) {
        mSummaryView.setProductName(productName);
        mSummaryView.setAccountNumber(bsbAccountNumber);
        mSummaryView.setBalance(availableBalance);
        mSummaryView.setCheckBoxSelected(showOnQuickBalance);
        // Each branch sets the divider explicitly, so a recycled row never keeps the previous
        // account's divider.
        if (showBottomDivider) {
            mSummaryView.showDivider();
        } else {
            mSummaryView.hideDivider();
        }
    }

}
