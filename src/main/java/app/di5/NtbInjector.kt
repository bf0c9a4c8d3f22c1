package app.di5

import app.ntb.status.ApplicationStatusFragment
import app.bindings.AccountTypeFragment
import app.bindings.AddressSelectionFragment
import app.bindings.CountrySelectionSheet
import app.bindings.CreateMacLoginFragment
import app.bindings.ErrorStatusFragment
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
import au.com.valrevan.banking.ntb.view.activity.NtbApplicationActivity
import au.com.valrevan.banking.ntb.view.activity.ResumeApplicationActivity
import au.com.valrevan.banking.ntb.view.activity.VerifyDeviceActivity

/**
 * These are members-injection entry points for framework-created activities and fragments, which
 * Dagger cannot construct itself. Method names do not follow their parameter types: for example,
 * injectAddressFragment takes NtbStatusFragment and injectSignatureFragment takes
 * PersonalDetailsFragment2. Choose a method by its parameter type when calling it. Every parameter
 * type appears once, so each screen has exactly one entry point. Keep that when adding screens, so
 * that call sites cannot pick the wrong overload.
 */
interface NtbInjector {

    /**
     * Provide an object graph for the [ApplicationStatusFragment]
     */
    fun injectNtbBaseFragment(fragment: ApplicationStatusFragment)

    /**
     * Provide an object graph for the [NtbStatusFragment]
     */
    fun injectAddressFragment(fragment: NtbStatusFragment)

    /**
     * Provide an object graph for the [ErrorStatusFragment]
     */
    fun injectDetailsFragment(fragment: ErrorStatusFragment)

    /**
     * Provide an object graph for the [VerifyIdentityFragment]
     */
    fun injectOfferFragment(fragment: VerifyIdentityFragment)

    /**
     * Provide an object graph for the [OverseasTaxDetailsFragment]
     */
    fun injectPersonalFragment(fragment: OverseasTaxDetailsFragment)

    /**
     * Provide an object graph for the [MacCustomerFragment]
     */
    fun injectContactFragment(fragment: MacCustomerFragment)

    /**
     * Provide an object graph for the [ResumeApplicationFragment]
     */
    fun injectEmploymentFragment(fragment: ResumeApplicationFragment)

    /**
     * Provide an object graph for the [CountrySelectionSheet]
     */
    fun injectIncomeFragment(fragment: CountrySelectionSheet)

    /**
     * Provide an object graph for the [ExistingApplicantFragment]
     */
    fun injectDeclarationFragment(fragment: ExistingApplicantFragment)

    /**
     * Provide an object graph for the [NewApplicantFragment]
     */
    fun injectReviewFragment(fragment: NewApplicantFragment)

    /**
     * Provide an object graph for the [ProductOfferFragment]
     */
    fun injectSummaryFragment(fragment: ProductOfferFragment)

    /**
     * Provide an object graph for the [CreateMacLoginFragment]
     */
    fun injectSecurityFragment(fragment: CreateMacLoginFragment)

    /**
     * Provide an object graph for the [OpenAccountFragment]
     */
    fun injectIdentityFragment(fragment: OpenAccountFragment)

    /**
     * Provide an object graph for the [PersonalDetailsFragment2]
     */
    fun injectSignatureFragment(signatureFragment: PersonalDetailsFragment2)

    /**
     * Provide an object graph for the [TfnEntryFragment]
     */
    fun injectCardFragment(fragment: TfnEntryFragment)

    /**
     * Provide an object graph for the [AddressSelectionFragment]
     */
    fun injectAccountFragment(fragment: AddressSelectionFragment)

    /**
     * Provide an object graph for the [ResumeApplicationActivity]
     */
    fun injectResumeApplicationActivity(activity: ResumeApplicationActivity)


    /**
     * Provide an object graph for the [AccountTypeFragment]
     */
    fun injectWelcomeFragment(fragment: AccountTypeFragment)

    /**
     * Provide an object graph for the [NtbApplicationActivity]
     */
    fun injectNtbApplicationActivity(activity: NtbApplicationActivity)

    /**
     * Provide an object graph for the [VerifyDeviceActivity]
     */
    fun injectVerifyDeviceActivity(activity: VerifyDeviceActivity)
}
