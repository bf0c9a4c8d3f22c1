/*
 * An abstract fragment that shows a single text field with an explanatory message and hands
 * submission to an injected presenter. The presenter is attached in onResume and detached in
 * onPause, so it can only drive this view while the fragment is resumed. When Next is clicked, the
 * presenter is asked to submit, and it reads the field back through getInput. Its feedback comes
 * back through showWarning, showHint and the focus callbacks.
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
import app.onboarding2.PasswordSubmitPresenter
import app.util.KeyboardHelper
import au.com.valrevan.view.MvpFragment
import navigation.NextClickListener
import javax.inject.Inject
import recover.view.ValueEntryView
import resource.ids.R

abstract class MacEntryFragment : MvpFragment(),
    NextClickListener,
    ValueEntryView {

    @Inject
    lateinit var presenter: PasswordSubmitPresenter

    lateinit var edtMac: EditText
    lateinit var txtMessage: TextView

    /**
     * Subclasses must set presenter here. It runs before super.onAttachToContext, so the presenter
     * exists before any lifecycle callback uses it.
     */
    abstract fun injectDependencies(context: Context)

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              bundle: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_mac, container, false)
        edtMac = view.findViewById(R.id.edt_mac)
        txtMessage = view.findViewById(R.id.txt_details_mac_message)

        var macLabel = view.resources.getString(R.string.message_argument)
        // The message resource takes a format argument, which is itself loaded from a second
        // string resource.
        txtMessage.text = view.resources.getString(R.string.mac_message, macLabel)

        edtMac = view.findViewById(R.id.edt_mac)
        txtMessage = view.findViewById(R.id.txt_details_mac_message)

        // Assigning filters replaces any filters declared in the layout.
        edtMac.filters = InputFilterFactory.getDescriptionFilters()
        return view
    }

    override fun getInput(): String {
        // This is read only when asked for, so the value reflects whatever is typed at submit
        // time.
        return edtMac.text.toString()
    }

    override fun showWarning(message: String) {
        showErrorDialog(null, message)
    }

    override fun onConfirm() {
        KeyboardHelper.showKeyboard(requireActivity(), edtMac)
    }

    override fun onBack() {
        edtMac.requestFocus()
    }

    override fun showHint(mac: String) {
        edtMac.setText(mac)
    }

    override fun onAttachToContext(context: Context) {
        injectDependencies(context)
        super.onAttachToContext(context)
    }

    override fun onClickNext() {
        // Submission goes through the presenter, which reads the input back via getInput.
        presenter.submitPassword()
    }

    override fun onPause() {
        super.onPause()
        // Detaching here pairs with the attach in onResume, so the presenter holds no reference to
        // the view while it is paused.
        presenter.onDetach()
    }

    override fun onResume() {
        super.onResume()
        presenter.onAttach(this)
    }

    override fun showErrorRes(i: Int) {
        edtMac.setSelection(i)
    }
}
