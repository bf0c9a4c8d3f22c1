package app.address.search

import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider
import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider.OptionItem
import app.analytics.AnalyticsTracker
import app.error.NtbServiceErrorHandler
import flow.Step2
import option.Option
import p00.u_2
import p00.v_2
import javax.inject.Inject

internal class SearchOptionsViewModel @Inject constructor(
    private val uiScheduler: u_2,
    private val ioScheduler: u_2,
    ntbServiceErrorHandlerImpl: NtbServiceErrorHandler,
    private val applicationResourceProvider: ApplicationResourceProvider,
    analytics: AnalyticsTracker
) : OptionListViewModel(
    applicationResourceProvider,
    ntbServiceErrorHandlerImpl,
    uiScheduler,
    ioScheduler,
    analytics
) {

    /**
     * The triple holds the option list, the currently selected option and whether search is
     * supported, in that order. The base class receives it in this order, so reordering changes
     * what each slot means there.
     */
    override fun loadReferenceData(step: Step2): v_2<Triple<List<OptionItem>, Option<OptionItem>, Boolean>> {
        // zips the three lookups into one triple
        return v_2.i0(
            applicationResourceProvider.getOptionItems(step),
            applicationResourceProvider.getOptionItem(step),
            applicationResourceProvider.checkEligibility(step)
        ) { optionsList: List<OptionItem>, selectedOption: Option<OptionItem>, isSearchSupported: Boolean ->
            Triple(optionsList, selectedOption, isSearchSupported)
        }
    }
}
