/*
 * Records a screen view once, at construction. On attach it reads the trip's current value and
 * shows the names of its extreme-risk countries together with the total number of selected
 * countries.
 */
package app.trip.presenter

import analytics.AnalyticsScreenView
import analytics.AnalyticsTracker
import app.trip.ui.TripItemListView
import au.com.valrevan.repository.trip.model.Trip
import reactive.subject.BehaviorSubject

/**
 * Lists the extremely risky countries selected for the trip, together with the number of selected countries.
 */
class RiskyCountriesPresenter(
        analytics: AnalyticsTracker,
        private val trip: BehaviorSubject<Trip>
) : TripCountriesPresenter() {

    init {
        analytics.trackScreenView(AnalyticsScreenView("trip_planner_cant_set_up"))
    }


    override fun onAttach(view: TripItemListView) {
        super.onAttach(view)

        // If the trip or its selected countries are null, the list is empty. For example, 5
        // selected with 2 extreme risk gives 2 names.
        val riskCountries = trip.value?.selectedCountries?.filter { it.isExtremeRisk }?.map { it.displayName }.orEmpty()
        // Counts every selected country, not just the risky ones, and falls back to 0 when there
        // is no trip or list. In the example above the total shown is 5.
        val totalCount = trip.value?.selectedCountries?.size ?: 0
        view.showItems(riskCountries, totalCount)
    }
}
