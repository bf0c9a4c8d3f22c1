/*
 * Loads the resources for an application step into LiveData and sends analytics for steps that map
 * to a known screen name. loadOverlay fetches resources through ApplicationResourceProvider, moves
 * to uiScheduler and publishes the result. resetOverlayDetails then clears only the overlay
 * details of whatever value is current.
 */
package app.inject

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import accountopening.ApplicationStep.*
import analytics.AnalyticsTracker
import app.analytics5.AnalyticsEvents
import app.util.RxViewModel
import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider
import flow.Step2
import javax.inject.Inject
import io.reactivex.Scheduler

class ResumeOverlayStepViewModel @Inject constructor(private val applicationResourceProvider: ApplicationResourceProvider,
                                                     private val analytics: AnalyticsTracker,
                                                     private val uiScheduler: Scheduler)
    : RxViewModel() {

    /**
     * Both writers use setValue, which LiveData allows only on the main thread; overlay exposes
     * this holder read-only, and it stays empty until loadOverlay delivers.
     */
    private val mutableOverlay = MutableLiveData<ApplicationResourceProvider.StepResources>()
    val overlay: LiveData<ApplicationResourceProvider.StepResources> = mutableOverlay

    fun resetOverlayDetails() {
        // Keeps the rest of the current StepResources and nulls overlayDetails; if nothing was
        // loaded yet, getValue is null, so null is set again and observers are still notified.
        mutableOverlay.setValue(mutableOverlay.getValue()?.copy(overlayDetails = null))
    }

    @Suppress("ComplexMethod")
    fun trackStepAnalytics(step: Step2) {
        // First and second applicant variants of a step share one screen name; for example,
        // WORK_TYPE and SECOND_APPLICANT_WORK_TYPE both give "aml_occupation", while each business
        // step has its own name.
        val screen = when (step) {
            OVERSEAS_TAX_RESIDENT, SECOND_APPLICANT_OVERSEAS_TAX_RESIDENT -> "other_tax_status"

            EMPLOYMENT_STATUS, SECOND_APPLICANT_EMPLOYMENT_STATUS -> "aml_employment_status"

            WORK_TYPE, SECOND_APPLICANT_WORK_TYPE -> "aml_occupation"

            HOW_TO_ACCUMULATE, SECOND_APPLICANT_HOW_TO_ACCUMULATE -> "aml_source_of_wealth"

            HOW_TO_FUND, SECOND_APPLICANT_HOW_TO_FUND -> "aml_source_of_funds"

            WHAT_TO_BE_USED_FOR, SECOND_APPLICANT_WHAT_TO_BE_USED_FOR -> "aml_purpose_of_investment"

            BUSINESS_ENTITY_NAME_SEARCH -> "entity_search"

            BUSINESS_ENTITY_ELIGIBILITY_CHECK -> "entity_eligibility"

            BUSINESS_ENTITY_DETAILS_CONFIRM -> "entity_details"

            BUSINESS_SOLE_TRADER_PRINCIPAL_PLACE_OF_BUSINESS -> "entity_address"

            BUSINESS_SOLE_TRADER_PRINCIPAL_PLACE_OF_BUSINESS_LOOKUP -> "entity_address_look_up"

            BUSINESS_ENTITY_WHAT_INDUSTRY -> "entity_industry_list"

            BUSINESS_ENTITY_WHAT_IS_MAIN_BUSINESS -> "entity_activity_list"

            BUSINESS_ENTITY_ACCOUNT_FUNDING -> "entity_aml_source_of_funds"

            BUSINESS_ENTITY_WEALTH_ACCUMULATED -> "entity_aml_source_of_wealth"

            BUSINESS_ENTITY_ACCOUNT_USAGE -> "entity_aml_purpose_of_investment"

            BUSINESS_ENTER_TFN -> "entity_tax_details"

            BUSINESS_OVERSEAS_TAX_RESIDENT -> "entity_other_tax_status"

            BUSINESS_ENTITY_TAX_STATUS -> "entity_tax_status"

            BUSINESS_ASSOCIATE_DETAILS -> "entity_associates"

            INVITE_NEW -> "entity_auto_invite_new"

            COMPLETE_TOGETHER -> "entity_auto_skip_invite"

            else -> null // other steps are not tracked
        }

        // Nothing is sent for untracked steps; otherwise the step and screen name are resolved to
        // a lookup result, which trackTransactionEvents receives along with the tracker.
        screen?.let {
            AnalyticsEvents.trackTransactionEvents(analytics, applicationResourceProvider.getLookupResult(step, it))
        }
    }

    fun loadOverlay(step: Step2) {
        // Each call starts a new subscription, and its emission replaces the whole current value,
        // including overlay details cleared earlier by resetOverlayDetails.
        applicationResourceProvider.getStepResources(step).observeOn(uiScheduler).subscribeSingle {
            mutableOverlay.setValue(it)
        }
    }

}
