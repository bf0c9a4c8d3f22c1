/*
 * Shows an SMS code entry view, a send-SMS text and three countdown labels for the injected
 * presenter. Code edits arrive through the SmsCodeListener callback and are pushed into the pin
 * stream; the listener is set in onResume and cleared in onPause alongside presenter attach and
 * detach, so no codes are streamed while paused. The presenter drives the screen back through
 * visibility, enabled-state, text and countdown setters, and ends the flow by launching an intent
 * and finishing the activity after a delay.
 */
package app.password.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import au.com.valrevan.authentication.view.SmsCodeView
import au.com.valrevan.view.MvpFragment
import au.com.valrevan.view.showRecoverErrorDialog
import auth.errors.ErrorMessage
import javax.inject.Inject
import navigation.NextClickListener
import io.reactivex.Observable
import app.onboarding2.RecoverPasswordPresenterBase
import reactive.subject.BehaviorSubject
import recover.view.PinEntryView
import recover.view.RecoverContract
import resource.ids.R
import app.util.setVisibleIf

abstract class SmsCodeFragment : MvpFragment(), NextClickListener, PinEntryView, SmsCodeView.SmsCodeListener {
    @Inject lateinit var presenter: RecoverPasswordPresenterBase

    lateinit var txtMessage: TextView
    lateinit var txtSendSms: TextView
    lateinit var txtSmsLabel1: TextView
    lateinit var txtSmsLabel2: TextView
    lateinit var txtSmsLabel3: TextView

    lateinit var smsCodeView: SmsCodeView
    override fun getPinStream(): Observable<String> = codeSubject
    /**
     * Created without a default, so the pin stream emits nothing until the first code change.
     */
    private val codeSubject = BehaviorSubject.create<String>()
    /**
     * Reads the current code straight from the view, apart from the stream.
     */
    override fun getPin(): String = smsCodeView.smsCode

    abstract fun inject(context: Context)
    override fun onAttachToContext(context: Context) {
        inject(context)
        super.onAttachToContext(context)
    }

    override fun onClickNext() = presenter.onClickNext()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_sms_code, container, false)
        txtMessage = view.findViewById(R.id.details_sms_code_message)
        txtSendSms = view.findViewById(R.id.txt_send_sms)
        txtSmsLabel1 = view.findViewById(R.id.txt_send_sms_1)
        txtSmsLabel2 = view.findViewById(R.id.txt_send_sms_2)
        txtSmsLabel3 = view.findViewById(R.id.txt_send_sms_3)

        smsCodeView = view.findViewById(R.id.sms_code)
        // Tapping the send-SMS text calls the presenter's loadCountryOptions.
        txtSendSms.setOnClickListener { presenter.loadCountryOptions() }

        return view
    }

    override fun onSmsCodeChanged(smsCode: String) { codeSubject.onNext(smsCode) }

    override fun onPause() {
        super.onPause()
        presenter.onDetach()
        // Cleared after detach so later code changes no longer reach codeSubject.
        smsCodeView.listener = null
    }

    override fun onResume() {
        super.onResume()
        presenter.onAttach(this)
        smsCodeView.listener = this
    }

    override fun onConfirm() = smsCodeView.hideKeyboard()
    override fun onBack() = smsCodeView.requestFirstFocus()

    override fun onFlowComplete() {
        // do nothing
    }

    override fun showHint(message: String) {
        txtMessage.text = message
    }

    /**
     * Toggles the send-SMS text's visibility, not its enabled state.
     */
    override fun setEnabled3(visible: Boolean) = txtSendSms.setVisibleIf(visible)

    override fun setLoading(loading: Boolean) {
        // The send-SMS text is enabled exactly when loading is true.
        txtSendSms.isEnabled = loading
    }

    /**
     * Fills the entry view with the given code.
     */
    override fun showWarning(smsCode: String) { smsCodeView.smsCode = smsCode }

    override fun showTitle(message: String) = showErrorDialog(null, message)

    /**
     * Launches the intent from createMacIntent with a scene transition, then finishes the activity
     * via finishDelayed(2000).
     */
    override fun showInfo(mac: String) {
        val intent = createMacIntent(mac)
        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity())
        ContextCompat.startActivity(requireActivity(), intent, options.toBundle())
        requireBaseActivity.finishDelayed(2000)
    }

    open fun createMacIntent(mac: String): Intent = TODO()

    abstract fun createRecoverIntent(error: ErrorMessage): Intent

    override fun showErrorDialog(data: RecoverContract.RecoverErrorDialogData) {
        // Uses the recover dialog, passing canCloseFlow as its action flag.
        requireBaseActivity.showRecoverErrorDialog(data.title, data.message, action = data.canCloseFlow)
    }

    override fun openScreen(error: ErrorMessage) {
        val intent = createRecoverIntent(error)
        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity())
        ContextCompat.startActivity(requireActivity(), intent, options.toBundle())
        requireBaseActivity.finishDelayed(2000)
    }

    /**
     * All three labels share one visibility flag; the countdown text is set even when hidden, so 5
     * seconds shows 00:05.
     */
    override fun setStatus(visible: Boolean, warningSeconds: Int) {
        txtSmsLabel1.setVisibleIf(visible)
        txtSmsLabel2.setVisibleIf(visible)
        txtSmsLabel3.setVisibleIf(visible)
        txtSmsLabel3.text = warningSeconds.formatCountdown()
    }

    override fun showMessage(msg: String) {
        Toast.makeText(activity, msg, Toast.LENGTH_LONG).show()
    }
}
