/*
 * Implements the biometric members and clearAll of UserRepository by handing each call to a
 * BiometricAuth instance, and leaves every other member to subclasses. Completable and Observable
 * calls are subscribed on the io scheduler from the SchedulerProvider, so their work starts off
 * the caller's thread. The Boolean checks run directly on the calling thread.
 */
package app.auth

import biometric.auth.BiometricAuth
import app.cache.Cache
import app.common.SchedulerProvider
import io.reactivex.Completable
import io.reactivex.Observable
import app.security.EncryptedRepository

abstract class BiometricUserRepository(
    private val biometricManager: BiometricAuth,
    private val requestScheduler: SchedulerProvider,
    private val encryptedRepository: EncryptedRepository,
    private val cache: Cache
) : UserRepository {
    // -- Biometric -----------------------------------------------------------
    override fun isBiometricEnabled(): Boolean = biometricManager.isMigrationRequired()

    override fun isBiometricEnrolled(): Boolean = biometricManager.canEnroll()

    override fun enableBiometric(): Completable = biometricManager.enable()
        .subscribeOn(requestScheduler.ioScheduler)

    override fun disableBiometric(): Completable = biometricManager.disable()
        .subscribeOn(requestScheduler.ioScheduler)

    override fun canLoginWithBiometric(): Boolean = biometricManager.canLoginWithBiometric()

   /**
    * No observeOn is applied, so subscribers receive status strings on whichever thread
    * BiometricAuth emits them, which need not be the main thread.
    */
   override fun observeBiometricChanges(): Observable<String> = biometricManager.watchStatus()
            .subscribeOn(requestScheduler.ioScheduler)

    override fun resetBiometric(): Completable = biometricManager.reset()
        .subscribeOn(requestScheduler.ioScheduler)

    override fun isBiometricAvailable(): Boolean = biometricManager.isUsable()

    override fun isBiometricSetUp(): Boolean = biometricManager.isCompromised()

    /**
     * Encrypted storage is cleared before the cache. If clear throws, the cache is left as it
     * was.
     */
    override fun clearAll() {
        encryptedRepository.clear()
        cache.clear()
    }

}
