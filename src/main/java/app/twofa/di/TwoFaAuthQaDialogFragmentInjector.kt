/*
 * Declares one method that injects dependencies into a TwoFaAuthQaDialogFragment.
 */
package app.twofa.di

import au.com.valrevan.twofa.view.fragment.TwoFaAuthQaDialogFragment

interface TwoFaAuthQaDialogFragmentInjector {
    fun inject(authQaDialogFragment: TwoFaAuthQaDialogFragment)
}
