/*
 * Declares how a CreditLimitDecreaseActivity receives its injected dependencies.
 */
package app.creditlimit

import au.com.valrevan.cld.view.activity.CreditLimitDecreaseActivity

interface CreditLimitDecreaseInjector {
  fun inject(decreaseActivity: CreditLimitDecreaseActivity)
}
