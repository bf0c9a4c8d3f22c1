/*
 * Shows a confirmation dialog whose body text includes the customer support number, and passes the
 * user's confirm or cancel choice to the hosting context through Listener before dismissing
 * itself. The listener is captured on attach and cleared on detach, so clicks only reach the host
 * while the fragment is attached.
 */
package au.com.valrevan.account.view.fragment

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import app.resources.BaseFragment
import au.com.afg.R
import au.com.valrevan.view.AlertDialogFactory
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

class OverlimitConsentDialogFragment : BaseFragment() {

    @BindView(R.id.txt_body)
    lateinit var overlimitBody: TextView

    private var listener: Listener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = requireActivity()
        val dialog = AlertDialogFactory.createDialog(activity)
        val inflater = LayoutInflater.from(activity)
        val inflate = inflater.inflate(R.layout.fragment_overlimit_consent_withdrawn_confirmation, null, false)
        // Binding has to happen before the body text is set, because overlimitBody is assigned
        // only by this bind call against the inflated view.
        ButterKnife.bind(this, inflate)
        overlimitBody.text = getString(R.string.acc_details_overlimit_body, getString(R.string.customer_support_number_cr))
        dialog.setView(inflate)
        return dialog.create()
    }

    override fun onAttachToContext(context: Context) {
        super.onAttachToContext(context)

        try {
            // The safe cast leaves listener null when the context does not implement Listener, and
            // the click handlers then only dismiss the dialog.
            listener = context as? Listener
        } catch (cce: ClassCastException) {
            throw ClassCastException("$activity must implement ${Listener::class.java.simpleName}")
        }
    }

    /**
     * The listener is notified before dismiss, so the host handles the choice while this dialog is
     * still attached.
     */
    @OnClick(R.id.btn_cancel)
    fun onClickCancel() {
        listener?.onCancelClicked()
        dismiss()
    }

    @OnClick(R.id.btn_confirm)
    fun onClickConfirm() {
        listener?.onConfirmClicked()
        dismiss()
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    interface Listener {
        fun onConfirmClicked()
        fun onCancelClicked()
    }

    companion object {
        fun newInstance(): OverlimitConsentDialogFragment {
            val args = Bundle()
            val fragment = OverlimitConsentDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
