/*
 * Builds the presenters of one offer flow around a single subject that every presenter made by the
 * same module instance shares. The constructor seeds that subject with an OfferData holding the
 * two ids, either of which may be null, and keeps the activity Context. Each create method returns
 * a new presenter, typed by its interface, wired to that same offerSubject. Separate OfferModule
 * instances do not share one.
 */
package app.di.factory

import android.content.Context
import analytics.AnalyticsTracker
import app.auth.UserRepository
import app.common.StateSource
import app.error.DefaultErrorHandler
import app.navigation.IntentFactory
import app.notification2.NotificationRepository
import app.offers.flow.ConfirmationPresenter
import app.offers.flow.JointOfferPresenter
import app.offers.flow.NewAccountPresenter
import app.offers.flow.OfferDetailsPresenter
import app.offers.flow.OfferStepPresenter
import app.offers.flow.OfferOpenSuccessPresenterImpl
import app.offers.flow.OffersPresenter
import app.offers.flow.PagePresenter
import app.offers.flow.TfnActivityPresenter
import app.offers.flow.TfnInputPresenter
import app.offers.items.OfferItemsFactory
import app.payments.PaymentModel
import app.payments2.PaymentPermissionGate
import app.time.TimeSource
import accounts.AccountRepository
import au.com.valrevan.dashboard.model.DashboardModel
import au.com.valrevan.repository.offers.model.OfferData
import javax.inject.Named
import offers2.ProductOfferRepository
import io.reactivex.Scheduler
import reactive.subject.BehaviorSubject

internal class OfferModule(activityContext: Context, assetId: String?, mortgageAccountResourceId: String?) {
    /**
     * Only createOfferDataInteractor uses this, to build OfferItemsFactory.
     */
    private var context: Context
    /**
     * Created once in init and never replaced, so all five presenters receive this same object.
     */
    private val offerSubject: BehaviorSubject<OfferData>

    init {
        // The initial value is built from the constructor's ids as given, before any presenter
        // exists.
        offerSubject = BehaviorSubject.createDefault(
            OfferData(assetId = assetId, mortgageAccountResourceId = mortgageAccountResourceId)
        )
        context = activityContext
    }

    /**
     * Also gets the user repository, plus a new OfferItemsFactory built on the stored context.
     */
    public fun createOfferDataInteractor(analytics: AnalyticsTracker, offersRepository: ProductOfferRepository, userRepository: UserRepository, scheduler: Scheduler): TfnInputPresenter =
        OfferDetailsPresenter(offersRepository, analytics, offerSubject, scheduler, userRepository,
            OfferItemsFactory(context))

    /**
     * Needs no scheduler or analytics; only the shared subject and the TimeSource are passed on.
     */
    public fun createKronosInteractor(kronosRepository: TimeSource): ConfirmationPresenter {
        return JointOfferPresenter(offerSubject, kronosRepository)
    }

    /**
     * Passes its ten parameters to OfferOpenSuccessPresenterImpl in the same order, with
     * offerSubject inserted as the third argument.
     */
    public fun createPaymentInteractor(
        analytics: AnalyticsTracker,
        scheduler: Scheduler,
        paymentRepo: PaymentModel,
        permissionsRepository: PaymentPermissionGate,
        accountsRepository: AccountRepository,
        notificationRepository: NotificationRepository,
        errorHandler: DefaultErrorHandler,
        userRepository: UserRepository,
        appNavigator: IntentFactory,
        @Named("DashboardModel") dashboardModel: DashboardModel
    ): NewAccountPresenter = OfferOpenSuccessPresenterImpl(
        analytics,
        scheduler,
        offerSubject,
        paymentRepo,
        permissionsRepository,
        accountsRepository,
        notificationRepository,
        errorHandler,
        userRepository,
        appNavigator,
        dashboardModel
    )

    public fun createPaymentStateInteractor(uiScheduler: Scheduler, analytics: AnalyticsTracker, paymentModel: PaymentModel): TfnActivityPresenter {
        return OfferStepPresenter(analytics, offerSubject, uiScheduler)
    }

    /**
     * The StateSource is passed through alongside the shared subject.
     */
    public fun createFeatureFlagInteractor(
        analytics: AnalyticsTracker,
        offersRepository: ProductOfferRepository,
        featureFlagManager: StateSource,
        scheduler: Scheduler
    ): PagePresenter = OffersPresenter(offersRepository, analytics, offerSubject, featureFlagManager, scheduler)
}
