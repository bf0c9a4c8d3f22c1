package app.schedule

import injection.BiometricFragmentImpl

/**
 * Injection entry point that fills BiometricFragmentImpl's injected members.
 */
interface BiometricFragmentInjector {
    fun inject(fragment: BiometricFragmentImpl)
}
