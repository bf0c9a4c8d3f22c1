/*
 * Callback interface that hands a BiometricFragmentImpl result to onResult.
 */
package app.schedule

import injection.BiometricFragmentImpl

interface ResultListener {
    fun onResult(result: BiometricFragmentImpl)
}
