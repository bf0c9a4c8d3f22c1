package app.dalravan.di

import analytics.AnalyticsTracker
import app.auth.UserRepository
import app.error.DefaultErrorHandler
import app.dalravan.DalraVanPresenter
import app.dalravan.DalraVanPresenter2
import contact.PhoneNumberValidator
import p00.u_2

class DalraVanPresenterFactory {

    fun createPresenter(analytics: AnalyticsTracker,
                        uiScheduler: u_2,
                        serviceErrorHandlerImpl: DefaultErrorHandler,
                        userRepository: UserRepository): DalraVanPresenter {
        // Each presenter gets its own new PhoneNumberValidator instead of an injected one.
        return DalraVanPresenter2(analytics, uiScheduler, PhoneNumberValidator(), serviceErrorHandlerImpl, userRepository)
    }
}
