/*
 * Records a landing screen view when created. On attach it shows the retry state and requests
 * country reference data. It then stores the codes of countries rated Extreme in the shared trip
 * subject. The empty state is shown once the request ends, whether it succeeds or fails.
 */
package app.trip.presenter

import analytics.AnalyticsScreenView
import analytics.AnalyticsTracker
import app.common.equalsIgnoreCaseOrNull
import app.trip.ui.EmptyStateView
import au.com.valrevan.repository.bos.model.ListName
import au.com.valrevan.repository.bos.model.ReferenceDataRequest
import au.com.valrevan.repository.trip.model.Trip
import app.ntb.data.NtbRepository
import log.logError
import io.reactivex.Scheduler
import reactive.subject.BehaviorSubject

class TripLandingPresenter(
    private val analytics: AnalyticsTracker,
    private val trip: BehaviorSubject<Trip>,
    private val uiScheduler: Scheduler,
    private val newToBankRepository: NtbRepository
) : ItineraryPresenter() {

    init {
        // Tracked in init, so it is recorded once per presenter instance, not on every attach.
        analytics.trackScreenView(AnalyticsScreenView("trip_planner_landing"))
    }

    private fun loadExtremeRiskCountries() {
        view?.showRetry()
        // Only the first reference data list is read, and doFinally calls onFinished after either
        // success or error.
        val disposable = newToBankRepository
            .getReferenceData2(ReferenceDataRequest(ListName.COUNTRY.value))
            .observeOn(uiScheduler)
            .doFinally(this::onFinished)
            .subscribe(
                { response ->
                    val extremeRiskRatedCountries = response
                        .referenceDataList
                        ?.get(0)
                        ?.listItems
                        ?.filter {
                            // The rating is compared ignoring case, so "EXTREME" is kept while
                            // "High" or a missing rating is dropped; kept items without a code are
                            // then skipped by mapNotNull.
                            val customAttributes = it.customAttributes
                            customAttributes?.riskRating?.equalsIgnoreCaseOrNull("Extreme") == true
                        }
                        ?.mapNotNull { it.code }
                        ?.toSet()

                    // If any step of the chain yields null the trip is left unchanged; otherwise
                    // extremeRiskCountryCodes is replaced, possibly with an empty set.
                    extremeRiskRatedCountries?.let { trip.changedTo { copy(extremeRiskCountryCodes = it) } }
                },
                { it.logError("TripLandingPr", "getReferenceData", analytics) }
            )

        disposable.addToComposite()
    }

    private fun onFinished() {
        view?.showEmptyState()
    }

    override fun onAttach(view: EmptyStateView) {
        super.onAttach(view)

        // The reference data request is made on each attach, after the base presenter has stored
        // the view.
        loadExtremeRiskCountries()
    }
}
