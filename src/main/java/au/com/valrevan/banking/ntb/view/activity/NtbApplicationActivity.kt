/*
 * Runs the new-to-bank application flow. showSteps turns a list of steps into screens, and
 * first-applicant and second-applicant steps of the same kind share a fragment type.
 * setupComponent builds the Dagger component from the NtbApplication carried in the intent and
 * injects the presenter and token manager. One session listener, whose callback asks the presenter
 * whether the flow is active, is added to the token manager on pause and in beforeClose and
 * removed on resume. It is therefore registered only while the activity is out of the foreground
 * or closing.
 */
package au.com.valrevan.banking.ntb.view.activity

import accountopening.ApplicationStep
import accountopening.OnboardingView
import app.bindings.AccountTypeFragment
import app.bindings.CountrySelectionSheet
import app.bindings.CreateMacLoginFragment
import app.bindings.ExistingApplicantFragment
import app.bindings.MacCustomerFragment
import app.bindings.NewApplicantFragment
import app.bindings.NtbStatusFragment
import app.bindings.OpenAccountFragment
import app.bindings.OverseasTaxDetailsFragment
import app.bindings.PersonalDetailsFragment2
import app.bindings.ProductOfferFragment
import app.bindings.ResumeApplicationFragment
import app.bindings.TfnEntryFragment
import app.bindings.VerifyIdentityFragment
import app.core.NtbTokenManager
import app.core.SessionListener
import app.di5.NtbApplicationModule
import app.di5.NtbComponent
import app.di5.NtbInjector
import app.di5.PresenterFactory
import app.injector.ApplicationCloseView
import app.injector.NtbApplicationActivity2
import app.ntb.presenter.BaseNtbApplicationPresenter
import app.ntb.status.ApplicationStatusFragment
import app.tax.createSessionListener
import au.com.valrevan.repository.ntb.model.NtbApplication
import app.util.getAppComponent
import javax.inject.Inject

class NtbApplicationActivity : NtbApplicationActivity2(), ApplicationCloseView, OnboardingView {

    /**
     * This is set only by the inject call in setupComponent. Both onResume and the session
     * listener's lambda read it.
     */
    @Inject
    override lateinit var presenter: BaseNtbApplicationPresenter

    /**
     * Receives sessionManagerInstance in onPause and beforeClose and has it removed in onResume.
     */
    @Inject
    lateinit var ntbSessionManager: NtbTokenManager
    /**
     * Keeps the built component once it has injected this activity.
     */
    lateinit var usecaseComponent: NtbInjector
    /**
     * lazy builds the listener once, so addListener and removeListener always get the same
     * instance. The lambda reads presenter.isFlowActive() each time it runs, not when the listener
     * is built.
     */
    private val sessionManagerInstance: SessionListener by lazy { createSessionListener { presenter.isFlowActive() } }

