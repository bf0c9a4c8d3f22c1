/*
 * Captures an account's type, redraw and arrears flags, balance strings, account number and BSB
 * when the item is built, so later changes to the Account object do not reach the row until a new
 * item is made. On bind, the whole item and the listener go to the view holder, which reads these
 * values through the getters. The row id is a fixed constant, while equals and hashCode cover
 * every captured field. So two headers built before and after a balance change share an id yet are
 * unequal.
 */
package au.com.valrevan.ui.Accounts.adapter.summary;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import au.com.valrevan.telrario.item.BaseItem;
import au.com.valrevan.telrario.listener.ItemAdapterListener;
import au.com.valrevan.repository.accounts.model.Account;
import au.com.valrevan.repository.accounts.model.AccountType;
import au.com.valrevan.ui.Accounts.adapter.summary.holder.AccountActivitiesHeaderViewHolder;

/**
 * Header item to be displayed inside activities section
 */
public class AccountActivitiesHeaderItem extends BaseItem<String, AccountActivitiesHeaderViewHolder> {
    /**
     * Returned by getId for every instance, whatever account built it; the account id handed to
     * the base constructor does not feed the id.
     */
    private static final long ID = 2_893_701L;
    private final AccountType mAccountTypeEnum;
    private final boolean mCanRedraw;
    private final boolean mInArrears;
    private final String mEffectiveCurrentBalance;
    private final String mFormattedEffectiveAvailableBalance;
    private final String mAccountNumber;
    private final String mBsb;

    /**
     * Each value is read once here, and apart from the id passed to the base constructor the item
     * keeps no reference to the Account, so its fields do not change after construction.
     */
    public AccountActivitiesHeaderItem(Account account) {
        super(account.getId());
        this.mAccountTypeEnum = account.getAccountTypeEnum();
        this.mCanRedraw = account.canRedraw();
        this.mInArrears = account.isInArrears();
        this.mEffectiveCurrentBalance = account.getEffectiveCurrentBalance();
        this.mFormattedEffectiveAvailableBalance = account.getFormattedEffectiveAvailableBalance();
        this.mAccountNumber = account.getAccountNumber();
        this.mBsb = account.getBsb();
    }

    @Override
    public long getId() {
        return ID;
    }

    @Override
    public AccountActivitiesHeaderViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new AccountActivitiesHeaderViewHolder(inflater, parent);
    }

    @Override
    public void onBindViewHolder(AccountActivitiesHeaderViewHolder holder, ItemAdapterListener listener) {
        holder.setContent(this, listener);
    }

    public AccountType getAccountTypeEnum() {
        return mAccountTypeEnum;
    }

    public boolean isCanRedraw() {
        return mCanRedraw;
    }

    public boolean isInArrears() {
        return mInArrears;
    }

    public String getEffectiveCurrentBalance() {
        return mEffectiveCurrentBalance;
    }

    public String getFormattedEffectiveAvailableBalance() {
        return mFormattedEffectiveAvailableBalance;
    }

    public String getAccountNumber() {
        return mAccountNumber;
    }

    public String getBsb() {
        return mBsb;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AccountActivitiesHeaderItem)) return false;
        // The base comparison runs first, so the fields below are checked only when whatever
        // super.equals compares already matches.
        if (!super.equals(o)) return false;

        AccountActivitiesHeaderItem that = (AccountActivitiesHeaderItem) o;

        if (mCanRedraw != that.mCanRedraw) return false;
        if (mInArrears != that.mInArrears) return false;
        // Enum constants are singletons, so identity comparison is exact and also matches two null
        // types.
        if (mAccountTypeEnum != that.mAccountTypeEnum) return false;
        // Each string field is compared null-aware: two nulls match, and a null against a non-null
        // does not.
        if (mEffectiveCurrentBalance != null ? !mEffectiveCurrentBalance.equals(that.mEffectiveCurrentBalance) : that.mEffectiveCurrentBalance != null)
            return false;
        if (mFormattedEffectiveAvailableBalance != null ? !mFormattedEffectiveAvailableBalance.equals(that.mFormattedEffectiveAvailableBalance) : that.mFormattedEffectiveAvailableBalance != null)
            return false;
        if (mAccountNumber != null ? !mAccountNumber.equals(that.mAccountNumber) : that.mAccountNumber != null)
            return false;
        return mBsb != null ? mBsb.equals(that.mBsb) : that.mBsb == null;

    }

    @Override
    public int hashCode() {
        // Starts from the base hash and folds in the same fields equals compares, multiplying by
        // 31 at each step, so equal items always hash equally; a null field adds 0 and a true flag
        // adds 1.
        int result = super.hashCode();
        result = 31 * result + (mAccountTypeEnum != null ? mAccountTypeEnum.hashCode() : 0);
        result = 31 * result + (mCanRedraw ? 1 : 0);
        result = 31 * result + (mInArrears ? 1 : 0);
        result = 31 * result + (mEffectiveCurrentBalance != null ? mEffectiveCurrentBalance.hashCode() : 0);
        result = 31 * result + (mFormattedEffectiveAvailableBalance != null ? mFormattedEffectiveAvailableBalance.hashCode() : 0);
        result = 31 * result + (mAccountNumber != null ? mAccountNumber.hashCode() : 0);
        result = 31 * result + (mBsb != null ? mBsb.hashCode() : 0);
        return result;
    }

}
