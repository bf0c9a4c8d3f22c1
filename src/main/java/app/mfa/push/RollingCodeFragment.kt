/*
 * Takes a rolling code typed into an SmsCodeView and hands submission to an injected presenter.
 * Dismiss and setInputText go to the host's PushNotificationListenerBasic. The submit button only
 * calls presenter.submit(), and the entered code is read through getInputText. Each edit the code
 * view reports is pushed into codeSubject. The presenter and the code view's listener are attached
 * in onResume and cleared in onPause. The host listener is held from attach until detach.
 */
package app.mfa.push

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import au.com.valrevan.authentication.view.SmsCodeView
import au.com.valrevan.utils.viewBindingLifeCycleAwareProperty
import au.com.valrevan.view.MvpFragment
import databinding.MfaRollingCodeBinding
import javax.inject.Inject
import mfa.MfaTextInputView
import app.mfa2.ChallengePreferenceBasePresenter
import app.util.setNonEmptyText
import app.util.setVisibleIf

abstract class RollingCodeFragment : MvpFragment(), MfaTextInputView, SmsCodeView.SmsCodeListener {

    @Inject lateinit var presenter: ChallengePreferenceBasePresenter
    /**
     * A BehaviorSubject keeps the most recent value, so a later subscriber starts from the last
     * edit.
     */
    private val codeSubject = reactive.subject.BehaviorSubject.create<String>()

    private var binding by viewBindingLifeCycleAwareProperty<MfaRollingCodeBinding>()
    private var listener: PushNotificationListenerBasic? = null

    /*
    MfaTextInputView
     */
    override fun clearInput() {
        // clearInput hides the change-challenge layout and showInputError shows it. Neither method
        // changes the typed code.
        binding.layoutChangeChallenge.setVisibleIf(false)
    }

    override fun showInputError() {
        binding.layoutChangeChallenge.setVisibleIf(true)
    }

    /**
     * Passes an empty string to setNonEmptyText for the error view, then hands the given string to
     * the host listener's showError.
     */
    override fun setInputText(code: String) {
        binding.mfaErrorTextView.setNonEmptyText("")
        listener?.showError(code)
    }

    fun showError(errorText: String) {
        binding.mfaErrorTextView.setNonEmptyText(errorText)
    }

    override fun getInputText() =
        binding.smsCodeView.smsCode

    override fun showLoading() {
        binding.smsCodeView.hideKeyboard()
    }

    override fun hideLoading() {
        binding.smsCodeView.requestFirstFocus()
    }

    /*
    Util and lifecycle
     */
    abstract fun injectDependencies()

    override fun onAttachToContext(context: Context) {
        injectDependencies()
        super.onAttachToContext(context)
        try {
            // Attach fails with a ClassCastException that names PushNotificationListenerBasic when
            // the host activity does not implement it.
            listener = (activity as PushNotificationListenerBasic)
        } catch (e: ClassCastException) {
            throw ClassCastException(
                "Make sure your parent fragment/activity implements${PushNotificationListenerBasic::class.java.simpleName}"
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = MfaRollingCodeBinding.inflate(inflater)

        binding.dismissButton.setOnClickListener {
            listener?.onDismiss()
        }
        binding.submitButton.setOnClickListener {
            presenter.submit()
        }
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onPause() {
        super.onPause()
        presenter.onDetach()
        // Clearing the code view's listener stops onSmsCodeChanged from firing while the fragment
        // is not resumed. onResume sets the listener again.
        binding.smsCodeView.listener = null
    }

    override fun onResume() {
        super.onResume()
        presenter.onAttach(this)
        binding.smsCodeView.listener = this
    }

    override fun onSmsCodeChanged(smsCode: String) {
        codeSubject.onNext(smsCode)
    }
}
