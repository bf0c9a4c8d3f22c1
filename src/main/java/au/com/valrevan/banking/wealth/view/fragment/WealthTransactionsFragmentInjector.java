/*
 * Static setter that stores the given AbstractDetailPresenter in the fragment's
 * wealthTransactionPresenter field, replacing any earlier value.
 */
package au.com.valrevan.banking.wealth.view.fragment;

import app.wealth.details.AbstractDetailPresenter;

public final class WealthTransactionsFragmentInjector {
    public static void setWealthTransactionPresenter(WealthTransactionsFragment fragment, AbstractDetailPresenter wealthTransactionPresenter) {
        fragment.wealthTransactionPresenter = wealthTransactionPresenter;
    }
}
