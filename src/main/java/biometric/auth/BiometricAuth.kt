/*
 * Declares biometric checks that answer at once, plus enable, disable and reset actions returned
 * as Completables that do nothing until subscribed.
 */
package biometric.auth

import io.reactivex.Completable
import io.reactivex.Observable

interface BiometricAuth {
    fun isMigrationRequired(): Boolean

    fun isCompromised(): Boolean

    fun reset(): Completable

    fun isUsable(): Boolean

    fun canEnroll(): Boolean

    fun canLoginWithBiometric(): Boolean

    fun enable(): Completable

    fun watchStatus(): Observable<String>

    fun disable(): Completable
}
