package au.com.valrevan.banking.bos.view.activity

import android.content.Intent
import app.di6.AppComponentProvider
import au.com.valrevan.banking.ntb.view.activity.NtbOnBoardingActivity
import au.com.valrevan.banking.ntb.view.activity.ResumeApplicationActivity
import au.com.valrevan.repository.ntb.model.NtbApplication
import base.BaseApplicationActivity
import accountopening.ApplicationStep
import contract.BosApplicationView
import data.NtbRepositoryModule
import di.BosApplicationComponent
import di.BosApplicationModule
import di.DaggerBosApplicationComponent
import fragments.CreateApplicationFragment
import fragments.CreateLoginFragment
import fragments.CustomerLookupFragment
import fragments.ExistingCustomerQuestionFragment
import app.bindings.OpenAccountFragment
import fragments.OverseasTaxCountriesFragment
import fragments.OverseasTaxTinFragment
import app.bindings.PersonalDetailsFragment
import app.bindings.ProductOfferFragment
import fragments.SecondApplicantInviteFragment
import fragments.SubmitApplicationFragment
import app.bindings.VerifyIdentityFragment
import presenter.BosApplicationPresenter
import questions.BusinessAddressLookupFragment
import questions.BusinessAssociateDetailsFragment
import questions.BusinessDetailsConfirmFragment
import questions.BusinessEligibilityFragment
import questions.BusinessNameSearchFragment
import questions.BusinessTfnFragment
import questions.QuestionFragment
import app.session.NtbSessionManager
import app.core.SessionListener
import support.SessionListeners
import javax.inject.Inject

/**
 * Hosts the account application flow, showing one fragment per ApplicationStep.
 */
class BosApplicationActivity : BaseApplicationActivity(), BosApplicationView {
    lateinit var component: BosApplicationComponent
        private set

    @Inject
    override lateinit var presenter: BosApplicationPresenter

    @Inject
    lateinit var ntbSessionManager: NtbSessionManager

    private val sessionListener: SessionListener by lazy {
        // Lazy, so addListener and removeListener always get the same instance. presenter is read
        // only when the check runs, after injection.
        SessionListeners.create(this) { presenter.isSessionActive() }
    }

    /**
     * Read from the intent on every access; null if the extra is missing or is not an
     * NtbApplication.
     */
    private val ntbApplication: NtbApplication?
        get() = intent.getSerializableExtra("application") as? NtbApplication

    override fun showResumeApplication() {
        navigator.launch(this, Intent(this, ResumeApplicationActivity::class.java))
    }

