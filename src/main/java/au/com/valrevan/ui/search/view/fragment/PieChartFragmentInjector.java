/*
 * Assigns a given tooltip model directly to PieChartFragment's package-visible field, with no
 * checks or null handling.
 */
package au.com.valrevan.ui.search.view.fragment;

import au.com.valrevan.account.model.hint.AccountDetailsScreenToolTipModel;

/**
 * Injector for {@link PieChartFragment}
 */
public final class PieChartFragmentInjector {

    public static void injectTooltipModel(PieChartFragment fragment, AccountDetailsScreenToolTipModel tooltipModel) {
        fragment.tooltipModel = tooltipModel;
    }

}
