package app.di5;

import accounts.AccountRepository;
import analytics.AnalyticsTracker;
import app.auth.UserRepository;
import app.ntb.data.NtbRepository;
import app.ntb.presenter.ApplicationDetailPresenter;
import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider;
import dagger.internal.Preconditions;
import reactive.subject.a_2;
import app.rx.SchedulerProvider;

public final class ServiceFactoryN {

    /**
     * Takes a SchedulerProvider where the sibling helpers take a u_2. Forwards seven arguments to
     * createAccountsPresenter in order and checks the result with checkNotNullFromProvides.
     */
    public static ApplicationDetailPresenter provideAuthService(PresenterFactory instance, SchedulerProvider sp, AnalyticsTracker analytics, NtbRepository managedprofiletrigger, a_2<String> error, AccountRepository details, ApplicationResourceProvider navigator, UserRepository ntbActionBarController) {
        return Preconditions.checkNotNullFromProvides(instance.createAccountsPresenter(sp, analytics, managedprofiletrigger, error, details, navigator, ntbActionBarController));
    }

}
