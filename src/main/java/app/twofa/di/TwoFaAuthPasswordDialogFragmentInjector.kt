/*
 * Declares one method that injects dependencies into a TwoFaAuthPasswordDialogFragment instance.
 */
package app.twofa.di

import au.com.valrevan.twofa.view.fragment.TwoFaAuthPasswordDialogFragment

interface TwoFaAuthPasswordDialogFragmentInjector {
    fun inject(twoFaAuthPasswordDialogFragment: TwoFaAuthPasswordDialogFragment)
}
