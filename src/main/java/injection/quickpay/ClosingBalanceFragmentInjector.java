/*
 * Sets the fragment's mClosingBalancePresenter field straight to the given presenter, replacing
 * any value it held.
 */
package injection.quickpay;

import au.com.valrevan.quickpay.view.fragment.ClosingBalanceFragment;

import account.payment.ClosingBalancePresenter;

public final class ClosingBalanceFragmentInjector {
    public static void injectFields(ClosingBalanceFragment target, ClosingBalancePresenter injectedField){
        target.mClosingBalancePresenter = injectedField;
    }
}
