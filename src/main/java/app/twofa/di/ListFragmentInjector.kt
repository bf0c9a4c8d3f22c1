/*
 * Declares one method that injects dependencies into a SecurityQuestionsFragment.
 */
package app.twofa.di

import app.twofa.inject.SecurityQuestionsFragment

interface ListFragmentInjector {
    fun inject(listFragment: SecurityQuestionsFragment)
}
