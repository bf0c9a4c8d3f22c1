/*
 * Recovers a password by reading and writing a shared BehaviorSubject of PasswordData instead of
 * local fields. The getters return null while the subject holds no value, and storePassword
 * replaces the held value with a copy that carries the new password.
 */
package app.password

import analytics.AnalyticsTracker
import app.auth.UserRepository
import auth.errors.ServiceErrorMapper
import au.com.valrevan.recover.model.PasswordData
import io.reactivex.Completable
import io.reactivex.Scheduler
import reactive.subject.BehaviorSubject

class RecoverPasswordPresenter(
    analytics: AnalyticsTracker,
    userRepository: UserRepository,
    private val passwordData: BehaviorSubject<PasswordData>,
    uiScheduler: Scheduler,
    errorHandler: ServiceErrorMapper,
    disclaimer: String
) : BasePasswordPresenter(analytics, userRepository, uiScheduler, errorHandler, disclaimer) {

    override fun getMac(): String? {
        return passwordData.getValue()?.mac
    }

    override fun getNewPassword(): String? {
        return passwordData.getValue()?.newPassword
    }

    override fun getInitialPassword(): String? {
        return passwordData.getValue()?.newPassword
    }

    override fun storePassword(password: String) {
        passwordData.changedTo { copy(newPassword = password) }
    }

    /**
     * The mac argument is not used; the stored password goes to removeSavedAccount.
     */
    override fun savePassword(newPassword: String, mac: String): Completable {
        return getUserRepository().removeSavedAccount(newPassword)
    }

}
