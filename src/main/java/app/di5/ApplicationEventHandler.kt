/*
 * Declares one inject overload for each screen type in the application flow, taking a fragment,
 * sheet or activity as its target. Kotlin picks the overload from the argument's static type at
 * compile time. Each screen type therefore needs its own method here, and a type with no overload
 * will not compile as an argument.
 */
package app.di5

import au.com.valrevan.banking.ntb.view.activity.ExistingCustomerApplicationActivity

import app.bindings.AccountTypeFragment
import app.bindings.AddressSelectionFragment
import app.bindings.MacCustomerFragment
import app.bindings.CountrySelectionSheet
import app.bindings.CreateMacLoginFragment
import app.bindings.ErrorStatusFragment
import app.bindings.ExistingAccountFragment
import app.bindings.ExistingApplicantFragment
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
import app.ntb.status.ApplicationStatusFragment
import app.ntb.status.TfnDetailsFragment

interface ApplicationEventHandler {
    fun inject(target: ApplicationStatusFragment)
    fun inject(target: NtbStatusFragment)
    fun inject(target: ErrorStatusFragment)
    fun inject(target: VerifyIdentityFragment)
    fun inject(target: OverseasTaxDetailsFragment)
    fun inject(target: MacCustomerFragment)
    fun inject(target: ResumeApplicationFragment)
    /**
     * The only sheet among the targets; it is injected through the same kind of overload as the
     * fragments.
     */
    fun inject(target: CountrySelectionSheet)
    fun inject(target: ExistingApplicantFragment)
    fun inject(target: NewApplicantFragment)
    fun inject(target: ProductOfferFragment)
    fun inject(target: CreateMacLoginFragment)
    fun inject(target: OpenAccountFragment)
    /**
     * PersonalDetailsFragment2 and PersonalDetailsFragment are separate types, so each needs its
     * own overload.
     */
    fun inject(target: PersonalDetailsFragment2)
    fun inject(target: TfnEntryFragment)
    fun inject(target: AddressSelectionFragment)
    fun inject(target: TfnDetailsFragment)
    fun inject(target: AccountTypeFragment)
    fun inject(target: SelectJointAccountFragment)
    fun inject(target: PersonalDetailsFragment)
    /**
     * The only activity target, and the only target imported from outside the app packages.
     */
    fun inject(target: ExistingCustomerApplicationActivity)
    fun inject(target: ExistingAccountFragment)
}
