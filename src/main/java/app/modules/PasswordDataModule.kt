/*
 * Provides the presenters of a password recovery flow, given a disclaimer key when the module is
 * built. Every presenter gets the same BehaviorSubject, seeded with an empty PasswordData, so
 * values entered on one screen reach the next. The confirm presenter also gets the password text
 * of the Disclaimers entry read from PreferenceStore2 under that key. Providers are unscoped, so
 * each injection builds a new presenter over the shared subject.
 */
package app.modules

import analytics.AnalyticsTracker
import android.content.Context
import app.auth.UserRepository
import app.common.PreferenceStore2
import app.onboarding2.PasswordSubmitPresenter
import app.onboarding2.BaseRecoverPresenter
import app.onboarding2.DisclaimerPresenter
import app.onboarding2.RecoverPasswordEnterPhoneNumberPresenter
import app.onboarding2.RecoverPasswordPresenter
import app.onboarding2.RecoverPasswordPresenter2
import au.com.valrevan.recover.model.PasswordData
import au.com.valrevan.repository.disclaimer.model.Disclaimers
import auth.errors.ServiceErrorMapper
import contact.PhoneNumberValidator
import dagger.Module
import dagger.Provides
import io.reactivex.Scheduler

@Module @JvmSuppressWildcards
class PasswordDataModule(private val disclaimerKey: String) {

    private val largeSpacing: Float = 12f
    private val smallSpacing: Float = 6f
    /**
     * Held per module instance, so two instances of this module never share PasswordData.
     */
    private val passwordDataSubject = reactive.subject.BehaviorSubject.createDefault(PasswordData())

    @Provides
    fun provideErrorHandler(context: Context): ServiceErrorMapper {
        return ServiceErrorMapper(context)
    }

    @Provides
    fun createPasswordEntryPresenter(analytics: AnalyticsTracker,
                                     scheduler: Scheduler)
            : PasswordSubmitPresenter {

        // This is bound as PasswordSubmitPresenter, the same type PasswordSetupModule binds, so
        // only one of them can be installed.
        return RecoverPasswordPresenter(analytics,
                passwordDataSubject)
    }

    @Provides
    fun createPasswordConfirmPresenter(analytics: AnalyticsTracker,
                                     scheduler: Scheduler,
                                     userRepository: UserRepository,
                                     recoverTamServiceErrorHandlerImpl: ServiceErrorMapper,
                                     remoteConfigProvider: PreferenceStore2)
            : DisclaimerPresenter {

        // A lookup that throws is passed to timber.log.Timber.a.d and treated as absent. A missing entry or
        // missing password text becomes "".
        val disclaimer: String = try {
            // The lookup runs each time this provider is called, so a value changed in
            // PreferenceStore2 reaches the next presenter built.
            remoteConfigProvider.get(Disclaimers::class.java, disclaimerKey)
        }catch (e: Exception){ timber.log.Timber.e(e); null }
        ?.password ?: ""

        // Fully qualified because app.password.RecoverPasswordPresenter is a different class from
        // the imported app.onboarding2.RecoverPasswordPresenter used above; this one is bound as
        // DisclaimerPresenter.
        return app.password.RecoverPasswordPresenter(analytics,
                userRepository,
                passwordDataSubject,
                scheduler,
                recoverTamServiceErrorHandlerImpl,
                disclaimer)
    }


    @Provides
    fun createPasswordEditPresenter(analytics: AnalyticsTracker,
                                    scheduler: Scheduler,
                                    userRepository: UserRepository,
                                    recoverTamServiceErrorHandlerImpl: ServiceErrorMapper)
            : RecoverPasswordEnterPhoneNumberPresenter {

        // A new PhoneNumberValidator is made for each presenter rather than injected.
        return RecoverPasswordEnterPhoneNumberPresenter(analytics,
                userRepository,
                passwordDataSubject, scheduler,
            recoverTamServiceErrorHandlerImpl,
            PhoneNumberValidator()
        )
    }

    @Provides
    fun createPasswordSummaryPresenter(analytics: AnalyticsTracker,
                                       scheduler: Scheduler
    ): BaseRecoverPresenter {

        // Bound as BaseRecoverPresenter; it works on the same subject as the other presenters of
        // this module instance.
        return RecoverPasswordPresenter2(analytics,
                passwordDataSubject,
                scheduler)
    }


}
