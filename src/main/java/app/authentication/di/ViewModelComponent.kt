/*
 * Declares the injection entry point for the PIN screen fragment.
 */
package app.authentication.di

import app.pin.PinScreenFragment

interface ViewModelComponent {

  fun inject(fragment: PinScreenFragment)
}
