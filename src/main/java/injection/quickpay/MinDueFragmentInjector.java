package injection.quickpay;

import au.com.valrevan.quickpay.view.fragment.MinDueFragment;

import account.payment.MinimumRepaymentPresenter;

/**
 * Class contains all dependency injection implementations for {@link MinDueFragment}
 *
 */

public final class MinDueFragmentInjector {
    /**
     * Sets the fragment's minDuePresenter field directly; call this before the fragment first
     * reads it.
     */
    public static void injectFields(MinDueFragment target, MinimumRepaymentPresenter injectedField) {
        target.mMinDuePresenter = injectedField;
    }
}
