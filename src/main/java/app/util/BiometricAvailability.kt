/*
 * Reports whether biometric authentication can be used right now by asking the AndroidX
 * BiometricManager. It logs a reason under one tag for the three failure codes it names. Only
 * BIOMETRIC_SUCCESS gives true; every other status gives false.
 */
package app.util

import android.content.Context
import androidx.biometric.BiometricManager
import timber.log.Timber

object BiometricAvailability {

    fun canAuthenticate(applicationContext: Context): Boolean {
        val biometricManager = BiometricManager.from(applicationContext)
        return when (val result = biometricManager.canAuthenticate()) {
            BiometricManager.BIOMETRIC_SUCCESS -> {
                Timber.tag("BiometricHelper").i("App can authenticate using biometrics.")
                result == BiometricManager.BIOMETRIC_SUCCESS
            }
            BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE -> {
                Timber.tag("BiometricHelper").w("No biometric features available on this device.")
                false
            }
            BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE -> {
                Timber.tag("BiometricHelper").w("Biometric features are currently unavailable.")
                false
            }
            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> {
                Timber.tag("BiometricHelper").w("The user hasn't associated any biometric credentials with their account.")
                false
            }
            else -> false
        }
    }

}
