/*
 * Declares injection methods for the term deposit application: one for the host activity and six
 * for the numbered fragment steps. Declaration order does not follow step order.
 */
package app.termdeposit2

import au.com.valrevan.banking.termdeposit.view.activity.TermDepositApplicationActivity
import app.injection.ExploreYourOptionsFragment
import app.injection.InterestOptionsFragment
import app.injection.OpenTdAccountFragment
import app.injection.TaxDetailsFragment
import app.injection.TermDepositDetailsFragment
import app.injection.TermDepositLoadingFragment

interface TermDepositInjector {

    fun injectTermDepositStepOne(fragment: ExploreYourOptionsFragment)

    fun injectTermDepositStepTwo(fragment: TermDepositDetailsFragment)

    fun injectTermDepositStepThree(fragment: TaxDetailsFragment)

    /**
     * This is the only method here that takes an activity rather than a fragment.
     */
    fun injectTermDepositApplicationActivity(activity: TermDepositApplicationActivity)

    fun injectTermDepositStepFour(fragment: OpenTdAccountFragment)

    fun injectTermDepositStepFive(fragment: TermDepositLoadingFragment)

    fun injectTermDepositStepSix(fragment: InterestOptionsFragment)
}
