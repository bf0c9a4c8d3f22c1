/*
 * Static setters write an AnalyticsTracker, a CreditCardTooltipModel and an AmountEntryPresenter
 * straight into CreditCardRepaymentFragment fields, which must stay visible from this package.
 * Each setter touches one field, so they can run in any order.
 */
package accountselector;

import analytics.AnalyticsTracker;

import app.injection.binding.CreditCardTooltipModel;

import app.payment.confirm.AmountEntryPresenter;

public final class CreditCardRepaymentFragmentInjector {
    public static void injectAnalytics(CreditCardRepaymentFragment instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }

    public static void injectToolTipModel(CreditCardRepaymentFragment instance, CreditCardTooltipModel toolTipModel) {
        instance.toolTipModel = toolTipModel;
    }

    public static void injectPresenter(CreditCardRepaymentFragment instance, AmountEntryPresenter presenter) {
        instance.presenter = presenter;
    }
}
