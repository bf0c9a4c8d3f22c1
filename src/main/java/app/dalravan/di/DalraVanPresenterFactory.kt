/*
 * Builds the DalraVan presenter from injected collaborators and exposes it only through the
 * DalraVanPresenter type.
 */
package app.dalravan.di

import analytics.AnalyticsTracker
import app.auth.UserRepository
import app.error.DefaultErrorHandler
import app.dalravan.DalraVanPresenter
import app.dalravan.DalraVanPresenter2
import contact.PhoneNumberValidator
import io.reactivex.Scheduler

class DalraVanPresenterFactory {

    fun createPresenter(analytics: AnalyticsTracker,
                        uiScheduler: Scheduler,
                        serviceErrorHandlerImpl: DefaultErrorHandler,
                        userRepository: UserRepository): DalraVanPresenter {
        // Each call makes a new PhoneNumberValidator itself, while the caller supplies every other
        // dependency.
        return DalraVanPresenter2(analytics, uiScheduler, PhoneNumberValidator(), serviceErrorHandlerImpl, userRepository)
    }
}
