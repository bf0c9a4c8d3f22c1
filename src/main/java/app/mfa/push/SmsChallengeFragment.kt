/*
 * Takes an SMS code typed into an SmsCodeView and submits it through SmsCodeBasePresenter. The
 * dismiss and secondary buttons, and setInputText, go to the host's PushNotificationErrorListener.
 * showHint opens an OK dialog instead. When the injected ServerEnvironment reports mock,
 * onCreateView prefills a fixed code. The presenter and the code view's listener are active only
 * between onResume and onPause. Each reported edit is pushed into smsCodeSubject.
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
import app.core.ServerEnvironment
import databinding.MfaSmsCodeBinding
import javax.inject.Inject
import mfa.MfaCodeInputView
import app.mfa2.SmsCodeBasePresenter
import app.util.setNonEmptyText
import app.util.setVisibleIf

abstract class SmsChallengeFragment : MvpFragment(), MfaCodeInputView, SmsCodeView.SmsCodeListener {

    /**
     * Set, together with environment, by the subclass's injectDependencies, which runs first in
     * onAttachToContext. Both therefore exist before onCreateView and onResume use them.
     */
    @Inject lateinit var mEnterSmsCodePresenter: SmsCodeBasePresenter
    @Inject
    lateinit var environment: ServerEnvironment
    private val smsCodeSubject = reactive.subject.BehaviorSubject.create<String>()

    private var binding by viewBindingLifeCycleAwareProperty<MfaSmsCodeBinding>()
    private var listener: PushNotificationErrorListener? = null

    /*
    MfaCodeInputView
     */
    override fun clearInput() {
        binding.layoutChangeChallenge.setVisibleIf(false)
    }

    override fun showInputError() {
        binding.layoutChangeChallenge.setVisibleIf(true)
    }

    /**
     * Passes an empty string to setNonEmptyText for the error view, then hands the given string to
     * the host listener's showMessage.
     */
    override fun setInputText(smsCode: String) {
        binding.mfaErrorTextView.setNonEmptyText("")
        listener?.showMessage(smsCode)
    }

    fun showError(errorText: String) {
        binding.mfaErrorTextView.setNonEmptyText(errorText)
    }

    override fun showHint(error: String) {
        // Hints use the base activity's OK dialog with the title "Error", not the inline error
        // text.
        requireBaseActivity.showOkDialog("Error", error)
    }

    override fun getInputText(): String =
        binding.smsCodeView.smsCode

    override fun hideLoading() {
        binding.smsCodeView.requestFirstFocus()
    }

    /**
     * Open so that subclasses can change how a code is placed into the view. The mock prefill in
     * onCreateView goes through this method.
     */
    open fun fillSmsCode(smsCode: String) {
        binding.smsCodeView.smsCode = smsCode
    }

    /*
    Util and lifecycle
     */
    abstract fun injectDependencies()

    override fun onAttachToContext(context: Context) {
        injectDependencies()
        super.onAttachToContext(context)
        try {
            // Attach fails with a ClassCastException that names PushNotificationErrorListener when
            // the host activity does not implement it.
            listener = (activity as PushNotificationErrorListener)
        } catch (e: ClassCastException) {
            throw ClassCastException(
                "Make sure your parent fragment/activity implements${PushNotificationErrorListener::class.java.simpleName}"
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = MfaSmsCodeBinding.inflate(inflater)

        binding.dismissButton.setOnClickListener {
            listener?.onDismiss()
        }
        binding.secondaryActionButton.setOnClickListener {
            listener?.onSecondaryAction()
        }
        binding.submitButton.setOnClickListener {
            mEnterSmsCodePresenter.submit()
        }

        // The prefill runs after the binding is inflated and before the view is returned, so the
        // code is already in place when the presenter attaches in onResume.
        if (environment.isMock) {
            fillSmsCode("123456")
        }

        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onPause() {
        super.onPause()
        mEnterSmsCodePresenter.onDetach()
        // Clearing the code view's listener on pause stops onSmsCodeChanged until onResume sets it
        // again.
        binding.smsCodeView.listener = null
    }

    override fun onResume() {
        super.onResume()
        mEnterSmsCodePresenter.onAttach(this)
        binding.smsCodeView.listener = this
    }

    override fun onSmsCodeChanged(smsCode: String) {
        smsCodeSubject.onNext(smsCode)
    }
}
