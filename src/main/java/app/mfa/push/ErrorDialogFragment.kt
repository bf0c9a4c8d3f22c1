/*
 * Shows an error as a bottom sheet with retry and dismiss buttons, and passes both choices to the
 * host context through the nested Listener. The listener is captured in onAttach only when the
 * context implements Listener. Otherwise it stays null, and every button press and cancel is
 * ignored without any error. Cancelling the sheet also counts as a dismiss request, so the host
 * gets the same callback whether the user taps the dismiss button, presses back or taps outside.
 */
package app.mfa.push

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import common.R as CommonR
import res.R

class ErrorDialogFragment : BottomSheetDialogFragment() {

    override fun getTheme(): Int = CommonR.style.BottomSheetDialogTheme

    /** Holder activities must implement this interface to receive events. */
    interface Listener {
        fun onRetryRequested()
        fun onDismissRequested()
    }

    /**
     * Null until onAttach, and also null whenever the attaching context does not implement
     * Listener.
     */
    private var listener: Listener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            listener = context as? Listener
        } catch (castException: ClassCastException) {
            throw ClassCastException("$activity must implement ${Listener::class.java.simpleName}")
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        listener?.onDismissRequested()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_mfa_error_dialog, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        view.findViewById<View>(R.id.retry_button).setOnClickListener {
            listener?.onRetryRequested()
        }
        view.findViewById<View>(R.id.dismiss_button).setOnClickListener {
            listener?.onDismissRequested()
        }
        // The message is the mfa_error_message template, with the shared contact number string
        // filled in as its only argument.
        view.findViewById<TextView>(R.id.message_text).text = getString(
            R.string.mfa_error_message,
            getString(CommonR.string.contact_number)
        )
    }

}
