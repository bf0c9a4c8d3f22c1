/*
 * Drives the mobile-number verification step of a two-factor flow as the view for an injected
 * BaseMobileVerificationPresenter, with subclasses supplying presenter setup through
 * initPresenter. Args.create packs the token, number and questions into a Bundle that
 * onAttachToContext unpacks into a TwoFaQuestionsFactory before the base attach runs. The
 * presenter is attached in onResume and detached in onPause, so its view callbacks only land while
 * the fragment is resumed. Taps either go straight to the presenter or out through the nextClicks
 * subject, and completion or back is reported to the parent's TwoFaResultListener.
 */
package app.twofa.inject

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.intent.dialFromActivity
import app.twofa.presenter.BaseMobileVerificationPresenter
import app.twofa.view.MfaRequestView
import au.com.valrevan.repository.mfa.model.MfaRequestResult
import au.com.valrevan.repository.twoFa.model.TwoFaQuestion
import au.com.valrevan.view.AlertDialogFactory
import au.com.valrevan.view.MvpFragment
import app.util.toArrayList
import javax.inject.Inject
import resource.ids.R
import twofa.factory.TwoFaQuestionsFactory
import twofa2.TwoFaResultListener

abstract class RegisterMobileFragment : MvpFragment(), MfaRequestView {
    companion object Args {
        /**
         * The keys here must match the ones read in onAttachToContext; the question list is copied
         * to an ArrayList because putSerializable needs a Serializable value, and a null rsaToken
         * is stored as null.
         */
        fun create(rsaToken: String?, mobileNumber: String, questions: List<TwoFaQuestion>) = Bundle().apply {
            putString("rsa_token", rsaToken)
            putString("mobile_number", mobileNumber)
            putSerializable("questions", questions.toArrayList())
        }
    }

    lateinit var txtMobileDescription: TextView
    lateinit var txtMobileChanged: TextView
    @Inject lateinit var mRegisterMobilePresenter: BaseMobileVerificationPresenter

    private var listener: TwoFaResultListener? = null
    /**
     * Backs resendEnabledStream; each Next tap pushes true into it.
     */
    private val nextClicks = reactive.subject.PublishSubject.create<Boolean>()
    /**
     * Backs requestResults and starts at MfaRequestResult.Pending until something pushes a newer
     * result.
     */
    val mfaResults = reactive.subject.BehaviorSubject.createDefault<MfaRequestResult>(MfaRequestResult.Pending)

    abstract fun initPresenter(twoFaFactory: TwoFaQuestionsFactory)

    @Suppress("UNCHECKED_CAST")
    override fun onAttachToContext(context: Context) {
        // rsaToken may be absent and is passed on as null, while a missing mobile number or a
        // questions value that is missing or not a List fails attach with IllegalStateException.
        val rsaToken = requireArguments().getString("rsa_token")
        val mobile = requireArguments().getString("mobile_number") ?: throw IllegalStateException("mobile_number can not be null")
        val questionList = (requireArguments().getSerializable("questions") as? List<TwoFaQuestion>) ?: throw IllegalStateException("questions can not be null")

        // The subclass gets the factory before super.onAttachToContext runs, so presenter setup
        // happens ahead of the base class's attach logic.
        initPresenter(TwoFaQuestionsFactory(rsaToken, mobile, questionList))
        super.onAttachToContext(context)

        try {
            // Only parentFragment is cast; a parent that does not implement TwoFaResultListener
            // turns attach into a ClassCastException naming the interface.
            listener = parentFragment as TwoFaResultListener
        } catch (e: ClassCastException) {
            throw ClassCastException("Make sure your parent fragment/activity implements " +
                    TwoFaResultListener::class.java.simpleName)
        }
    }

    // Opens the dialer with the customer support number
    override fun onRequestCancelled() {
        val supportNumber = resources.getString(R.string.customer_support_number)
        activity?.dialFromActivity(supportNumber)
    }

    override fun showPhoneNumber(mobileChanged: String) {
        txtMobileChanged.text = mobileChanged
    }

    /**
     * The hint text replaces the description line rather than showing a separate error view.
     */
    override fun showRequestError(mobileHint: String) {
        txtMobileDescription.text = mobileHint
    }

    /**
     * One shared progress dialog on the host activity; finishRequest and dismissRequest both close
     * it the same way.
     */
    fun showLoading() {
        requireBaseActivity.showProgressDialog()
    }

    override fun finishRequest() {
        requireBaseActivity.hideProgressDialog()
    }

    override fun dismissRequest() {
        requireBaseActivity.hideProgressDialog()
    }

    override fun onResume() {
        super.onResume()
        mRegisterMobilePresenter.onAttach(this)
    }

    override fun onPause() {
        super.onPause()
        mRegisterMobilePresenter.onDetach()
    }

    override fun onDetach() {
        super.onDetach()
        // After detach the ?. calls in onRequestComplete and goBack become no-ops.
        listener = null
    }

    /**
     * Wired to taps on the changed-number text, not to the Next button.
     */
    fun submitMobile() {
        mRegisterMobilePresenter.onPrimaryClicked()
    }

    override fun setResendTimer(seconds: Int) {
        // The dialog cannot be cancelled, so the OK button is the only way out; it dismisses first
        // and then calls onSecondaryClicked.
        AlertDialogFactory.createDialogBuilder(requireActivity())
                .setMessage(getResourceString(seconds))
                .setPositiveButton(R.string.ok) { dialog, _ ->
                    dialog.dismiss()
                    mRegisterMobilePresenter.onSecondaryClicked()
                }
                .setCancelable(false)
                .create()
                .show()
    }

    /**
     * Returns the same subject instance on every call, so all subscribers see the same tap stream.
     */
    override fun resendEnabledStream(): reactive.subject.PublishSubject<Boolean> = nextClicks

    override fun requestResults(): reactive.subject.BehaviorSubject<MfaRequestResult> = mfaResults

    override fun onRequestComplete() {
        listener?.onVerified()
    }

    /**
     * The lateinit views are only assigned here, so any view callback that arrives before
     * onCreateView throws UninitializedPropertyAccessException.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_register_mobile, container, false).apply {
                txtMobileDescription = findViewById(R.id.txt_description)
                txtMobileChanged = findViewById(R.id.txt_number_changed)
                findViewById<View>(R.id.btn_next).setOnClickListener {
                    onClickNext()
                }
                findViewById<View>(R.id.btn_back).setOnClickListener {
                    goBack()
                }
                findViewById<View>(R.id.txt_number_changed).setOnClickListener {
                    submitMobile()
                }
            }

    fun onClickNext() {
        nextClicks.onNext(true)
    }

    /**
     * Back does not pop anything itself; the parent decides what dismissal means.
     */
    fun goBack() {
        listener?.onDismissed()
    }
}
