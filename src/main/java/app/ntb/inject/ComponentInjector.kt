/*
 * Declares one inject overload per activity, fragment or sheet that takes its dependencies from
 * the graph, and an implementation fills that target's injectable members. Kotlin picks the
 * overload from the argument's static type. A screen class without its own overload here can only
 * be passed in if it is a subtype of a listed class.
 */
package app.ntb.inject

import au.com.valrevan.banking.bos.view.activity.BosApplicationActivity
import au.com.valrevan.banking.bos.view.activity.ChooseProductTypeActivity
import app.bindings.MacCustomerFragment
import app.bindings.CountrySelectionSheet
import app.bindings.CreateMacLoginFragment
import app.bindings.ErrorStatusFragment
import app.bindings.ExistingApplicantFragment
import app.bindings.NewApplicantFragment
import app.bindings.NtbStatusFragment
import app.bindings.OpenAccountFragment
import app.bindings.OverseasTaxDetailsFragment
import app.bindings.PersonalDetailsFragment2
import app.bindings.ProductOfferFragment
import app.bindings.ResumeApplicationFragment
import app.bindings.VerifyIdentityFragment
import app.ntb.status.ApplicationStatusFragment
import app.ntb.status.BusinessAddressFragment
import app.ntb.status.BusinessAssociateFragment
import app.ntb.status.BusinessEligibilityCheckFragment
import app.ntb.status.BusinessSearchFragment
import app.ntb.status.EntityDetailsFragment
import app.ntb.status.TfnDetailsFragment

/**
 * Screens from the status package, the bindings package and two activities all share this one
 * contract. Adding or removing a screen therefore means changing this list and every
 * implementation together.
 */
interface ComponentInjector {
    fun inject(target: ApplicationStatusFragment)
    fun inject(target: NtbStatusFragment)
    fun inject(target: ErrorStatusFragment)
    fun inject(target: VerifyIdentityFragment)
    fun inject(target: OverseasTaxDetailsFragment)
    fun inject(target: MacCustomerFragment)
    fun inject(target: ResumeApplicationFragment)
    fun inject(target: CountrySelectionSheet)
    fun inject(target: ExistingApplicantFragment)
    fun inject(target: NewApplicantFragment)
    fun inject(target: ProductOfferFragment)
    fun inject(target: CreateMacLoginFragment)
    fun inject(target: OpenAccountFragment)
    fun inject(target: PersonalDetailsFragment2)
    fun inject(target: TfnDetailsFragment)
    fun inject(target: BusinessAddressFragment)
    fun inject(target: EntityDetailsFragment)
    fun inject(target: BosApplicationActivity)
    fun inject(target: BusinessSearchFragment)
    fun inject(target: BusinessEligibilityCheckFragment)
    fun inject(target: ChooseProductTypeActivity)
    fun inject(target: BusinessAssociateFragment)
}
