/*
 * Declares one method that injects dependencies into a TwoFaNavigationFragment.
 */
package app.twofa.di

import app.twofa.inject.TwoFaNavigationFragment

interface DetailFragmentInjector {
    fun inject(myFavsDetailFragment: TwoFaNavigationFragment)
}
