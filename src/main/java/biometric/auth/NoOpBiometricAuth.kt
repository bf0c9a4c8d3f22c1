/*
 * Answers every BiometricAuth check with false, and watchStatus emits NOT_SET once and completes.
 */
package biometric.auth

import io.reactivex.Completable
import io.reactivex.Observable

class NoOpBiometricAuth : BiometricAuth {
    override fun isMigrationRequired(): Boolean {
        return false
    }

    override fun isCompromised(): Boolean {
        return false
    }

    /**
     * Enable, disable and reset throw as soon as they are called instead of returning a failing
     * Completable, so callers should not reach them when the checks return false.
     */
    override fun reset(): Completable {
        throw RuntimeException("Not supported")
    }

    override fun isUsable(): Boolean {
        return false
    }

    override fun canEnroll(): Boolean {
        return false
    }

    override fun canLoginWithBiometric(): Boolean {
        return false
    }

    override fun enable(): Completable {
        throw RuntimeException("Not supported")
    }

    override fun watchStatus(): Observable<String> {
        return Observable.just("NOT_SET")
    }

    override fun disable(): Completable {
        throw RuntimeException("Not supported")
    }
}
