/*
 * Declares one method that injects dependencies into an MfaChallengeFragment.
 */
package app.twofa.di

import app.twofa.inject.MfaChallengeFragment

interface BaseFragmentInjector {
    fun inject(baseFragment: MfaChallengeFragment)
}
