/*
 * Assigns the given AnalyticsTracker to a TermsAndConditionsFragment's presenter field, so an
 * injector can fill it.
 */
package au.com.valrevan.ui.Onboarding;

import analytics.AnalyticsTracker;

public final class TermsAndConditionsFragmentInjector {
    public static void injectPresenter(TermsAndConditionsFragment instance, AnalyticsTracker presenter) {
        instance.presenter = presenter;
    }
}
