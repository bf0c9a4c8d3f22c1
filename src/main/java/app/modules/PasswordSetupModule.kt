/*
 * Provides the presenters for unlocking a mac through multi-factor steps, all sharing one
 * BehaviorSubject of PasswordData held by the module instance. The constructor's mac, when it is
 * neither null nor empty, is copied into that PasswordData before any provider runs. The help,
 * form, type and steps presenters then read and update that shared state, and the form and type
 * presenters also get the UserRepository and a ServiceErrorMapper built from the Context.
 */
package app.modules

import analytics.AnalyticsTracker
import android.content.Context
import app.auth.UserRepository
import hq.MfaOtpPresenter
import hq.MfaUnlockMacPresenter
import hq.RecoverStepsPresenter
import hq.RecoverStepBasePresenter
import hq.UnlockMacErrorPresenter
import app.onboarding2.RecoverPasswordPresenterBase
import app.onboarding2.PasswordSubmitPresenter
import app.onboarding2.RecoverPasswordEnterPhoneNumberPresenter
import app.reactive.requireValue
import au.com.valrevan.recover.model.PasswordData
import auth.errors.ServiceErrorMapper
import dagger.Module
import dagger.Provides
import io.reactivex.Scheduler

@Module @JvmSuppressWildcards
internal class PasswordSetupModule(mac: String?) {

    /**
     * Seeded with an empty PasswordData so that requireValue in init has a value to copy.
     */
    private val passwordDataSubject = reactive.subject.BehaviorSubject.createDefault(PasswordData())

    /**
     * This runs before any provider is called, so every presenter starts with the given mac (the
     * locked screen's). A null or empty mac keeps the default PasswordData.
     */
    init {
        // The first let turns an empty string into null, so the second let runs only for a
        // non-empty mac: "" leaves the default untouched, while "abc" publishes a copy whose mac
        // is "abc" and whose other fields stay as they were.
        mac?.let { type -> if(type.isNotEmpty()) type else null }
            ?.let { type -> passwordDataSubject.onNext(passwordDataSubject.requireValue().copy(mac = type)) }
    }

    @Provides
    fun provideErrorHandler(context: Context): ServiceErrorMapper {
        return ServiceErrorMapper(context)
    }

    /**
     * This is bound as PasswordSubmitPresenter, which PasswordDataModule also binds, so the two
     * modules cannot share a component.
     */
    @Provides
    fun createPasswordHelpPresenter(analytics: AnalyticsTracker): PasswordSubmitPresenter {
        return UnlockMacErrorPresenter(analytics, passwordDataSubject)
    }

    @Provides
    fun createPasswordFormPresenter(
            analytics: AnalyticsTracker,
            scheduler: Scheduler,
            userRepository: UserRepository,
            recoverTamServiceErrorHandlerImpl: ServiceErrorMapper
    ): RecoverPasswordEnterPhoneNumberPresenter {
        // Bound as RecoverPasswordEnterPhoneNumberPresenter, a type PasswordDataModule also binds,
        // so the two modules clash on this type as well.
        return MfaUnlockMacPresenter(
                analytics,
                userRepository,
                passwordDataSubject, scheduler,
                recoverTamServiceErrorHandlerImpl
        )
    }

    @Provides
    fun createPasswordTypePresenter(analytics: AnalyticsTracker,
                                    scheduler: Scheduler,
                                    userRepository: UserRepository,
                                    recoverTamServiceErrorHandlerImpl: ServiceErrorMapper)
            : RecoverPasswordPresenterBase {
        // MfaOtpPresenter is bound as RecoverPasswordPresenterBase.
        return MfaOtpPresenter(
                analytics,
                userRepository,
                passwordDataSubject, scheduler,
                recoverTamServiceErrorHandlerImpl
        )
    }

    @Provides
    fun createRecoverStepsPresenter(analytics: AnalyticsTracker,
                                     scheduler: Scheduler
    ): RecoverStepBasePresenter {
        return RecoverStepsPresenter(
                analytics,
                passwordDataSubject, scheduler
        )
    }


}
