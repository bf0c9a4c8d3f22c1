/*
 * Shows an error screen. Its title, message and cancelable flag travel in the arguments bundle
 * built by newInstance. The try-again callback is set afterwards through setTryAgainListener and
 * is kept only in a field of that instance. Try again goes back one step and then runs the
 * callback, while close finishes the host activity.
 */
package app.inject.fields

import android.app.Dialog
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import au.com.afg.R
import au.com.valrevan.utils.viewBindingLifeCycleAwareProperty
import app.resources.BaseFragment
import app.util.getThemeColor
import ui.qrsuccess.QrGenerateErrorDialogBinding

class QrErrorDialog : BaseFragment() {
    /**
     * This field is not saved in the arguments or in saved state. An instance the system rebuilds
     * therefore has no callback, and try again then only goes back.
     */
    private var tryAgainListener: (() -> Unit)? = null
    private var binding: QrGenerateErrorDialogBinding by viewBindingLifeCycleAwareProperty()

    fun setTryAgainListener(tryAgainListener: () -> Unit) {
        this.tryAgainListener = tryAgainListener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = QrGenerateErrorDialogBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.tryAgainButton.setOnClickListener {
            // Goes back first and then runs the callback. With no callback set, the click only
            // goes back.
            activity?.onBackPressed()
            tryAgainListener?.invoke()
        }
        with(binding.closeDialogImagebutton) {
            setOnClickListener { activity?.finish() }
            setColorFilter(
                requireContext().getThemeColor(R.attr.icon_color_on_toolbar),
                PorterDuff.Mode.SRC_IN
            )
        }
        setUpErrorText()
        // A missing flag counts as cancelable.
        isCancelable = arguments?.getBoolean("cancellable") ?: true
    }

    /**
     * A missing or empty title or message hides its text view with GONE, so no blank gap is left.
     * For example, an empty title with a message shows only the body.
     */
    private fun setUpErrorText() {
        val title = arguments?.getString("title") ?: ""
        val message = arguments?.getString("message") ?: ""

        binding.apply {
            errorHeaderTextView.text = title
            errorHeaderTextView.visibility = if (title.isNotEmpty()) View.VISIBLE else View.GONE

            errorBodyTextView.text = message
            errorBodyTextView.visibility = if (message.isNotEmpty()) View.VISIBLE else View.GONE
        }
    }

    companion object {
        /**
         * These keys must match the ones read in setUpErrorText and onViewCreated.
         */
        fun newInstance(title: String, message: String, cancellable: Boolean): QrErrorDialog {
            val fragment = QrErrorDialog()
            val args = Bundle().apply {
                putString("title", title)
                putString("message", message)
                putBoolean("cancellable", cancellable)
            }
            fragment.arguments = args
            return fragment
        }
    }
}
