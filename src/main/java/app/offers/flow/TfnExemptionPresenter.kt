package app.offers.flow

import analytics.AnalyticsTracker
import app.offers.OfferConfirmationView
import au.com.valrevan.repository.offers.model.TfnProperties
import io.reactivex.Scheduler

/**
 * Presenter of the tax exemption reasons: 0 is social security, 1 other security benefits. The
 * reason picked is marked on the view and handed on as the step when continue is clicked. The
 * constructor takes what TfnInteractorFactory gives every TFN presenter.
 */
class TfnExemptionPresenter(
        analytics: AnalyticsTracker,
        scheduler: Scheduler,
        tfnProperties: TfnProperties
) : SelectionPresenter() {

    // Null until a reason is picked, so continue does nothing before that.
    private var selectedIndex: Int? = null

    override fun onAttach(view: OfferConfirmationView) {
        super.onAttach(view)
        showSelection(view)
    }

    override fun onItemSelected(index: Int) {
        selectedIndex = index
        view?.let { showSelection(it) }
    }

    override fun onContinueClicked() {
        selectedIndex?.let { view?.showStep(it) }
    }

    private fun showSelection(view: OfferConfirmationView) {
        when (selectedIndex) {
            0 -> view.showCancelDialog()
            1 -> view.hideConfirmation()
        }
        view.setConfirmEnabled(selectedIndex != null)
    }
}
