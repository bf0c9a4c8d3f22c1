/*
 * Fills the header row of an account's activity list with balance figures, their labels and a
 * share row. setContent reads the header item and first restores the colours and visibility that
 * an earlier bind may have changed. It then picks one of three layouts from the account type and
 * the redraw and arrears flags, and finally shows or hides the share row. The small update, show
 * and hide methods hold the single view changes that setContent combines.
 */
package au.com.valrevan.ui.Accounts.adapter.summary.holder;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import au.com.afg.R;
import au.com.valrevan.telrario.listener.ItemAdapterListener;
import au.com.valrevan.telrario.listener.OnItemClickDashboardItem;
import au.com.valrevan.repository.accounts.model.AccountType;
import au.com.valrevan.ui.Accounts.adapter.summary.AccountActivitiesHeaderItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.accounts.AccountHelper;

import app.recycler.BaseViewHolder;

public class AccountActivitiesHeaderViewHolder extends BaseViewHolder<AccountActivitiesHeaderItem> {

    @BindView(R.id.txt_available_balance)
    TextView mTxtAvailableBalance;

    @BindView(R.id.txt_account_balance)
    TextView mTxtAccountBalance;

    @BindView(R.id.txt_share_account)
    TextView mTxtShareAccount;

    @BindView(R.id.layout_share)
    LinearLayout mLayoutShare;

    @BindView(R.id.txt_account_balance_label)
    TextView mTxtAccountBalanceLabel;

    @BindView(R.id.txt_available_funds_label)
    TextView mTxtAvailableFundsLabel;

    /**
     * Text colours as inflated from the layout, kept so setContent can undo the grey that
     * disableAvailableBalance applies when a recycled holder is rebound.
     */
    private final ColorStateList mAvailableBalanceColors;
    private final ColorStateList mAvailableFundsLabelColors;

    public AccountActivitiesHeaderViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater, R.layout.row_account_details_header, parent);
        ButterKnife.bind(this, itemView);
        // Read right after binding, before any call can recolour the views, so these are the
        // layout's own colours.
        mAvailableBalanceColors = mTxtAvailableBalance.getTextColors();
        mAvailableFundsLabelColors = mTxtAvailableFundsLabel.getTextColors();
    }

    public void updateAvailableBalance(String amount) {
        mTxtAvailableBalance.setText(amount);
    }

    public void updateAvailableBalanceLabel(int labelFormat) {
        mTxtAvailableFundsLabel.setText(labelFormat);
    }

    public void updateAccountBalance(String amount) {
        mTxtAccountBalance.setText(amount);
    }

    public void updateAccountBalanceLabel(int labelFormat) {
        mTxtAccountBalanceLabel.setText(labelFormat);
    }

    public void showShareMenuButton(String accountKey) {
        mTxtShareAccount.setText(accountKey);
        mLayoutShare.setVisibility(View.VISIBLE);
    }

    public void hideShareMenuButton() {
        mLayoutShare.setVisibility(View.GONE);
    }

    /**
     * Greys both the available amount and its label; only the reset at the start of setContent
     * brings the original colours back.
     */
    public void disableAvailableBalance() {
        mTxtAvailableBalance.setTextColor(itemView.getResources().getColor(R.color.disabled_bluish_grey));
        mTxtAvailableFundsLabel.setTextColor(itemView.getResources().getColor(R.color.disabled_bluish_grey));
    }

    public void hideAccountBalance() {
        mTxtAccountBalance.setVisibility(View.GONE);
        mTxtAccountBalanceLabel.setVisibility(View.GONE);
    }

    public void setContent(final AccountActivitiesHeaderItem headerItem, final ItemAdapterListener itemClickListener) {
        final AccountType accountType = headerItem.getAccountTypeEnum();
        final boolean isRedrawable = headerItem.isCanRedraw();
        final boolean isInArrears = headerItem.isInArrears();
        final String balance = headerItem.getEffectiveCurrentBalance();
        final String availableBalance = headerItem.getFormattedEffectiveAvailableBalance();
        final String accountNumber = headerItem.getAccountNumber();
        final String bsb = headerItem.getBsb();

        // Reset before branching: a holder reused from an arrears mortgage row would otherwise
        // keep grey text, and one reused from a term deposit row would keep its account balance
        // hidden.
        mTxtAvailableBalance.setTextColor(mAvailableBalanceColors);
        mTxtAvailableFundsLabel.setTextColor(mAvailableFundsLabelColors);
        mTxtAccountBalance.setVisibility(View.VISIBLE);
        mTxtAccountBalanceLabel.setVisibility(View.VISIBLE);

        // A term deposit, or a mortgage without redraw, shows one figure: the current balance goes
        // in the top slot under the account balance label, and the lower pair is hidden. Because
        // this test runs first, the arrears branch only sees redrawable mortgages.
        if ((accountType == AccountType.MORTGAGE && !isRedrawable)
                || (accountType == AccountType.TERM_DEPOSIT)) {
            hideAccountBalance();
            updateAvailableBalance(balance);
            updateAvailableBalanceLabel(R.string.acc_details_account_balance);
        } else if (accountType == AccountType.MORTGAGE && isInArrears) {
            updateAvailableBalanceLabel(R.string.acc_details_unavailable_funds);
            disableAvailableBalance();
            updateAvailableBalance(availableBalance);
            updateAccountBalance(balance);
            updateAccountBalanceLabel(R.string.acc_details_account_balance);
        } else {
            updateAvailableBalance(availableBalance);
            updateAccountBalance(balance);
            updateAvailableBalanceLabel(R.string.acc_details_available_funds);
            updateAccountBalanceLabel(R.string.acc_details_account_balance);
        }

        // The share row shows a key built from BSB, account number and type; credit cards get no
        // share row.
        if (canShareAccount(accountType)) {
            final String accountKey = AccountHelper.formatAccountKey(bsb, accountNumber, accountType);
            showShareMenuButton(accountKey);
        } else {
            hideShareMenuButton();
        }

        // Set on every bind, even when the row is hidden, so the listener uses this bind's
        // itemClickListener; the position is read at tap time because the row may have moved since
        // binding.
        mLayoutShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // get() can return null, and then the tap does nothing.
                OnItemClickDashboardItem itemClickDashboardItem = itemClickListener.get();
                if (itemClickDashboardItem != null) {
                    itemClickDashboardItem.onClick(getAdapterPosition());
                }
            }
        });
    }

    private boolean canShareAccount(AccountType accountType) {
        return accountType != AccountType.CREDIT_CARD;
    }
}
