/*
 * Builds the onboarding presenter from collaborators that the caller supplies. The factory holds
 * no state of its own, so each call constructs a new presenter from exactly the arguments it is
 * given.
 */
package app.di5

import android.content.Context
import app.account.UserAccountManager
import app.auth.UserRepository
import app.common.PinValidator
import app.location.LocationConsent
import app.mfa.MfaRepository
import app.ntb.presenter.OnBoardingPresenter
import app.ntb.presenter.TaxFileNumberPresenter
import app.token.TokenProvider
import app.twofa.repository.TwoFaRepository
import analytics.AnalyticsTracker
import auth.errors.ErrorMessageHandler
import io.reactivex.Scheduler
import whatsnew.data.WhatsNewRepository

class ServiceFactory {
    /**
     * Arguments are passed on by position in the order they are declared here, so reordering
     * either list means reordering the other. Callers see only TaxFileNumberPresenter, never the
     * concrete OnBoardingPresenter.
     */
    fun provideNtbPresenter(context: Context, userModel: UserRepository, whatsNewRepository: WhatsNewRepository,
                            locationPermissionRepository: LocationConsent, userAccountRepository: UserAccountManager,
                            rsaRepository: TokenProvider, mfaRepository: MfaRepository,
                            twoFaRepository: TwoFaRepository, uiScheduler: Scheduler,
                            errorHandler: ErrorMessageHandler, analytics: AnalyticsTracker,
                            pinSetupUtil: PinValidator): TaxFileNumberPresenter =
            OnBoardingPresenter(context, userModel, whatsNewRepository, locationPermissionRepository,
                    userAccountRepository, rsaRepository, mfaRepository, twoFaRepository, uiScheduler,
                    errorHandler, analytics, pinSetupUtil)
}
