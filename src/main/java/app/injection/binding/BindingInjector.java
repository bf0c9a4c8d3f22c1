/*
 * Stores the given analytics tracker in the analytics field of a CreditCardRepaymentFragment.
 */
package app.injection.binding;

import analytics.AnalyticsTracker;

public final class BindingInjector {
    public static void injectBinding(CreditCardRepaymentFragment creditCardRepaymentFragment, AnalyticsTracker analyticsTracker) {
        creditCardRepaymentFragment.analytics = analyticsTracker;
    }
}
