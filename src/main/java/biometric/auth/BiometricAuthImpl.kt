/*
 * Works out biometric status from device capability, a keystore cipher and stored preference
 * values, and answers the BiometricAuth checks from it. Each check calls getStatus afresh, so each
 * one re-runs the capability test and the cipher creation. Enable, disable and reset change the
 * key through CryptographyManager inside a deferred Completable on mIoScheduler, and write the
 * preference value only after that step succeeds.
 */
package biometric.auth

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.security.keystore.KeyPermanentlyInvalidatedException
import app.common.AppException
import app.common.ObservablePreferences
import app.crypto.CryptographyManager
import app.util.BiometricAvailability
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Scheduler

/**
 * Targets API 23, the level that has KeyPermanentlyInvalidatedException, which getStatus catches.
 */
@TargetApi(Build.VERSION_CODES.M)
class BiometricAuthImpl(
    private val context: Context,
    private val repository: ObservablePreferences,
    private val mIoScheduler: Scheduler,
    private val cryptographyManager: CryptographyManager
) : BiometricAuth {

    companion object {
        private const val BIOMETRIC_KEY_NAME = "fingerprint_enabled"
        private const val KEY_IS_BIOMETRIC_ENABLED = "KEY_IS_BIOMETRIC_ENABLED"
        private const val KEY_IS_BIOMETRIC_NOT_SET = "NOT_SET"
        private const val KEY_IS_BIOMETRIC_ENABLED_VALUE = "ENABLED"
        private const val KEY_IS_BIOMETRIC_DISABLED_VALUE = "DISABLED"
        private const val KEY_IS_FINGER_PRINT_ENABLED = "KEY_IS_FINGER_PRINT_ENABLED"
    }

    /**
     * Turning any delete exception into an AppException error makes the Completable fail rather
     * than throw, so markDisabled is skipped after a failed delete.
     */
    private fun verifyKeyForDisable(): Completable {
        return try {
            cryptographyManager.deleteKey(BIOMETRIC_KEY_NAME)
            Completable.complete()
        } catch (e: Exception) {
            Completable.error(AppException(e))
        }
    }

    private fun markDisabled() {
        repository.putString(KEY_IS_BIOMETRIC_ENABLED, KEY_IS_BIOMETRIC_DISABLED_VALUE)
    }

    /**
     * The old key is deleted before a new cipher is created; an exception in either step becomes
     * an error, and markEnabled is skipped.
     */
    private fun prepareEnable(): Completable {
        return try {
            cryptographyManager.deleteKey(BIOMETRIC_KEY_NAME)
            cryptographyManager.createCipher(BIOMETRIC_KEY_NAME)
            Completable.complete()
        } catch (e: Exception) {
            Completable.error(AppException(e))
        }
    }

    private fun markEnabled() {
        repository.putString(KEY_IS_BIOMETRIC_ENABLED, KEY_IS_BIOMETRIC_ENABLED_VALUE)
    }

    /**
     * The checks go in order: NOT_AVAILABLE if canAuthenticate is false or the cipher is null,
     * then the stored value. Example: stored NOT_SET with the fingerprint flag true gives
     * MIGRATION_REQUIRED, but stored ENABLED gives ENABLED whatever the flag.
     */
    private fun getStatus(): BiometricStatus {
        if (!BiometricAvailability.canAuthenticate(context)) {
            return BiometricStatus.NOT_AVAILABLE
        }

        try {
            // Only KeyPermanentlyInvalidatedException maps to COMPROMISED; any other exception
            // from cipher creation reaches the caller of the check.
            if (cryptographyManager.createCipher(BIOMETRIC_KEY_NAME) == null) {
                return BiometricStatus.NOT_AVAILABLE
            }

            return when {
                isMarkedEnabled() -> BiometricStatus.ENABLED
                isMarkedDisabled() -> BiometricStatus.DISABLED
                hasLegacyFingerprintFlag() -> BiometricStatus.MIGRATION_REQUIRED
                else -> BiometricStatus.AVAILABLE
            }
        } catch (e: KeyPermanentlyInvalidatedException) {
            return BiometricStatus.COMPROMISED
        }
    }

    /**
     * A missing value reads as NOT_SET, so it counts as neither enabled nor disabled.
     */
    private fun isMarkedDisabled(): Boolean {
        return KEY_IS_BIOMETRIC_DISABLED_VALUE == repository.resolve(
            KEY_IS_BIOMETRIC_ENABLED,
            KEY_IS_BIOMETRIC_NOT_SET
        )
    }

    private fun isMarkedEnabled(): Boolean {
        return KEY_IS_BIOMETRIC_ENABLED_VALUE == repository.resolve(
            KEY_IS_BIOMETRIC_ENABLED,
            KEY_IS_BIOMETRIC_NOT_SET
        )
    }

    private fun hasLegacyFingerprintFlag(): Boolean {
        return repository.getBoolean(KEY_IS_FINGER_PRINT_ENABLED, false)
    }

    private fun verifyKeyForReset(): Completable {
        return try {
            cryptographyManager.deleteKey(BIOMETRIC_KEY_NAME)
            Completable.complete()
        } catch (e: Exception) {
            Completable.error(AppException(e))
        }
    }

    /**
     * The fingerprint flag is cleared as well, so after a reset getStatus falls through to
     * AVAILABLE, not MIGRATION_REQUIRED.
     */
    private fun markNotSet() {
        repository.putString(KEY_IS_BIOMETRIC_ENABLED, KEY_IS_BIOMETRIC_NOT_SET)
        repository.putBoolean(KEY_IS_FINGER_PRINT_ENABLED, false)
    }

    override fun isMigrationRequired(): Boolean {
        return getStatus() == BiometricStatus.MIGRATION_REQUIRED
    }

    override fun isCompromised(): Boolean {
        return getStatus() == BiometricStatus.COMPROMISED
    }

    override fun reset(): Completable {
        // Defer runs the key deletion at subscription time on mIoScheduler, not when reset is
        // called.
        return Completable.defer { verifyKeyForReset() }
            .doOnComplete { markNotSet() }
            .subscribeOn(mIoScheduler)
    }

    override fun isUsable(): Boolean {
        return setOf(
            BiometricStatus.ENABLED,
            BiometricStatus.DISABLED,
            BiometricStatus.AVAILABLE
        ).contains(getStatus())
    }

    /**
     * MIGRATION_REQUIRED passes this check and canLoginWithBiometric, but not isUsable.
     */
    override fun canEnroll(): Boolean {
        return setOf(BiometricStatus.AVAILABLE, BiometricStatus.MIGRATION_REQUIRED)
            .contains(getStatus())
    }

    override fun canLoginWithBiometric(): Boolean {
        return setOf(BiometricStatus.ENABLED, BiometricStatus.MIGRATION_REQUIRED)
            .contains(getStatus())
    }

    override fun enable(): Completable {
        return Completable.defer { prepareEnable() }
            .doOnComplete { markEnabled() }
            .subscribeOn(mIoScheduler)
    }

    /**
     * Emits the raw stored string, not a BiometricStatus, so it does not reflect device capability
     * or key invalidation.
     */
    override fun watchStatus(): Observable<String> {
        return repository.observeString(KEY_IS_BIOMETRIC_ENABLED, KEY_IS_BIOMETRIC_NOT_SET)
            .subscribeOn(mIoScheduler)
    }

    override fun disable(): Completable {
        return Completable.defer { verifyKeyForDisable() }
            .doOnComplete { markDisabled() }
            .subscribeOn(mIoScheduler)
    }
}
