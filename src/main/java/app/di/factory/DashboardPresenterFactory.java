/*
 * Builds a NewAccountPresenter by asking an OfferModule for its payment interactor and handing it
 * ten collaborators: analytics, scheduler, payment model and permission gate, account and
 * notification repositories, error handler, user repository, intent factory and dashboard model.
 * The Provider get method throws UnsupportedOperationException on every call, so a presenter comes
 * only from the static factory with all eleven arguments. No argument is checked here, and how a
 * null collaborator is treated is left to createPaymentInteractor.
 */
package app.di.factory;

import analytics.AnalyticsTracker;
import app.auth.UserRepository;
import app.error.DefaultErrorHandler;
import app.navigation.IntentFactory;
import app.offers.flow.NewAccountPresenter;
import app.payments.PaymentModel;
import app.payments2.PaymentPermissionGate;
import accounts.AccountRepository;
import app.notification2.NotificationRepository;
import au.com.valrevan.dashboard.model.DashboardModel;
import io.reactivex.Scheduler;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class DashboardPresenterFactory implements Provider<NewAccountPresenter> {

    @Override
    public NewAccountPresenter get() {
        throw new UnsupportedOperationException();
    }

    /**
     * Every argument is forwarded to createPaymentInteractor in the order declared here. Adding,
     * removing or reordering a parameter must match that method's signature, and the result is
     * passed through Preconditions.checkNotNullFromProvides.
     */
    public static NewAccountPresenter factory(OfferModule module,
                                              AnalyticsTracker analyticsTracker,
                                              Scheduler configurationWorker,
                                              PaymentModel paymentModel,
                                              PaymentPermissionGate paymentPermissionGate,
                                              AccountRepository accountRepository,
                                              NotificationRepository notificationRepository,
                                              DefaultErrorHandler channelServiceErrorHandler,
                                              UserRepository userRepository,
                                              IntentFactory intentFactory,
                                              DashboardModel dashboardModel
                                              ) {
        // The module itself is not forwarded but dereferenced, so a null module throws
        // NullPointerException before any collaborator is used. A null presenter from the module
        // becomes a NullPointerException rather than a return value.
        return Preconditions.checkNotNullFromProvides(module.createPaymentInteractor(analyticsTracker, configurationWorker,
                paymentModel, paymentPermissionGate, accountRepository, notificationRepository,
                channelServiceErrorHandler, userRepository, intentFactory, dashboardModel));

    }


}
