/*
 * Assigns a given tooltip model directly to a MerchantsChartFragment's package-visible field, with
 * no checks, so a null model is stored as is.
 */
package au.com.valrevan.ui.search.view.fragment;

import au.com.valrevan.account.model.hint.AccountDetailsScreenToolTipModel;

/**
 * Injector for {@link MerchantsChartFragment}
 */
public final class MerchantsChartFragmentInjector {

    public static void injectTooltipModel(MerchantsChartFragment fragment, AccountDetailsScreenToolTipModel tooltipModel) {
        fragment.tooltipModel = tooltipModel;
    }

}
