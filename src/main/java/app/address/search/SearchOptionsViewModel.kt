/*
 * Supplies the reference data that OptionListViewModel needs for one step of the flow. It takes
 * the options list, the currently selected option and a support flag from
 * ApplicationResourceProvider.
 */
package app.address.search

import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider
import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider.OptionItem
import analytics.AnalyticsTracker
import app.error.NtbServiceErrorHandler
import flow.Step2
import option.Option
import io.reactivex.Scheduler
import io.reactivex.Single
import javax.inject.Inject

class SearchOptionsViewModel @Inject constructor(
    private val uiScheduler: Scheduler,
    private val ioScheduler: Scheduler,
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
     * Single.zip subscribes to all three lookups and emits only when each has succeeded. If any
     * lookup fails, the combined Single fails with that error. The triple keeps the order list,
     * selection, eligibility.
     */
    override fun loadReferenceData(step: Step2): Single<Triple<List<OptionItem>, Option<OptionItem>, Boolean>> {
        // zips the three lookups into one triple
        return Single.zip(
            applicationResourceProvider.getOptionItems(step),
            applicationResourceProvider.getOptionItem(step),
            applicationResourceProvider.checkEligibility(step)
        ) { optionsList: List<OptionItem>, selectedOption: Option<OptionItem>, isSearchSupported: Boolean ->
            Triple(optionsList, selectedOption, isSearchSupported)
        }
    }
}