    /**
     * As in the existing-customer flow, the list must be non-empty, and its first step becomes the
     * current step before the back stack is checked.
     */
    override fun showSteps(paymentSteps: List<ApplicationStep>) {
        setCurrentStep(paymentSteps.first())
        // Skip adding screens when the first step is already on the back stack
        if (!supportFragmentManager.popBackStackImmediate(paymentSteps.first().name, 0)) {
            for (step in paymentSteps) {
                // This when has no branch for SELECT_ADDRESS, joint-account selection or
                // APPLICATION_SUCCESS, so those steps reach else and show the not-found screen.
                when (step) {
                    ApplicationStep.APPLICATION_START -> showNotFoundStep()
                    ApplicationStep.APPLICATION_FINISHED -> finish()
                    ApplicationStep.NOT_FOUND -> showNotFoundStep()
                    ApplicationStep.PRODUCT_OFFER -> replaceStep(ProductOfferFragment().withFlowStep(step), step)
                    ApplicationStep.CREATE_LOGIN -> replaceStep(CreateMacLoginFragment().withFlowStep(step), step)
                    ApplicationStep.SECOND_APPLICANT_CREATE_LOGIN -> replaceStep(CreateMacLoginFragment().withFlowStep(step), step)
                    // Both applicants' personal details use PersonalDetailsFragment2, and the
                    // instances differ only by the step passed to withFlowStep.
                    ApplicationStep.ENTER_PERSONAL_DETAILS -> replaceStep(PersonalDetailsFragment2().withFlowStep(step), step)
                    ApplicationStep.SECOND_APPLICANT_ENTER_PERSONAL_DETAILS -> replaceStep(PersonalDetailsFragment2().withFlowStep(step), step)
                    ApplicationStep.VERIFY_IDENTITY -> replaceStep(VerifyIdentityFragment().withFlowStep(step), step)
                    ApplicationStep.SECOND_APPLICANT_VERIFY_IDENTITY -> replaceStep(VerifyIdentityFragment().withFlowStep(step), step)
                    ApplicationStep.CREATE_APPLICATION -> replaceStep(ResumeApplicationFragment().withFlowStep(step), step)
                    ApplicationStep.SECOND_APPLICANT_REFRESH_APPLICATION -> replaceStep(ResumeApplicationFragment().withFlowStep(step), step)
                    // Ten steps, five questions for each applicant, share
                    // ApplicationStatusFragment. For example, WORK_TYPE and
                    // SECOND_APPLICANT_WORK_TYPE build the same fragment type with different
                    // steps.
                    ApplicationStep.EMPLOYMENT_STATUS,
                    ApplicationStep.SECOND_APPLICANT_EMPLOYMENT_STATUS,
                    ApplicationStep.WORK_TYPE,
                    ApplicationStep.SECOND_APPLICANT_WORK_TYPE,
                    ApplicationStep.HOW_TO_FUND,
                    ApplicationStep.SECOND_APPLICANT_HOW_TO_FUND,
                    ApplicationStep.HOW_TO_ACCUMULATE,
                    ApplicationStep.SECOND_APPLICANT_HOW_TO_ACCUMULATE,
                    ApplicationStep.WHAT_TO_BE_USED_FOR,
                    ApplicationStep.SECOND_APPLICANT_WHAT_TO_BE_USED_FOR ->
                        replaceStep(ApplicationStatusFragment().withFlowStep(step), step)
                    ApplicationStep.ENTER_TFN -> replaceStep(TfnEntryFragment().withFlowStep(step), step)
                    ApplicationStep.SECOND_APPLICANT_ENTER_TFN -> replaceStep(TfnEntryFragment().withFlowStep(step), step)
                    // The overseas tax residency question also uses ApplicationStatusFragment,
                    // while its country and TIN follow-ups each have their own screen.
                    ApplicationStep.OVERSEAS_TAX_RESIDENT -> replaceStep(ApplicationStatusFragment().withFlowStep(step), step)
                    ApplicationStep.SECOND_APPLICANT_OVERSEAS_TAX_RESIDENT -> replaceStep(ApplicationStatusFragment().withFlowStep(step), step)
                    // The country sheet takes its step through withStep, not withFlowStep.
                    ApplicationStep.OVERSEAS_TAX_RESIDENT_COUNTRIES -> replaceStep(CountrySelectionSheet().withStep(step), step)
                    ApplicationStep.SECOND_APPLICANT_OVERSEAS_TAX_RESIDENT_COUNTRIES -> replaceStep(CountrySelectionSheet().withStep(step), step)
                    ApplicationStep.OVERSEAS_TAX_RESIDENT_TIN -> replaceStep(OverseasTaxDetailsFragment().withFlowStep(step), step)
                    ApplicationStep.SECOND_APPLICANT_OVERSEAS_TAX_RESIDENT_TIN -> replaceStep(OverseasTaxDetailsFragment().withFlowStep(step), step)
                    ApplicationStep.ACCOUNT_TYPE -> replaceStep(AccountTypeFragment().withFlowStep(step), step)
                    ApplicationStep.ARE_THEY_MAC_CUSTOMER -> replaceStep(MacCustomerFragment().withFlowStep(step), step)
                    ApplicationStep.LOOK_CUSTOMER_UP -> replaceStep(ExistingApplicantFragment().withFlowStep(step), step)
                    ApplicationStep.HOW_TO_COMPLETE_SECOND_APPLICANT -> replaceStep(NewApplicantFragment().withFlowStep(step), step)
                    ApplicationStep.OPEN_ACCOUNT -> replaceStep(OpenAccountFragment().withFlowStep(step), step)
                    ApplicationStep.SUBMIT_APPLICATION -> replaceStep(NtbStatusFragment().withFlowStep(step), step)
                    // finishAffinity ends this task's application screens before onboarding is
                    // launched, so they are not left beneath it.
                    ApplicationStep.CREATE_PIN -> {
                        finishAffinity()
                        activityLauncher.startActivity(this, NtbOnBoardingActivity.createIntent(this))
                    }
                    else -> showNotFoundStep()
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Registering on pause means the token manager holds the listener while the activity is in
        // the background.
        ntbSessionManager.addListener(sessionManagerInstance)
    }

    override fun onResume() {
        super.onResume()
        presenter.onAttach(this)
        // Removal comes after onAttach. The instance removed is the lazily built one added in
        // onPause or beforeClose.
        ntbSessionManager.removeListener(sessionManagerInstance)
    }

    override fun beforeClose() {
        // Closing registers the same listener that pausing does.
        ntbSessionManager.addListener(sessionManagerInstance)
    }

    override fun setupComponent() {
        // intentApplication is read here, so a missing or mistyped extra reaches
        // NtbApplicationModule as null. The apply block injects presenter and ntbSessionManager.
        usecaseComponent = NtbComponent.builder()
                .setDependencies(getAppComponent())
                .setAppModule(NtbApplicationModule(intentApplication))
                .setServiceModule(PresenterFactory())
                .build()
                .apply { injectNtbApplicationActivity(this@NtbApplicationActivity) }
    }

    /**
     * Because this is a get() property, the intent extra is read and cast on every access. It
     * gives null when the extra is absent or is not an NtbApplication.
     */
    private val intentApplication: NtbApplication? get() = intent.getSerializableExtra("application") as? NtbApplication
}
