/*
 * Declares the inject method that receives a ClosingBalanceFragment to fill its dependencies.
 */
package quickpay.di

import au.com.valrevan.quickpay.view.fragment.ClosingBalanceFragment

interface ClosingBalanceFragmentInjector {
  fun inject(fragment: ClosingBalanceFragment)
}
