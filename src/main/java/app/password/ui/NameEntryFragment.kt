/*
 * An abstract fragment for entering a name, wired like a small MVP view. The layout's text field
 * is limited by note filters, and the message is formatted from string resources. Next clicks go
 * to an injected NamePresenter, which reads the text through getName. The presenter is attached
 * only between onResume and onPause, and dependencies must be injected by the subclass before the
 * base attach logic runs.
 */
package app.password.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.common.InputFilterFactory
import app.onboarding2.NamePresenter
import app.util.KeyboardHelper
import au.com.valrevan.view.MvpFragment
import navigation.NextClickListener
import javax.inject.Inject
import recover.view.NameEntryView
import resource.ids.R

abstract class NameEntryFragment : MvpFragment(),
    NextClickListener,
    NameEntryView {

    @Inject
    lateinit var presenter: NamePresenter

    lateinit var edt: EditText
    lateinit var txtMessage: TextView

    /**
     * This is called from onAttachToContext ahead of super, and it must populate presenter.
     */
    abstract fun injectDependencies(context: Context)

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              bundle: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_last_name, container, false)
        edt = view.findViewById(R.id.edt_last_name)
        txtMessage = view.findViewById(R.id.txt_details_mac_message)

        var nameLabel = view.resources.getString(R.string.message_argument)
        // The message is formatted with an argument taken from a separate string resource.
        txtMessage.text = view.resources.getString(R.string.last_name_message, nameLabel)
        // These filters override any input filters set in the layout XML.
        edt.filters = InputFilterFactory.getNoteFilters()
        return view
    }

    override fun showWarning(message: String) {
        showErrorDialog(null, message)
    }

    override fun showHint(name: String) {
        edt.setText(name)
    }

    override fun getName(): String {
        // The presenter pulls the current text through this during submit.
        return edt.text.toString()
    }

    override fun navigateToStep(i: Int) {
        edt.setSelection(i)
    }

    override fun onConfirm() {
        KeyboardHelper.showKeyboard(requireActivity(), edt)
    }

    override fun onBack() {
        edt.requestFocus()
    }

    override fun onAttachToContext(context: Context) {
        injectDependencies(context)
        super.onAttachToContext(context)
    }

    override fun onClickNext() {
        // The presenter only responds to the view while it is attached in onResume.
        presenter.submit()
    }

    override fun onPause() {
        super.onPause()
        // Detaching on pause stops presenter callbacks from reaching a paused fragment, and
        // onResume attaches it again.
        presenter.onDetach()
    }

    override fun onResume() {
        super.onResume()
        presenter.onAttach(this)
    }
}
