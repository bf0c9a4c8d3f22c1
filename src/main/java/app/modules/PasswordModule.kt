/*
 * Provides one DisclaimerPresenter for changing the login password, built from the PasswordState
 * and disclaimer key given to the module's constructor. The disclaimer text is the password field
 * of the Disclaimers entry read from PreferenceStore2 under that key, read each time the provider
 * runs. The TokenProvider and a ServiceErrorMapper made from the Context are passed on to
 * ChangeLoginPasswordPresenter.
 */
package app.modules

import analytics.AnalyticsTracker
import android.content.Context
import app.auth.UserRepository
import app.common.PreferenceStore2
import app.onboarding2.DisclaimerPresenter
import app.password.ChangeLoginPasswordPresenter
import app.token.TokenProvider
import au.com.valrevan.repository.disclaimer.model.Disclaimers
import au.com.valrevan.repository.user.model.PasswordState
import auth.errors.ServiceErrorMapper
import dagger.Module
import dagger.Provides
import io.reactivex.Scheduler

@Module @JvmSuppressWildcards
class PasswordModule(private val passwordState: PasswordState, private val disclaimerKey: String) {

    @Provides
    fun provideErrorHandler(context: Context): ServiceErrorMapper {
        return ServiceErrorMapper(context)
    }

    @Provides
    fun createRecoverPresenter(analytics: AnalyticsTracker,
                               scheduler: Scheduler,
                               userRepository: UserRepository,
                               remoteConfigProvider: PreferenceStore2,
                               recoverTamServiceErrorHandlerImpl: ServiceErrorMapper,
                               rsaRepository: TokenProvider): DisclaimerPresenter {

        // A lookup that throws is passed to timber.log.Timber.a.d and treated as absent. A missing entry or
        // missing password text becomes "", so the presenter never gets null.
        val disclaimer = try { remoteConfigProvider.get(Disclaimers::class.java, disclaimerKey)
        } catch (e: Exception) { timber.log.Timber.e(e); null }
        ?.password ?: ""

        // Every presenter built by one module instance gets the same PasswordState object.
        return ChangeLoginPasswordPresenter(analytics,
                userRepository,
                passwordState,
                scheduler,
                recoverTamServiceErrorHandlerImpl,
                disclaimer,
        rsaRepository)
    }


}
