/*
 * Provides a PinSetupPresenter built from the user, account, two-factor, location-consent and
 * error-handling dependencies, plus a scheduler and an analytics tracker. Its PinValidator comes
 * from this module's own provider, so Dagger builds the validator first and passes it in.
 */
package app.onboarding

import analytics.AnalyticsTracker
import app.account.UserAccountManager
import app.auth.UserRepository
import app.common.PinValidator
import app.location.LocationConsent
import app.twofa.repository.TwoFaRepository
import auth.errors.ErrorMessageHandler
import dagger.Module
import dagger.Provides
import io.reactivex.Scheduler
import pinsetup.PinSetupPresenter

@Module
class PresenterModule {

    /**
     * Unscoped, so each injection builds a new PinSetupPresenter.
     */
    @Provides
    fun createPresenter(userModel: UserRepository,
                        userAccountRepository: UserAccountManager,
                        twoFaRepository: TwoFaRepository,
                        scheduler: Scheduler,
                        errorHandler: ErrorMessageHandler,
                        analytics: AnalyticsTracker,
                        pinSetupHelper: PinValidator,
                        locationPermissionRepository: LocationConsent
    ): PinSetupPresenter {
        // Arguments are passed by position in the order of PinSetupPresenter's constructor, so any
        // reordering must keep each type in its own slot.
        return PinSetupPresenter(userModel,
            userAccountRepository,
            twoFaRepository,
            scheduler,
            errorHandler,
            analytics, pinSetupHelper, locationPermissionRepository)
    }

    /**
     * Unscoped and with no inputs, so a new PinValidator is made each time one is injected,
     * including once for each PinSetupPresenter built.
     */
    @Provides
    fun createPinSetupHelper(): PinValidator{
        return PinValidator()
    }

}
