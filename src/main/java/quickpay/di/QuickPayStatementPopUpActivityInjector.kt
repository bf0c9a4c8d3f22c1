/*
 * Declares the inject method that receives a QuickPayStatementPopUpActivity to fill its
 * dependencies.
 */
package quickpay.di

import au.com.valrevan.quickpay.view.activity.QuickPayStatementPopUpActivity

interface QuickPayStatementPopUpActivityInjector {
  fun inject(quickPayStatementPopUpActivity: QuickPayStatementPopUpActivity)
}
