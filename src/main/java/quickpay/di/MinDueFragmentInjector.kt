/*
 * Declares the inject method that receives a MinDueFragment to fill its dependencies.
 */
package quickpay.di

import au.com.valrevan.quickpay.view.fragment.MinDueFragment

interface MinDueFragmentInjector {
  fun inject(fragment: MinDueFragment)
}
