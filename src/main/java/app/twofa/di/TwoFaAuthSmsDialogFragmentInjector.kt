/*
 * Declares one method that injects dependencies into a TwoFaAuthSmsDialogFragment.
 */
package app.twofa.di

import au.com.valrevan.twofa.view.fragment.TwoFaAuthSmsDialogFragment

interface TwoFaAuthSmsDialogFragmentInjector {
    fun inject(twoFaAuthSmsDialogFragment: TwoFaAuthSmsDialogFragment)
}
