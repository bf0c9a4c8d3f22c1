/*
 * Changes the login password by keeping the typed password in memory and sending it with a token
 * from the TokenProvider. onAttach refreshes that token, and savePassword later reads it, so the
 * token is only refreshed once a view has been attached. The mac comes from the injected
 * PasswordState and not from the typed data.
 */
package app.password

import analytics.AnalyticsTracker
import app.auth.UserRepository
import app.token.TokenProvider
import au.com.valrevan.repository.user.model.PasswordState
import auth.errors.ServiceErrorMapper
import io.reactivex.Completable
import io.reactivex.Scheduler
import recover.view.MfaView

/**
 * Change password presenter
 */
class ChangeLoginPasswordPresenter(
    analytics: AnalyticsTracker,
    userRepository: UserRepository,
    private val passwordState: PasswordState,
    uiScheduler: Scheduler,
    errorHandler: ServiceErrorMapper,
    disclaimer: String,
    private val rsaRepository: TokenProvider
) : BasePasswordPresenter(analytics, userRepository, uiScheduler, errorHandler, disclaimer) {

    /**
     * Holds the only copy of the entered password; it is null until storePassword runs, so the new
     * and initial getters both return null before then.
     */
    private var typedPassword: String? = null
    /**
     * Keeps its own reference to the tracker so onAttach can pass it to subscribe.
     */
    private val analytics2: AnalyticsTracker = analytics

    override fun onAttach(view: MfaView) {
        super.onAttach(view)
        rsaRepository.updateToken(view.getHostActivity()).subscribe(analytics2)
    }

    override fun getMac(): String? {
        return passwordState.mac
    }

    override fun getNewPassword(): String? {
        return typedPassword
    }

    override fun getInitialPassword(): String? {
        return typedPassword
    }

    override fun storePassword(password: String) {
        typedPassword = password
    }

    /**
     * The mac argument is not used. When the view reports confirmed, concatWith runs resetPin2
     * only after setPin7 completes, and an error from setPin7 stops the chain before resetPin2.
     */
    override fun savePassword(newPassword: String, mac: String): Completable {
        var result = getUserRepository().setPin7(newPassword, rsaRepository.getToken())

        if (view?.isConfirmed() == true) {
            result = result.concatWith(getUserRepository().resetPin2())
        }

        return result
    }

}
