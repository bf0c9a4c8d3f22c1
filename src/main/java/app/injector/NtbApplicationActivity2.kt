/*
 * Base activity for the account-opening flow that hosts step fragments in the R.id.fragment
 * container and hands navigation to an abstract presenter supplied by subclasses. Subclasses must
 * inject in setupComponent, expose presenter, and do their own work in beforeClose. Closing first
 * asks the presenter for the APPLICATION_FINISHED step, then finishes the activity and routes by
 * CloseAction. The submit response survives recreation through the saved-state bundle under one
 * key.
 */
package app.injector

import accountopening.ApplicationStep
import accountopening.CloseAction
import accountopening.OnboardingView
import accountopening.StepNavigator
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.bindings.BaseNtbFragment
import app.bindings.ErrorStatusFragment
import app.ntb.presenter.NtbFlowPresenter
import app.ntb.status.OverlayFragment
import app.ntb.status.OverlayFragment.Companion.dismissExisting
import app.ui.binding.NtbApplicationBinding
import au.com.afg.ntb.R
import au.com.valrevan.banking.bos.view.activity.ChooseProductTypeActivity
import au.com.valrevan.banking.ntb.view.activity.ExistingCustomerApplicationActivity
import au.com.valrevan.banking.ntb.view.activity.ResumeApplicationActivity
import au.com.valrevan.launch.view.activity.WelcomeActivity
import au.com.valrevan.repository.ntb.model.NtbSubmitApplicationResponse
import au.com.valrevan.view.BaseActivity
import au.com.valrevan.widget.ToastHelper
import flow.Step2
import javax.inject.Inject
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single

abstract class NtbApplicationActivity2 : BaseActivity(), ApplicationFlowView, OnboardingView {

    @Inject
    internal lateinit var stepNavigator: StepNavigator

    @Inject
    lateinit var uiScheduler: Scheduler

    /**
     * Written in onApplicationSubmitted, saved in onSaveInstanceState and read back in onCreate.
     */
    private var submitResponse: NtbSubmitApplicationResponse? = null
    /**
     * Not written to the bundle, so after recreation it reads false until onApplicationSubmitted
     * runs again.
     */
    private var submitted: Boolean = false

    /**
     * Stays NOT_FOUND until a subclass calls setCurrentStep, and is read through stepInfo.
     */
    private var currentStep: Step2 = ApplicationStep.NOT_FOUND

    override fun showSnackBarMessage(message: String, type: ToastHelper.ToastType, duration: Int) {
        showSnackBar(message, type, duration)
    }

    protected fun setCurrentStep(step: Step2) {
        currentStep = step
    }

    override fun openDashboard() {
        dismissExisting()
    }

    override fun getStepState(): Single<ApplicationStep> {
        return presenter.observeFirstStep()
    }

    override fun getSubmitApplicationResponse(): NtbSubmitApplicationResponse? {
        return submitResponse
    }

    override fun applyWindowStyle() {
        applyWindowTint()
    }

    override fun onApplicationSubmitted(response: NtbSubmitApplicationResponse, isSubmitted: Boolean) {
        submitResponse = response
        submitted = isSubmitted
    }

    /**
     * After the base call, activityLauncher is bound to this activity again.
     */
    override fun finishActivity(requestCode: Int) {
        super.finishActivity(requestCode)
        activityLauncher.bindActivity(this)
    }

    @SuppressLint("CheckResult")
    override fun close(closeType: CloseAction) {
        // beforeClose runs before the finished-step navigation is subscribed. doFinally runs after
        // either completion or error, so the activity is finished and routed even when that
        // navigation fails, and the failure is only logged. observeOn keeps the routing on
        // uiScheduler.
        beforeClose()
        getStepView(ApplicationStep.APPLICATION_FINISHED)
                .observeOn(uiScheduler)
                .doFinally { navigateAfterClose(this, closeType) }
                .subscribe({ this.ignoreCompletion() }, { timber.log.Timber.e(it) })
    }

