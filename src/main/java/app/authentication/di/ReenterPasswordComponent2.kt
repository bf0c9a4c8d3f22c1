/*
 * Declares the injection entry point for the re-enter-password dialog fragment.
 */
package app.authentication.di

import au.com.valrevan.authentication.view.fragment.ReenterPasswordDialogFragment

interface ReenterPasswordComponent2 {

  fun inject(fragment: ReenterPasswordDialogFragment)
}
