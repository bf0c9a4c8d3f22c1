/*
 * Builds the change-PIN dependencies: a new PinValidator each call, and a PinSetupPresenter wired
 * to the given repository, scheduler, error handler, analytics and validator, returned as
 * BasePinSetupPresenter.
 */
package app.changepin.di

import app.common.PinValidator
import app.pin.setup.BasePinSetupPresenter
import app.pin.setup.PinSetupPresenter
import app.auth.UserRepository
import analytics.AnalyticsTracker
import auth.errors.ErrorMessageHandler
import io.reactivex.Scheduler

class ChangePinModule {

    fun createPinSetupHelper(): PinValidator {
        return PinValidator()
    }

    fun createChangePinPresenter(
        userModel: UserRepository,
        scheduler: Scheduler,
        errorHandler: ErrorMessageHandler,
        analytics: AnalyticsTracker,
        pinSetupHelper: PinValidator
    ): BasePinSetupPresenter {
        // Arguments are passed by position, so their order must match the PinSetupPresenter
        // constructor.
        return PinSetupPresenter(
            userModel,
            scheduler,
            errorHandler,
            analytics,
            pinSetupHelper
        )
    }
}
