/*
 * Base fragment for the two-factor start screen that wires an injected presenter to a simple view
 * and reports progress to a parent fragment. On attach it reads the status and RSA token from its
 * arguments, has the subclass build and inject a route factory, then binds the parent as a
 * TwoFaStepListener. The presenter restores state in onCreate, sees the view only between onResume
 * and onPause, and saves state with the fragment. Request results flow through a BehaviorSubject
 * that subclasses feed.
 */
package app.twofa.inject

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.twofa.R
import twofa.factory.TwoFaRouteFactory
import twofa2.TwoFaStepListener
import app.twofa.presenter.BaseMfaPresenter
import app.twofa.view.MfaDialogView
import au.com.valrevan.lottie.model.LottieHelper
import au.com.valrevan.repository.mfa.model.MfaRequestResult
import au.com.valrevan.view.MvpFragment
import com.airbnb.lottie.LottieAnimationView
import reactive.subject.BehaviorSubject
import javax.inject.Inject

abstract class TwoFaStartFragmentBase : MvpFragment(), MfaDialogView {

    @Inject
    lateinit var mTwoFaStartPresenter: BaseMfaPresenter

    @Inject
    lateinit var lottieHelper: LottieHelper

    lateinit var title: TextView
    lateinit var subTitle: TextView
    lateinit var submitBtn: Button
    lateinit var icon: ImageView
    lateinit var lottieView: LottieAnimationView

    private var listener: TwoFaStepListener? = null
    /**
     * Starts as Pending, so any subscriber gets Pending at once until a real result is pushed;
     * resultStream and getRequestResults return this same subject.
     */
    private val requestResults: BehaviorSubject<MfaRequestResult> = BehaviorSubject.createDefault<MfaRequestResult>(MfaRequestResult.Pending)

    /**
     * The presenter's view calls map onto listener steps; while no parent listener is bound,
     * before attach or after detach, they do nothing.
     */
    override fun showSubmitButton() {
        listener?.onStepStarted()
    }

    override fun hideSubmitButton() {
        listener?.onStepCompleted()
    }

    override fun onDialogDismissed() {
        listener?.onStepFailed()
    }

    override fun showDialogText(txtId: String) {
        subTitle.text = txtId
    }

    override fun setDialogIndex(index: Int) {
        // The Int is taken as a string resource id.
        submitBtn.setText(index)
    }

    override fun resultStream(): BehaviorSubject<MfaRequestResult> {
        return requestResults
    }

    abstract fun createModule(userTwoFaStatus: String, rsaToken: String?): TwoFaRouteFactory

    abstract fun injectModule(twoFaRouteFactory: TwoFaRouteFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // mTwoFaStartPresenter is already set here because injection runs in onAttachToContext,
        // which comes before onCreate.
        mTwoFaStartPresenter.restoreInstanceState(savedInstanceState)
    }

    override fun onAttachToContext(context: Context) {
        val token = requireArguments().getString("rsa_token")
        // A missing status aborts attach; the RSA token may be absent and stays null.
        val status = requireArguments().getString("two_fa_status") ?: throw IllegalStateException("two_fa_status can not be null")
        injectModule(createModule(status, token))
        super.onAttachToContext(context)
        try {
            // The parent fragment, not the activity, must implement TwoFaStepListener; a wrong
            // type is rethrown with a clearer message.
            listener = parentFragment as TwoFaStepListener
        } catch (e: ClassCastException) {
            throw ClassCastException("Make sure your parent fragment/activity implements " + TwoFaStepListener::class.java.simpleName)
        }
    }

    /**
     * Every lateinit view field is assigned here, so setTitle, setIcon and the dialog setters
     * throw if called before the view is created.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_start_two_fa, container, false).apply {
            title = findViewById(R.id.txt_title)
            subTitle = findViewById(R.id.txt_sub_title)
            submitBtn = findViewById(R.id.txt_btn)
            icon = findViewById(R.id.img_security_icon)
            lottieView = findViewById(R.id.lottie)

            // Plug in the submit button click event
            findViewById<View>(R.id.txt_btn).setOnClickListener { onClickNext() }
        }
    }

    override fun setTitle(titleId: Int) {
        title.setText(titleId)
    }

    override fun setIcon(iconId: Int) {
        icon.setImageResource(iconId)
    }

    fun getRequestResults(): BehaviorSubject<MfaRequestResult> {
        return requestResults
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onResume() {
        super.onResume()
        mTwoFaStartPresenter.onAttach(this)
    }

    override fun onPause() {
        super.onPause()
        mTwoFaStartPresenter.onDetach()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mTwoFaStartPresenter.saveInstanceState(outState)
    }

    /**
     * The submit button forwards to the presenter's onCancelClicked.
     */
    fun onClickNext() {
        mTwoFaStartPresenter.onCancelClicked()
    }

    companion object {

        /**
         * Keys must match the ones read in onAttachToContext.
         */
        fun createArguments(
                userTwoFaStatus: String,
                rsaToken: String?
        ) = Bundle().apply {
            putString("rsa_token", rsaToken)
            putString("two_fa_status", userTwoFaStatus)
        }
    }
}
