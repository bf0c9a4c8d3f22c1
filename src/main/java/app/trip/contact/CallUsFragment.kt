/*
 * Shows a call-us screen whose body text is built from a phone number the presenter supplies, and
 * whose button forwards clicks to the presenter. Dependencies are injected on attach, before the
 * superclass hook runs. The presenter holds this view only between onResume and onPause, so its
 * callbacks reach the UI only while the fragment is resumed.
 */
package app.trip.contact

import android.content.Context
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.intent.dialFromActivity
import app.trip.presenter.SupportPresenter
import app.trip.ui.TripMessageView
import au.com.afg.trip.R
import au.com.valrevan.banking.trip.view.activity.TripPlannerActivity
import javax.inject.Inject

class CallUsFragment : BaseTripFragment(), TripMessageView {
    @Inject
    lateinit var presenter: SupportPresenter
    lateinit var txtContent: TextView

    /**
     * The host must be TripPlannerActivity; any other host makes this cast throw
     * ClassCastException.
     */
    fun injectDependencies(context: Context) {
        (context as TripPlannerActivity).requireComponent().injectCallUs(this)
    }

    /**
     * Injection runs first so presenter is set before super.onAttachToContext executes.
     */
    override fun onAttachToContext(context: Context) {
        injectDependencies(context)
        super.onAttachToContext(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_trip_call_us, container, false)
        txtContent = view.findViewById(R.id.txt_content)
        view.findViewById<View>(R.id.btn_call_us)
            .setOnClickListener {
                presenter.onContactUsClicked()
            }
        return view
    }

    override fun onPause() {
        super.onPause()
        presenter.onDetach()
    }

    override fun onResume() {
        super.onResume()
        presenter.onAttach(this)
    }

    /**
     * Formats the number into the string resource and parses the result as HTML, so markup in the
     * resource is rendered.
     */
    override fun showInfo(phoneNumber: String) {
        txtContent.text =
            Html.fromHtml(
                getString(R.string.sanctioned_countries_call_us, phoneNumber)
            )
    }

    /**
     * Opens the dialer with the number through the host activity; nothing happens when the
     * fragment has no activity.
     */
    override fun showWarning(phoneNumber: String) {
        activity?.dialFromActivity(phoneNumber)
    }
}