    private fun navigateAfterClose(activity: NtbApplicationActivity2, closeType: CloseAction) {
        activity.finish()
        // The activity is finished before the next screen starts. For example,
        // CLOSE_AND_RESUME_APPLICATION opens ResumeApplicationActivity with CLEAR_TOP and
        // SINGLE_TOP, so an existing instance in the task is reused rather than stacked. Any other
        // action opens WelcomeActivity, except from ExistingCustomerApplicationActivity, which
        // only finishes.
        when (closeType) {
            CloseAction.CLOSE_AND_OPEN_NEW_APPLICATION -> {
                val intent = Intent(activity, ChooseProductTypeActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                activity.startActivity(intent)
            }
            CloseAction.CLOSE_AND_RESUME_APPLICATION -> {
                val intent = Intent(activity, ResumeApplicationActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                activity.startActivity(intent)
            }
            else -> {
                if (activity is ExistingCustomerApplicationActivity) {
                    // existing customers stay where they are
                    return
                }
                val intent = Intent(activity, WelcomeActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                activity.startActivity(intent)
            }
        }
    }

    abstract fun beforeClose()

    /**
     * Back presses never reach the default handling here. A terminated BaseNtbFragment or a
     * cancellable OverlayFragment on top makes the press a no-op, and every other case, including
     * an empty fragment list, calls refresh, which asks the presenter to subscribeErrors.
     */
    override fun onBackPressed() {
        if (supportFragmentManager.fragments.size > 0) {
            val fragments: MutableList<Fragment> = supportFragmentManager.fragments
            val fragment = fragments.lastOrNull()
            if (fragment is BaseNtbFragment && fragment.isTerminated()) {
                return
            }

            val fragments2: MutableList<Fragment> = supportFragmentManager.fragments
            val fragment2 = fragments2.lastOrNull()
            if (fragment2 is OverlayFragment && fragment2.isCancellable()) {
                return
            }
        }
        this.refresh()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must come first, because presenter is used straight after.
        setupComponent()

        // The saved response is read before presenter state is restored and before super.onCreate,
        // and a missing bundle or a value of another type leaves the field null.
        val payload = savedInstanceState?.getSerializable(SUBMIT_RESPONSE_KEY)
        if (payload is NtbSubmitApplicationResponse) {
            submitResponse = payload
        }

        presenter.restoreInstanceState(savedInstanceState)
        super.onCreate(savedInstanceState)
        // The binding is inflated only after super.onCreate, so it must not be read before then.
        binding = NtbApplicationBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    abstract fun setupComponent()

    private fun ignoreCompletion() {

    }

    override fun onPause() {
        super.onPause()
        currentFocus?.clearFocus()

        presenter.onDetach()
    }

    public override fun onResume() {
        super.onResume()
        currentFocus?.requestFocus()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        presenter.saveInstanceState(outState)

        outState.putSerializable(SUBMIT_RESPONSE_KEY, submitResponse)
    }

    /**
     * A non-null fragment replaces the container content and is tagged and back-stacked under the
     * step name, for example NOT_FOUND. A null fragment only removes the current one without a
     * back-stack entry. If the container is also empty, the commit changes nothing.
     */
    protected fun replaceStep(fragment: Fragment?, newStep: ApplicationStep) {
        val t = supportFragmentManager.beginTransaction()
        t.setReorderingAllowed(true)
        if (fragment != null) {
            t.replace(R.id.fragment, fragment, newStep.name)
                .addToBackStack(newStep.name)
        } else {
            val old = supportFragmentManager.findFragmentById(R.id.fragment)
            if (old != null) {
                t.remove(old)
            }
        }
        t.commit()
    }

    override fun showNotFoundStep() {
        timber.log.Timber.e("Cannot found a step")
        replaceStep(ErrorStatusFragment(), ApplicationStep.NOT_FOUND)
    }

    override fun refresh() {
        presenter.subscribeErrors()
    }

    override val stepInfo: Step2
        get() = currentStep

    override fun getStepView(stepKey: ApplicationStep): Completable {
        return presenter.navigateToStep(stepKey)
    }

    abstract val presenter: NtbFlowPresenter<out ApplicationFlowView>

    protected fun getResponse(): NtbSubmitApplicationResponse? {
        return submitResponse
    }

    protected fun wasSubmitted(): Boolean {
        return submitted
    }

    lateinit var binding: NtbApplicationBinding

    companion object {
        /**
         * The same key is used to save and restore submitResponse.
         */
        private const val SUBMIT_RESPONSE_KEY = "submit_response"
    }
}
