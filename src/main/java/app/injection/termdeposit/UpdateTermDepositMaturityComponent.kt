/*
 * Declares the injection entry point for the activity that updates a term deposit's maturity.
 */
package app.injection.termdeposit

import au.com.valrevan.account.view.activity.UpdateTermDepositAccountMaturityActivity

interface UpdateTermDepositMaturityComponent {

  fun inject(activity: UpdateTermDepositAccountMaturityActivity)
}
