/*
 * Abstract MVP fragment for a push-notification MFA challenge. It wires its buttons and a call-us
 * link to a SupportContactPresenter and serves as that presenter's MfaReviewView. View calls map
 * onto this screen: an input error shows the verify-another-way link, the loading calls go to the
 * host's PushNotificationListener, and showMessage dials the number. The presenter is attached in
 * onResume and detached in onPause.
 */
package app.mfa.push

import android.content.Context
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.intent.dialFromActivity
import app.mfa2.SupportContactPresenter
import app.text.span.PhoneClickSpan
import app.text.span.SpanHighlighter
import app.theme.ColorRes
import app.util.getThemeColor
import au.com.valrevan.mfa.databinding.FragmentMfaChallangePushNotificationBinding
import au.com.valrevan.utils.viewBindingLifeCycleAwareProperty
import au.com.valrevan.view.MvpFragment
import au.com.valrevan.view.hide
import au.com.valrevan.view.show
import javax.inject.Inject
import mfa.MfaReviewView
import ui.resourceids.R

abstract class PushNotificationChallengeFragment : MvpFragment(), MfaReviewView {

    @Inject
    lateinit var presenter: SupportContactPresenter

    /**
     * Subclasses must set presenter here. It runs before super.onAttachToContext.
     */
    abstract fun injectDependencies()

    private var listener: PushNotificationListener? = null
    private var binding by viewBindingLifeCycleAwareProperty<FragmentMfaChallangePushNotificationBinding>()

    private fun onPrimaryButtonClicked(view: View) {
        presenter.onHelpChatClicked()
    }

    private fun onVerifyAnotherWayClicked(view: View) {
        presenter.onHelpPhoneClicked()
    }

    override fun showInputError() {
        binding.txtVerifyAnotherWay.show()
    }

    override fun clearInput() {
        binding.txtVerifyAnotherWay.hide()
    }

    /**
     * Loading start becomes a resend request to the host; if the fragment is detached, the null
     * listener makes this do nothing.
     */
    override fun showLoading() {
        listener?.onResendRequested()
    }

    /**
     * Loading end becomes a dismiss request to the host.
     */
    override fun hideLoading() {
        listener?.onDismiss()
    }

    override fun showMessage(phoneNumber: String) {
        requireActivity().dialFromActivity(phoneNumber)
    }

    override fun onAttachToContext(context: Context) {
        injectDependencies()
        super.onAttachToContext(context)

        try {
            // The host activity must implement PushNotificationListener. If it doesn't, attaching
            // throws a ClassCastException that names the interface.
            listener = activity as PushNotificationListener
        } catch (e: ClassCastException) {
            throw ClassCastException(
                "Make sure your parent fragment/activity implements${PushNotificationListener::class.java.simpleName}"
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMfaChallangePushNotificationBinding.inflate(inflater)
        // The description carries a link-coloured PhoneClickSpan with an empty number and the
        // call-us text. A tap on it asks the presenter to load the support label and does not use
        // a number.
        binding.txtDescription.text = SpanHighlighter.highlightAll(
            getString(R.string.mfa_push_verification_description),
            PhoneClickSpan(
                requireContext().getThemeColor(ColorRes.colorLink),
                "",
                getString(R.string.mfa_push_verification_call_us),
                object : PhoneClickSpan.OnPhoneClickListener {
                    override fun onPhoneClicked(number: String) {
                        presenter.loadSupportLabel()
                    }
                },
                false
            )
        )
        // Without this movement method, taps would not reach the span's click handler.
        binding.txtDescription.movementMethod = LinkMovementMethod.getInstance()

        binding.txtVerifyAnotherWay.setOnClickListener { onVerifyAnotherWayClicked(it) }
        binding.btnPrimary.setOnClickListener { onPrimaryButtonClicked(it) }

        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        // Clearing the listener makes later calls to it do nothing, through the safe calls.
        listener = null
    }

    override fun onPause() {
        super.onPause()
        presenter.onDetach()
    }

    override fun onResume() {
        super.onResume()
        presenter.onAttach(this)
    }
}
