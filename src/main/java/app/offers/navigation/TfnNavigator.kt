/*
 * Opens the Tfn entry screen from an EnterTfnActivity, and the Tfn result from a
 * SelectTaxExemptionReasonFragment.
 */
package app.offers.navigation

import app.injection.setters.SelectTaxExemptionReasonFragment
import au.com.valrevan.banking.offers.view.activity.EnterTfnActivity

interface TfnNavigator {
    fun openEnterTfn(loanRef: EnterTfnActivity)

    fun openTfnResult(fragment: SelectTaxExemptionReasonFragment)
}
