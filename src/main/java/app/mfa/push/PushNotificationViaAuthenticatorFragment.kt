/*
 * Inflates the push-via-authenticator layout and forwards its back and retry buttons to the host
 * activity. The host must implement PushNotificationViaAuthenticatorListener, or attaching throws.
 * The listener is held from attach to detach, so clicks after detach do nothing.
 */
package app.mfa.push

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import au.com.valrevan.view.MvpFragment
import ui.resourceids.R

class PushNotificationViaAuthenticatorFragment : MvpFragment() {

    private var listener: PushNotificationViaAuthenticatorListener? = null

    private fun onRetryClicked(view: View) {
        listener?.onRetryRequested()
    }

    private fun onBackClicked(view: View) {
        listener?.onBackRequested()
    }

    override fun onAttachToContext(context: Context) {
        super.onAttachToContext(context)
        try {
            // A failed cast is thrown again with a message that names the required interface.
            listener = activity as PushNotificationViaAuthenticatorListener
        } catch (e: ClassCastException) {
            throw ClassCastException(
                "Make sure your parent fragment/activity implements${PushNotificationViaAuthenticatorListener::class.java.simpleName}"
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with attachToRoot set to false; the container only supplies the layout params.
        val view = inflater.inflate(R.layout.fragment_mfa_push_via_authenticator, container, false)
        view.findViewById<View>(R.id.btn_back).setOnClickListener { onBackClicked(it) }
        view.findViewById<View>(R.id.btn_retry).setOnClickListener { onRetryClicked(it) }
        return view
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }
}
