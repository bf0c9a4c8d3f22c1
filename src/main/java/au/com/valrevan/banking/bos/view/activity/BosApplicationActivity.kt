/*
 * Hosts a multi-screen application flow and shows the screen for each step the presenter sends.
 * setupComponent builds the dependency component from intent extras, then injects the presenter
 * and the NtbTokenManager. showSteps makes the last step current and either pops the back stack to
 * it or runs replaceStep for every step in the list, in order. Each resume attaches the presenter
 * and registers the session listener. onPause and beforeClose remove that same listener again.
 * CREATE_PIN ends the flow by clearing the activity task and starting onboarding, and
 * APPLICATION_FINISHED finishes this activity.
 */
package au.com.valrevan.banking.bos.view.activity

import android.content.Intent
import app.util.getAppComponent
import au.com.valrevan.banking.ntb.view.activity.NtbOnBoardingActivity
import au.com.valrevan.banking.ntb.view.activity.ResumeApplicationActivity
import au.com.valrevan.repository.ntb.model.NtbApplication
import app.injector.NtbApplicationActivity2
import accountopening.ApplicationStep
import app.injector.ApplicationCloseView
import app.di5.PresenterFactory
import app.ntb.inject.ComponentInjector
import app.ntb.inject.NtbModule
import app.ntb.inject.AppComponent
import app.bindings.ResumeApplicationFragment
import app.bindings.CreateMacLoginFragment
import app.bindings.ExistingApplicantFragment
import app.bindings.MacCustomerFragment
import app.bindings.OpenAccountFragment
import app.bindings.CountrySelectionSheet
import app.bindings.OverseasTaxDetailsFragment
import app.bindings.PersonalDetailsFragment2
import app.bindings.ProductOfferFragment
import app.bindings.NewApplicantFragment
import app.bindings.NtbStatusFragment
import app.bindings.VerifyIdentityFragment
import app.ntb.presenter.BaseNtbApplicationPresenter
import app.ntb.status.BusinessAddressFragment
import app.ntb.status.BusinessAssociateFragment
import app.ntb.status.EntityDetailsFragment
import app.ntb.status.BusinessEligibilityCheckFragment
import app.ntb.status.BusinessSearchFragment
import app.ntb.status.TfnDetailsFragment
import app.ntb.status.ApplicationStatusFragment
import app.core.NtbTokenManager
import app.core.SessionListener
import app.tax.createSessionListener
import javax.inject.Inject

class BosApplicationActivity : NtbApplicationActivity2(), ApplicationCloseView {
    /**
     * Assigned only in setupComponent; other classes can read it but never replace it.
     */
    lateinit var component: ComponentInjector
        private set

    /**
     * Filled by component.inject in setupComponent; reading it before injection throws.
     */
    @Inject
    override lateinit var presenter: BaseNtbApplicationPresenter

    @Inject
    lateinit var ntbSessionManager: NtbTokenManager

    /**
     * Lazy creation yields a single instance, so the object added in onResume is the same one
     * removed in onPause and beforeClose; the lambda reads presenter.isFlowActive() whenever
     * createSessionListener calls it, not at creation.
     */
    private val sessionListener: SessionListener by lazy {
        createSessionListener { presenter.isFlowActive() }
    }

    private val ntbApplication: NtbApplication?
        get() = intent.getSerializableExtra("application") as? NtbApplication

    fun showResumeApplication() {
        // Starts the resume screen without finishing this activity.
        activityLauncher.startActivity(this, Intent(this, ResumeApplicationActivity::class.java))
    }

