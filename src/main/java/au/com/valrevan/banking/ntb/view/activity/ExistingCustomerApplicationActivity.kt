/*
 * Drives the account-opening flow for an existing customer by turning a list of steps passed to
 * showSteps into screens. The Dagger component built in setupComponent fills presenter and
 * bankingAppNavigator, and the presenter is attached again on every resume. Most steps map to a
 * fragment handed to replaceStep. A few steps end this screen instead: one clears the task and
 * starts onboarding, and one builds an offers intent from the submitted account's details in
 * navigateAfterSubmit and then finishes.
 */
package au.com.valrevan.banking.ntb.view.activity

import app.bindings.AccountTypeFragment
import app.bindings.AddressSelectionFragment
import app.bindings.CountrySelectionSheet
import app.bindings.CreateMacLoginFragment
import app.bindings.ExistingAccountFragment
import app.bindings.ExistingApplicantFragment
import app.bindings.MacCustomerFragment
import app.bindings.NewApplicantFragment
import app.bindings.NtbStatusFragment
import app.bindings.OpenAccountFragment
import app.bindings.OverseasTaxDetailsFragment
import app.bindings.PersonalDetailsFragment
import app.bindings.PersonalDetailsFragment2
import app.bindings.ProductOfferFragment
import app.bindings.ResumeApplicationFragment
import app.bindings.SelectJointAccountFragment
import app.bindings.TfnEntryFragment
import app.bindings.VerifyIdentityFragment
import app.di5.ApplicationEventHandler
import app.di5.DaggerApplicationComponent
import app.di5.NtbApplicationIdModule
import app.di5.PresenterFactory
import app.injector.ApplicationStepView
import app.injector.NtbApplicationActivity2
import app.navigation.IntentFactory
import app.ntb.presenter.BaseFlowPresenter
import app.ntb.status.ApplicationStatusFragment
import accountopening.ApplicationStep
import app.util.getAppComponent
import javax.inject.Inject

class ExistingCustomerApplicationActivity : NtbApplicationActivity2(), ApplicationStepView {

    /**
     * This is set only by the inject call in setupComponent. As a lateinit, it throws
     * UninitializedPropertyAccessException if onResume reads it before that call.
     */
    @Inject
    override lateinit var presenter: BaseFlowPresenter

    /**
     * Supplies the offers intent built in navigateAfterSubmit and is injected together with
     * presenter.
     */
    @Inject
    lateinit var bankingAppNavigator: IntentFactory

    /**
     * Holds the built component after it has injected this activity.
     */
    lateinit var component: ApplicationEventHandler

