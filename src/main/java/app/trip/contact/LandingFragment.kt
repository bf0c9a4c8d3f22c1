/*
 * Landing screen with a static layout. Its only dynamic behaviour is a progress dialog the
 * presenter toggles: showRetry shows it and showEmptyState hides it. Dependencies are injected on
 * attach, and the presenter holds this view only between onResume and onPause.
 */
package app.trip.contact

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.trip.presenter.ItineraryPresenter
import app.trip.ui.EmptyStateView
import au.com.afg.trip.R
import au.com.valrevan.banking.trip.view.activity.TripPlannerActivity
import javax.inject.Inject

class LandingFragment : BaseTripFragment(), EmptyStateView {
    @Inject
    lateinit var presenter: ItineraryPresenter

    /**
     * Only hides the progress dialog; the layout is left as inflated.
     */
    override fun showEmptyState() {
        hideProgressDialog()
    }

    /**
     * Inject dependencies
     */
    fun injectDependencies(context: Context) {
        (context as TripPlannerActivity).requireComponent().injectLanding(this)
    }

    /**
     * Shows the progress dialog; nothing else on screen changes.
     */
    override fun showRetry() {
        showProgressDialog()
    }

    override fun onAttachToContext(context: Context) {
        injectDependencies(context)
        super.onAttachToContext(context)
    }

    /**
     * No view references are kept, because no callback here touches the layout.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_trip_landing, container, false)

    override fun onPause() {
        super.onPause()
        presenter.onDetach()
    }

    override fun onResume() {
        super.onResume()
        presenter.onAttach(this)
    }
}
