/*
 * Declares one method that injects dependencies into a TwoFaStartFragment.
 */
package app.twofa.di

import app.twofa.inject.TwoFaStartFragment

interface SummaryFragmentInjector {
    fun inject(myFavsSummaryFragment: TwoFaStartFragment)
}
