package app.modules

import analytics.AnalyticsTracker
import android.content.Context
import app.auth.UserRepository
import app.onboarding2.ForgottenSupportPresenter
import app.onboarding2.DateOfBirthPresenterImpl
import app.onboarding2.EmailPresenter
import app.onboarding2.EmailPresenterImpl
import app.onboarding2.NamePresenter
import app.onboarding2.NamePresenterImpl
import app.onboarding2.RecoverMacPresenter
import auth.errors.ServiceErrorMapper
import au.com.valrevan.recover.model.MacData
import dagger.Module
import dagger.Provides
import io.reactivex.Scheduler

@Module
class MacRecoverModule {
    /**
     * There is one subject per module instance, starting from a default MacData. All four
     * presenters get this same subject, so data entered at one recover step is seen by the others.
     * A new module instance starts over.
     */
    private val macDataSubject = reactive.subject.BehaviorSubject.createDefault(MacData())
    /**
     * Any other module in the same component that also provides ServiceErrorMapper would cause a
     * duplicate binding.
     */
    @Provides
    fun provideErrorHandler(context: Context): ServiceErrorMapper {
        return ServiceErrorMapper(context)
    }

    @Provides
    fun createMacPresenter(analytics: AnalyticsTracker,
                           scheduler: Scheduler,
                           userUserRepository: UserRepository,
                           recoverTamServiceErrorHandlerImpl: ServiceErrorMapper)
            : EmailPresenter {

        return EmailPresenterImpl(analytics,
                macDataSubject,
                scheduler,
                userUserRepository,
                recoverTamServiceErrorHandlerImpl)
    }

    @Provides
    fun createMacInfoPresenter(analytics: AnalyticsTracker,
                               scheduler: Scheduler)
            : NamePresenter {

        return NamePresenterImpl(analytics,
                macDataSubject)
    }

    @Provides
    fun createMacEditPresenter(analytics: AnalyticsTracker,
                               scheduler: Scheduler)
            : RecoverMacPresenter {

        return RecoverMacPresenter(analytics,
                macDataSubject,
                scheduler)
    }

    @Provides
    fun createMacEntryPresenter(analytics: AnalyticsTracker,
                                scheduler: Scheduler)
            : ForgottenSupportPresenter {

        return DateOfBirthPresenterImpl(analytics,
                macDataSubject,
                scheduler)
    }


}