    override fun showSteps(paymentSteps: List<ApplicationStep>) {
        // The step that j_2.V picks from the list becomes the current step before any fragments
        // are shown.
        setCurrentStep(paymentSteps.last())
        // Returns to the step if it is already on the back stack, otherwise shows every step in order
        if (!stepBackStack.popTo(paymentSteps.last().name, 0)) {
            // Every step in the list is handled in order, so each one may push its own fragment.
            for (step in paymentSteps) {
                when (step) {
                    // A start step, an unknown step and any step not listed here all send the user
                    // back to the beginning.
                    ApplicationStep.APPLICATION_START -> startOver()
                    ApplicationStep.APPLICATION_FINISHED -> finish()
                    ApplicationStep.NOT_FOUND -> startOver()
                    ApplicationStep.PRODUCT_OFFER -> showStep(ProductOfferFragment().withStep(step), step)
                    ApplicationStep.CREATE_LOGIN -> showStep(CreateLoginFragment().withStep(step), step)
                    ApplicationStep.SECOND_APPLICANT_CREATE_LOGIN -> showStep(CreateLoginFragment().withStep(step), step)
                    ApplicationStep.ENTER_PERSONAL_DETAILS -> showStep(PersonalDetailsFragment().withStep(step), step)
                    ApplicationStep.SECOND_APPLICANT_ENTER_PERSONAL_DETAILS -> showStep(PersonalDetailsFragment().withStep(step), step)
                    ApplicationStep.VERIFY_IDENTITY -> showStep(VerifyIdentityFragment().withStep(step), step)
                    ApplicationStep.SECOND_APPLICANT_VERIFY_IDENTITY -> showStep(VerifyIdentityFragment().withStep(step), step)
                    ApplicationStep.CREATE_APPLICATION -> showStep(CreateApplicationFragment().withStep(step), step)
                    ApplicationStep.SECOND_APPLICANT_REFRESH_APPLICATION -> showStep(CreateApplicationFragment().withStep(step), step)
                    ApplicationStep.EMPLOYMENT_STATUS -> showStep(QuestionFragment().withStep(step), step)
                    ApplicationStep.SECOND_APPLICANT_EMPLOYMENT_STATUS -> showStep(QuestionFragment().withStep(step), step)
                    ApplicationStep.WORK_TYPE -> showStep(QuestionFragment().withStep(step), step)
                    ApplicationStep.SECOND_APPLICANT_WORK_TYPE -> showStep(QuestionFragment().withStep(step), step)
                    ApplicationStep.HOW_TO_ACCUMULATE -> showStep(QuestionFragment().withStep(step), step)
                    ApplicationStep.SECOND_APPLICANT_HOW_TO_ACCUMULATE -> showStep(QuestionFragment().withStep(step), step)
                    ApplicationStep.OVERSEAS_TAX_RESIDENT -> showStep(QuestionFragment().withStep(step), step)
                    ApplicationStep.SECOND_APPLICANT_OVERSEAS_TAX_RESIDENT -> showStep(QuestionFragment().withStep(step), step)
                    // This fragment is set up with forStep, not withStep.
                    ApplicationStep.OVERSEAS_TAX_RESIDENT_COUNTRIES -> showStep(OverseasTaxCountriesFragment().forStep(step), step)
                    ApplicationStep.SECOND_APPLICANT_OVERSEAS_TAX_RESIDENT_COUNTRIES -> showStep(OverseasTaxCountriesFragment().forStep(step), step)
                    ApplicationStep.OVERSEAS_TAX_RESIDENT_TIN -> showStep(OverseasTaxTinFragment().withStep(step), step)
                    ApplicationStep.SECOND_APPLICANT_OVERSEAS_TAX_RESIDENT_TIN -> showStep(OverseasTaxTinFragment().withStep(step), step)
                    ApplicationStep.BUSINESS_ENTITY_NAME_SEARCH -> showStep(BusinessNameSearchFragment().withStep(step), step)
                    ApplicationStep.BUSINESS_ENTITY_ELIGIBILITY_CHECK -> showStep(BusinessEligibilityFragment().withStep(step), step)
                    ApplicationStep.BUSINESS_ENTITY_DETAILS_CONFIRM -> showStep(BusinessDetailsConfirmFragment().withStep(step), step)
                    ApplicationStep.BUSINESS_SOLE_TRADER_PRINCIPAL_PLACE_OF_BUSINESS -> showStep(QuestionFragment().withStep(step), step)
                    ApplicationStep.BUSINESS_SOLE_TRADER_PRINCIPAL_PLACE_OF_BUSINESS_LOOKUP -> showStep(BusinessAddressLookupFragment().withStep(step), step)
                    ApplicationStep.BUSINESS_ENTITY_WHAT_INDUSTRY -> showStep(QuestionFragment().withStep(step), step)
                    ApplicationStep.BUSINESS_ENTITY_WHAT_IS_MAIN_BUSINESS -> showStep(QuestionFragment().withStep(step), step)
                    ApplicationStep.BUSINESS_ENTITY_ACCOUNT_FUNDING -> showStep(QuestionFragment().withStep(step), step)
                    ApplicationStep.BUSINESS_ENTITY_WEALTH_ACCUMULATED -> showStep(QuestionFragment().withStep(step), step)
                    ApplicationStep.BUSINESS_ENTITY_ACCOUNT_USAGE -> showStep(QuestionFragment().withStep(step), step)
                    ApplicationStep.BUSINESS_ENTER_TFN -> showStep(BusinessTfnFragment().withStep(step), step)
                    ApplicationStep.BUSINESS_ASSOCIATE_DETAILS -> showStep(BusinessAssociateDetailsFragment().withStep(step), step)
                    ApplicationStep.BUSINESS_ENTITY_TAX_STATUS -> showStep(QuestionFragment().withStep(step), step)
                    ApplicationStep.BUSINESS_OVERSEAS_TAX_RESIDENT -> showStep(QuestionFragment().withStep(step), step)
                    ApplicationStep.ARE_THEY_MAC_CUSTOMER -> showStep(ExistingCustomerQuestionFragment().withStep(step), step)
                    ApplicationStep.LOOK_CUSTOMER_UP -> showStep(CustomerLookupFragment().withStep(step), step)
                    // These three steps share one fragment, which gets the exact step.
                    ApplicationStep.HOW_TO_COMPLETE_SECOND_APPLICANT,
                    ApplicationStep.INVITE_NEW,
                    ApplicationStep.COMPLETE_TOGETHER -> showStep(SecondApplicantInviteFragment().withStep(step), step)
                    ApplicationStep.OPEN_ACCOUNT -> showStep(OpenAccountFragment().withStep(step), step)
                    ApplicationStep.SUBMIT_APPLICATION -> showStep(SubmitApplicationFragment().withStep(step), step)
                    ApplicationStep.CREATE_PIN -> {
                        // Clears this task's activities before onboarding starts, so Back cannot
                        // return into the application.
                        finishAffinity()
                        navigator.launch(this, NtbOnBoardingActivity.newIntent(this))
                    }
                    else -> startOver()
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        ntbSessionManager.removeListener(sessionListener)
    }

    override fun onResume() {
        super.onResume()
        // The presenter is attached again on every resume, not just once.
        presenter.onAttach(this)
        // Registered only while resumed, and removed in onPause and onTearDown.
        ntbSessionManager.addListener(sessionListener)
    }

    override fun injectDependencies() {
        // An explicit applicationId extra wins over the id of the serialized application; both may
        // be null.
        val applicationId = intent.getSerializableExtra("applicationId") as? String
        component = DaggerBosApplicationComponent.builder()
            .appComponent(AppComponentProvider.get(this))
            .bosApplicationModule(BosApplicationModule(applicationId ?: ntbApplication?.id, ntbApplication))
            .ntbRepositoryModule(NtbRepositoryModule())
            .build()
        // Fills presenter and ntbSessionManager; they are lateinit, so reading them before this
        // throws.
        component.inject(this)
    }

    override fun onTearDown() {
        ntbSessionManager.removeListener(sessionListener)
    }
}
