/*
 * Shows a single email field for the injected presenter, which reads it through getSelectedName
 * and fills it through showTitle. Next submits to the presenter, and results come back as dialogs,
 * a toast, or a subclass-built intent started with a scene transition, after which the hosting
 * activity is finished with finishDelayed(2000). The presenter is attached in onResume and
 * detached in onPause.
 */
package app.password.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import au.com.valrevan.view.MvpFragment
import app.common.InputFilterFactory
import auth.errors.ErrorMessage
import javax.inject.Inject
import navigation.NextClickListener
import app.onboarding2.EmailPresenter
import recover.view.RecoverContract
import recover.view.RecoverView
import resource.ids.R
import app.util.KeyboardHelper

abstract class EmailFragment : MvpFragment(), NextClickListener, RecoverView {
    @Inject lateinit var presenter: EmailPresenter

    lateinit var edt: EditText
    lateinit var txtMessage: TextView
    override fun showTitle(email: String) { edt.setText(email) }
    override fun showWarning(message: String) = showErrorDialog(null, message)

    abstract fun createEmailIntent(email: String): Intent
    /**
     * Starts the subclass-built email intent with a scene transition, then schedules the hosting
     * activity to finish via finishDelayed(2000).
     */
    override fun showInfo(email: String) {
        val intent = createEmailIntent(email)

        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity())
        ContextCompat.startActivity(requireActivity(), intent, options.toBundle())
        requireBaseActivity.finishDelayed(2000)
    }

    abstract fun createRecoverIntent(error: ErrorMessage): Intent

    /**
     * Shows only the title and message from the dialog data.
     */
    override fun showErrorDialog(data: RecoverContract.RecoverErrorDialogData) {
        showErrorDialog(data.title, data.message)
    }

    /**
     * Same launch-and-finish sequence as showInfo, with the intent built from the error by the
     * subclass.
     */
    override fun openScreen(error: ErrorMessage) {
        val intent = createRecoverIntent(error)

        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity())
        ContextCompat.startActivity(requireActivity(), intent, options.toBundle())
        requireBaseActivity.finishDelayed(2000)
    }

    abstract fun inject(context: Context)
    /**
     * inject must run before the base attach so presenter is set by the time onResume attaches it.
     */
    override fun onAttachToContext(context: Context) {
        inject(context)

        super.onAttachToContext(context)
    }

    override fun onClickNext() = presenter.submit()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_email, container, false)

        edt = view.findViewById(R.id.edt_email)
        txtMessage = view.findViewById(R.id.txt_message)

        txtMessage.text = view.resources.getString(R.string.recover_details_message, view.resources.getString(R.string.recover_details_message_arg))

        edt.filters = InputFilterFactory.getDescriptionFilters()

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

    override fun getSelectedName(): String = edt.text.toString()
    /**
     * showErrorRes moves the email cursor to the given index; it shows no text.
     */
    override fun showErrorRes(errorRes: Int) { edt.setSelection(errorRes) }
    /**
     * onConfirm opens the keyboard on the field and onBack focuses it.
     */
    override fun onConfirm() = KeyboardHelper.showKeyboard(requireActivity(), edt)
    override fun onBack() { edt.requestFocus() }

    override fun showMessage(msg: String) {
        Toast.makeText(activity, msg, Toast.LENGTH_LONG).show()
    }

    override fun onFlowComplete() {
        // do nothing
    }
}
