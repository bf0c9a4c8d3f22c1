/*
 * Declares one method that injects dependencies into a RegisterEmailFragment.
 */
package app.twofa.di

import au.com.valrevan.twofa.view.fragment.RegisterEmailFragment

interface RegisterEmailFragmentInjector {
    fun inject(registerEmailFragment: RegisterEmailFragment)
}
