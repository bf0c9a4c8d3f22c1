/*
 * Lets the user pick a tax exemption reason out of two options inside EnterTfnActivity. Taps send
 * an index to SelectionPresenter, and the presenter answers through the OfferConfirmationView
 * methods. Those methods either set which of the two fabs is selected, replace the title text, or
 * pass submit state and the chosen step to the host through TaxExemptionReasonListener. The
 * presenter is attached only between onResume and onPause, and the host must implement the
 * listener interface.
 */
package app.injection.setters

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.offers.OfferConfirmationView
import app.offers.flow.SelectionPresenter
import au.com.afg.offers.R
import au.com.valrevan.banking.offers.view.activity.EnterTfnActivity
import au.com.valrevan.repository.offers.model.OffersFlow
import au.com.valrevan.view.MvpFragment
import au.com.valrevan.widget.SelectFabView
import javax.inject.Inject

class SelectTaxExemptionReasonFragment : MvpFragment(), OffersFlow, OfferConfirmationView {

    @Inject
    lateinit var presenter: SelectionPresenter

    /**
     * Set on attach and nulled on detach; calls made through it while detached are dropped.
     */
    private var listener: TaxExemptionReasonListener? = null

    lateinit var fabSocialSecurity: SelectFabView

    lateinit var fabOtherSecurity: SelectFabView

    lateinit var titleTextView: TextView

    /**
     * Callbacks the host activity must implement to receive submit state and the selected reason.
     */
    interface TaxExemptionReasonListener {
        fun setSubmitEnabled(isEnabled: Boolean)
        fun onReasonSelected(index: Int)
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_select_tax_exemption_reason, group, false)
        fabSocialSecurity = view.findViewById(R.id.fab_social_security)
        fabOtherSecurity = view.findViewById(R.id.fab_other_security_benefits)
        titleTextView = view.findViewById(R.id.txt_title)

        // 1 = other security benefits, 0 = social security
        view.findViewById<View>(R.id.layout_other_security).setOnClickListener {
            presenter.onItemSelected(1)
        }
        view.findViewById<View>(R.id.layout_social_security).setOnClickListener {
            presenter.onItemSelected(0)
        }
        return view
    }

    /**
     * The cast throws ClassCastException when the host is not EnterTfnActivity.
     */
    fun injectDependencies(context: Context) {
        (context as EnterTfnActivity).component.openTfnResult(this)
    }

    override fun onAttachToContext(context: Context) {
        injectDependencies(context)
        super.onAttachToContext(context)
        try {
            listener = context as TaxExemptionReasonListener
        } catch (e: ClassCastException) {
            // Rethrows with a message naming the interface the host activity must implement.
            throw ClassCastException("Make sure your parent activity implements${TaxExemptionReasonListener::class.java.simpleName}")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onResume() {
        super.onResume()
        presenter.onAttach(this)
    }

    override fun onPause() {
        super.onPause()
        presenter.onDetach()
    }

    override fun onClickNext() {
        // The host's next action is passed to the presenter as a continue click.
        presenter.onContinueClicked()
    }

    override fun setConfirmEnabled(enabled: Boolean) {
        listener?.setSubmitEnabled(enabled)
    }

    override fun showStep(step: Int) {
        // The step number from the presenter is handed to the host as the selected reason index.
        listener?.onReasonSelected(step)
    }

    override fun showConfirmationError(title: String) {
        // The given text replaces the screen title.
        titleTextView.text = title
    }

    override fun hideConfirmation() {
        // Only the other-security fab ends up selected, so the two options stay mutually
        // exclusive.
        fabOtherSecurity.setStateSelected(true)
        fabSocialSecurity.setStateSelected(false)
    }

    override fun showCancelDialog() {
        // The reverse of hideConfirmation: only the social-security fab ends up selected.
        fabOtherSecurity.setStateSelected(false)
        fabSocialSecurity.setStateSelected(true)
    }
}
