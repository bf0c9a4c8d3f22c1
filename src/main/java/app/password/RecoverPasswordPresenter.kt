package app.password

import analytics.AnalyticsTracker
import app.auth.UserRepository
import auth.errors.ServiceErrorMapper
import au.com.valrevan.recover.model.PasswordData
import p00.b_2
import p00.u_2
import reactive.subject.a_2

class RecoverPasswordPresenter(
    analytics: AnalyticsTracker,
    userRepository: UserRepository,
    private val passwordData: a_2<PasswordData>,
    uiScheduler: u_2,
    errorHandler: ServiceErrorMapper,
    disclaimer: String
) : BasePasswordPresenter(analytics, userRepository, uiScheduler, errorHandler, disclaimer) {

    /**
     * Each getter yields null while passwordData.y1() is null.
     */
    override fun getMac(): String? {
        return passwordData.y1()?.mac
    }

    override fun getNewPassword(): String? {
        return passwordData.y1()?.newPassword
    }

    /**
     * Initial and new password both read newPassword.
     */
    override fun getInitialPassword(): String? {
        return passwordData.y1()?.newPassword
    }

    override fun storePassword(password: String) {
        // copy keeps mac and the other fields and replaces only newPassword.
        passwordData.changedTo { copy(newPassword = password) }
    }

    override fun savePassword(newPassword: String, mac: String): b_2 {
        return userRepository.removeSavedAccount(newPassword)
    }

}