    override fun showSteps(paymentSteps: List<ApplicationStep>) {
        // last() throws NoSuchElementException if the presenter sends an empty list.
        setCurrentStep(paymentSteps.last())
        // Returns to the step if it is already on the back stack, otherwise shows every step in order
        if (!supportFragmentManager.popBackStackImmediate(paymentSteps.last().name, 0)) {
            // For example, with steps [PRODUCT_OFFER, CREATE_LOGIN] and no CREATE_LOGIN back stack
            // entry, ProductOfferFragment is replaced first and CreateMacLoginFragment second, so
            // the last replaceStep call decides what is shown.
            for (step in paymentSteps) {
                when (step) {
                    // APPLICATION_START and NOT_FOUND both lead to the not-found screen.
                    ApplicationStep.APPLICATION_START -> showNotFoundStep()
                    // finish() does not stop the loop; any steps after this one in the list are
                    // still handled.
                    ApplicationStep.APPLICATION_FINISHED -> finish()
                    ApplicationStep.NOT_FOUND -> showNotFoundStep()
                    ApplicationStep.PRODUCT_OFFER -> replaceStep(ProductOfferFragment().withFlowStep(step), step)
                    ApplicationStep.CREATE_LOGIN -> replaceStep(CreateMacLoginFragment().withFlowStep(step), step)
                    // First- and second-applicant steps share a fragment class, and the step
                    // passed through withFlowStep is the only thing that tells them apart.
                    ApplicationStep.SECOND_APPLICANT_CREATE_LOGIN -> replaceStep(CreateMacLoginFragment().withFlowStep(step), step)
                    ApplicationStep.ENTER_PERSONAL_DETAILS -> replaceStep(PersonalDetailsFragment2().withFlowStep(step), step)
                    ApplicationStep.SECOND_APPLICANT_ENTER_PERSONAL_DETAILS -> replaceStep(PersonalDetailsFragment2().withFlowStep(step), step)
                    ApplicationStep.VERIFY_IDENTITY -> replaceStep(VerifyIdentityFragment().withFlowStep(step), step)
                    ApplicationStep.SECOND_APPLICANT_VERIFY_IDENTITY -> replaceStep(VerifyIdentityFragment().withFlowStep(step), step)
                    ApplicationStep.CREATE_APPLICATION -> replaceStep(ResumeApplicationFragment().withFlowStep(step), step)
                    ApplicationStep.SECOND_APPLICANT_REFRESH_APPLICATION -> replaceStep(ResumeApplicationFragment().withFlowStep(step), step)
                    // ApplicationStatusFragment serves many question-style steps, personal and
                    // business, each told apart by its step.
                    ApplicationStep.EMPLOYMENT_STATUS -> replaceStep(ApplicationStatusFragment().withFlowStep(step), step)
                    ApplicationStep.SECOND_APPLICANT_EMPLOYMENT_STATUS -> replaceStep(ApplicationStatusFragment().withFlowStep(step), step)
                    ApplicationStep.WORK_TYPE -> replaceStep(ApplicationStatusFragment().withFlowStep(step), step)
                    ApplicationStep.SECOND_APPLICANT_WORK_TYPE -> replaceStep(ApplicationStatusFragment().withFlowStep(step), step)
                    ApplicationStep.HOW_TO_ACCUMULATE -> replaceStep(ApplicationStatusFragment().withFlowStep(step), step)
                    ApplicationStep.SECOND_APPLICANT_HOW_TO_ACCUMULATE -> replaceStep(ApplicationStatusFragment().withFlowStep(step), step)
                    ApplicationStep.OVERSEAS_TAX_RESIDENT -> replaceStep(ApplicationStatusFragment().withFlowStep(step), step)
                    ApplicationStep.SECOND_APPLICANT_OVERSEAS_TAX_RESIDENT -> replaceStep(ApplicationStatusFragment().withFlowStep(step), step)
                    // This fragment is set up with withStep, not withFlowStep.
                    ApplicationStep.OVERSEAS_TAX_RESIDENT_COUNTRIES -> replaceStep(CountrySelectionSheet().withStep(step), step)
                    ApplicationStep.SECOND_APPLICANT_OVERSEAS_TAX_RESIDENT_COUNTRIES -> replaceStep(CountrySelectionSheet().withStep(step), step)
                    ApplicationStep.OVERSEAS_TAX_RESIDENT_TIN -> replaceStep(OverseasTaxDetailsFragment().withFlowStep(step), step)
                    ApplicationStep.SECOND_APPLICANT_OVERSEAS_TAX_RESIDENT_TIN -> replaceStep(OverseasTaxDetailsFragment().withFlowStep(step), step)
                    ApplicationStep.BUSINESS_ENTITY_NAME_SEARCH -> replaceStep(BusinessSearchFragment().withFlowStep(step), step)
                    ApplicationStep.BUSINESS_ENTITY_ELIGIBILITY_CHECK -> replaceStep(BusinessEligibilityCheckFragment().withFlowStep(step), step)
                    ApplicationStep.BUSINESS_ENTITY_DETAILS_CONFIRM -> replaceStep(EntityDetailsFragment().withFlowStep(step), step)
                    ApplicationStep.BUSINESS_SOLE_TRADER_PRINCIPAL_PLACE_OF_BUSINESS -> replaceStep(ApplicationStatusFragment().withFlowStep(step), step)
                    ApplicationStep.BUSINESS_SOLE_TRADER_PRINCIPAL_PLACE_OF_BUSINESS_LOOKUP -> replaceStep(BusinessAddressFragment().withFlowStep(step), step)
                    ApplicationStep.BUSINESS_ENTITY_WHAT_INDUSTRY -> replaceStep(ApplicationStatusFragment().withFlowStep(step), step)
                    ApplicationStep.BUSINESS_ENTITY_WHAT_IS_MAIN_BUSINESS -> replaceStep(ApplicationStatusFragment().withFlowStep(step), step)
                    ApplicationStep.BUSINESS_ENTITY_ACCOUNT_FUNDING -> replaceStep(ApplicationStatusFragment().withFlowStep(step), step)
                    ApplicationStep.BUSINESS_ENTITY_WEALTH_ACCUMULATED -> replaceStep(ApplicationStatusFragment().withFlowStep(step), step)
                    ApplicationStep.BUSINESS_ENTITY_ACCOUNT_USAGE -> replaceStep(ApplicationStatusFragment().withFlowStep(step), step)
                    ApplicationStep.BUSINESS_ENTER_TFN -> replaceStep(TfnDetailsFragment().withFlowStep(step), step)
                    ApplicationStep.BUSINESS_ASSOCIATE_DETAILS -> replaceStep(BusinessAssociateFragment().withFlowStep(step), step)
                    ApplicationStep.BUSINESS_ENTITY_TAX_STATUS -> replaceStep(ApplicationStatusFragment().withFlowStep(step), step)
                    ApplicationStep.BUSINESS_OVERSEAS_TAX_RESIDENT -> replaceStep(ApplicationStatusFragment().withFlowStep(step), step)
                    ApplicationStep.ARE_THEY_MAC_CUSTOMER -> replaceStep(MacCustomerFragment().withFlowStep(step), step)
                    ApplicationStep.LOOK_CUSTOMER_UP -> replaceStep(ExistingApplicantFragment().withFlowStep(step), step)
                    // These three steps fall through to the same NewApplicantFragment.
                    ApplicationStep.HOW_TO_COMPLETE_SECOND_APPLICANT,
                    ApplicationStep.INVITE_NEW,
                    ApplicationStep.COMPLETE_TOGETHER -> replaceStep(NewApplicantFragment().withFlowStep(step), step)
                    ApplicationStep.OPEN_ACCOUNT -> replaceStep(OpenAccountFragment().withFlowStep(step), step)
                    ApplicationStep.SUBMIT_APPLICATION -> replaceStep(NtbStatusFragment().withFlowStep(step), step)
                    ApplicationStep.CREATE_PIN -> {
                        // finishAffinity closes this activity and the ones below it in the task,
                        // so onboarding starts without the application flow behind it.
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
        // Removing the listener stops session callbacks while the activity is paused.
        ntbSessionManager.removeListener(sessionListener)
    }

    override fun onResume() {
        super.onResume()
        // The presenter is attached on every resume, not just the first.
        presenter.onAttach(this)
        ntbSessionManager.addListener(sessionListener)
    }

    override fun setupComponent() {
        // The applicationId extra takes precedence over the id of the NtbApplication extra. For
        // example, with applicationId absent and an application whose id is "A1", NtbModule gets
        // "A1". With neither extra present it gets null.
        val applicationId = intent.getSerializableExtra("applicationId") as? String
        component = AppComponent.builder()
            .appDependencies(getAppComponent())
            .presenterModule(NtbModule(applicationId ?: ntbApplication?.id, ntbApplication))
            .serviceModule(PresenterFactory())
            .build()
        // Injection fills presenter and ntbSessionManager, which onResume, onPause and beforeClose
        // depend on.
        component.inject(this)
    }

    override fun beforeClose() {
        // Removes the listener before the flow closes, without waiting for onPause.
        ntbSessionManager.removeListener(sessionListener)
    }
}