    /**
     * The list must not be empty, because first() throws NoSuchElementException on an empty list.
     * The first step becomes the current step whether the back stack is unwound or new screens are
     * added.
     */
    override fun showSteps(paymentSteps: List<ApplicationStep>) {
        setCurrentStep(paymentSteps.first())
        // Skip adding screens when the first step is already on the back stack
        if (!supportFragmentManager.popBackStackImmediate(paymentSteps.first().name, 0)) {
            // Steps are handled in list order. For example, ACCOUNT_TYPE followed by
            // ARE_THEY_MAC_CUSTOMER passes AccountTypeFragment to replaceStep first and
            // MacCustomerFragment second.
            for (step in paymentSteps) {
                when (step) {
                    // A start step gets no screen of its own here and shows the not-found screen,
                    // as NOT_FOUND and every unlisted step (the else branch) do.
                    ApplicationStep.APPLICATION_START -> showNotFoundStep()
                    // finish() does not break the loop, so any steps after this one are still
                    // handled.
                    ApplicationStep.APPLICATION_FINISHED -> finish()
                    ApplicationStep.NOT_FOUND -> showNotFoundStep()
                    ApplicationStep.PRODUCT_OFFER -> replaceStep(ProductOfferFragment().withFlowStep(step), step)
                    ApplicationStep.ENTER_PERSONAL_DETAILS -> replaceStep(PersonalDetailsFragment().withFlowStep(step), step)
                    ApplicationStep.VERIFY_IDENTITY -> replaceStep(VerifyIdentityFragment().withFlowStep(step), step)
                    ApplicationStep.CREATE_APPLICATION -> replaceStep(ResumeApplicationFragment().withFlowStep(step), step)
                    ApplicationStep.ENTER_TFN -> replaceStep(TfnEntryFragment().withFlowStep(step), step)
                    // These five questions share ApplicationStatusFragment, and the instances
                    // differ only by the step passed to withFlowStep.
                    ApplicationStep.EMPLOYMENT_STATUS, ApplicationStep.WORK_TYPE, ApplicationStep.HOW_TO_FUND, ApplicationStep.HOW_TO_ACCUMULATE, ApplicationStep.WHAT_TO_BE_USED_FOR ->
                        replaceStep(ApplicationStatusFragment().withFlowStep(step), step)

                    ApplicationStep.SELECT_ADDRESS -> replaceStep(AddressSelectionFragment().withFlowStep(step), step)
                    ApplicationStep.ACCOUNT_TYPE -> replaceStep(AccountTypeFragment().withFlowStep(step), step)
                    ApplicationStep.ARE_THEY_MAC_CUSTOMER -> replaceStep(MacCustomerFragment().withFlowStep(step), step)
                    ApplicationStep.DOES_MAC_CUSTOMER_HAS_SAME_JOINT_ACCOUNT -> replaceStep(ExistingAccountFragment().withFlowStep(step), step)
                    ApplicationStep.SELECT_JOINT_ACCOUNT_HOLDER -> replaceStep(SelectJointAccountFragment().withFlowStep(step), step)
                    ApplicationStep.LOOK_CUSTOMER_UP -> replaceStep(ExistingApplicantFragment().withFlowStep(step), step)
                    ApplicationStep.HOW_TO_COMPLETE_SECOND_APPLICANT -> replaceStep(NewApplicantFragment().withFlowStep(step), step)
                    ApplicationStep.SECOND_APPLICANT_CREATE_LOGIN -> replaceStep(CreateMacLoginFragment().withFlowStep(step), step)
                    ApplicationStep.SECOND_APPLICANT_ENTER_PERSONAL_DETAILS -> replaceStep(PersonalDetailsFragment2().withFlowStep(step), step)
                    ApplicationStep.SECOND_APPLICANT_VERIFY_IDENTITY -> replaceStep(VerifyIdentityFragment().withFlowStep(step), step)
                    ApplicationStep.SECOND_APPLICANT_REFRESH_APPLICATION -> replaceStep(ResumeApplicationFragment().withFlowStep(step), step)
                    ApplicationStep.SECOND_APPLICANT_ENTER_TFN -> replaceStep(TfnEntryFragment().withFlowStep(step), step)
                    ApplicationStep.SECOND_APPLICANT_OVERSEAS_TAX_RESIDENT -> replaceStep(ApplicationStatusFragment().withFlowStep(step), step)
                    // The country picker is the only screen here that takes its step through
                    // withStep rather than withFlowStep.
                    ApplicationStep.SECOND_APPLICANT_OVERSEAS_TAX_RESIDENT_COUNTRIES -> replaceStep(CountrySelectionSheet().withStep(step), step)
                    ApplicationStep.SECOND_APPLICANT_OVERSEAS_TAX_RESIDENT_TIN -> replaceStep(OverseasTaxDetailsFragment().withFlowStep(step), step)

                    ApplicationStep.SECOND_APPLICANT_EMPLOYMENT_STATUS,
                    ApplicationStep.SECOND_APPLICANT_WORK_TYPE,
                    ApplicationStep.SECOND_APPLICANT_HOW_TO_FUND,
                    ApplicationStep.SECOND_APPLICANT_HOW_TO_ACCUMULATE,
                    ApplicationStep.SECOND_APPLICANT_WHAT_TO_BE_USED_FOR ->
                        replaceStep(ApplicationStatusFragment().withFlowStep(step), step)

                    ApplicationStep.OPEN_ACCOUNT -> replaceStep(OpenAccountFragment().withFlowStep(step), step)
                    ApplicationStep.SUBMIT_APPLICATION -> replaceStep(NtbStatusFragment().withFlowStep(step), step)
                    // finishAffinity closes this activity and those below it in the task with the
                    // same affinity before onboarding is launched, so back does not lead into the
                    // application flow.
                    ApplicationStep.CREATE_PIN -> {
                        finishAffinity()
                        activityLauncher.startActivity(this, NtbOnBoardingActivity.createIntent(this))
                    }
                    // Only this activity handles the success step; NtbApplicationActivity sends it
                    // to its not-found branch.
                    ApplicationStep.APPLICATION_SUCCESS -> navigateAfterSubmit()
                    else -> showNotFoundStep()
                }
            }
        }
    }

    /**
     * If getResponse() returns null, no intent is built, but finish() still runs, so the flow
     * closes either way.
     */
    private fun navigateAfterSubmit() {
        getResponse()?.let {
            // productId falls back to a fixed product code when the response has none, and
            // submitted comes from wasSubmitted().
            val intent = bankingAppNavigator.createOffersAlertIntent(
                    applicationId = it.resourceId,
                    bsb = it.bsb,
                    accountNumber = it.accountNumber,
                    productId = it.productId ?: "TX001MBLPLT001",
                    submitted = wasSubmitted()
            )
            activityLauncher.startActivity(this, intent)
        }
        finish()
    }

    override fun onResume() {
        super.onResume()
        // Runs after super.onResume on every resume, so the presenter gets this view back each
        // time the activity returns to the foreground.
        presenter.onAttach(this)
    }

    override fun beforeClose() {
        // no-op
    }

    /**
     * as? String yields null when the applicationId extra is missing or is not a String, and
     * NtbApplicationIdModule receives that null. The apply block injects this activity into the
     * built component, which is what assigns presenter and bankingAppNavigator.
     */
    override fun setupComponent() {
        component = DaggerApplicationComponent.builder()
                .setAppDependencies(getAppComponent())
                .setAppModule(NtbApplicationIdModule(intent.getSerializableExtra("applicationId") as? String))
                .setNetworkModule(PresenterFactory())
                .build()
                .apply { inject(this@ExistingCustomerApplicationActivity) }
    }
}
