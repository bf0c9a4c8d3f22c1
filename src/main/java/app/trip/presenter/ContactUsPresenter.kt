/*
 * Records a screen view once, when the presenter is constructed. It then shows the support phone
 * number from SupportContactSource as info each time a view attaches, and as a warning when
 * contact us is clicked.
 */
package app.trip.presenter

import analytics.AnalyticsScreenView
import analytics.AnalyticsTracker
import app.trip.ui.TripMessageView
import contact.SupportContactSource

/**
 * Shows the support contact number on a [TripMessageView].
 */
class ContactUsPresenter(
        analytics: AnalyticsTracker,
        private val supportRepository: SupportContactSource
) : SupportPresenter() {

    init {
        analytics.trackScreenView(AnalyticsScreenView("trip_planner_contact_us"))
    }

    private fun supportText(): String {
        return supportRepository.getPhoneNumber()
    }

    override fun onContactUsClicked() {
        // If no view is attached, so that view is null, the safe call skips the warning and the
        // click does nothing.
        view?.showWarning(supportText())
    }

    override fun onAttach(view: TripMessageView) {
        super.onAttach(view)
        view.showInfo(supportText())
    }
}
