package app.di5;

import android.content.Context;
import analytics.AnalyticsTracker;
import app.auth.UserRepository;
import app.editaddress.presenter.EmailListPresenter;
import app.error.DefaultErrorHandler;
import app.ntb.data.NtbRepository;
import app.token.TokenProvider;
import au.com.valrevan.repository.profile.model.SearchAddressRepository;
import dagger.internal.Preconditions;
import p00.u_2;
import accounts.AccountRepository;

public final class SearchAddressInteractorFactory {

    /**
     * Passes every argument to createPresenter in declared order and checks the result with
     * checkNotNullFromProvides. io and d share the type u_2, so the compiler does not catch a
     * swap. SearchAddressComponent passes the IO scheduler as io and the main-thread scheduler as
     * d.
     */
    public static EmailListPresenter provideInteractor(AddressEditor instance, Context context, UserRepository repository,
                                                       u_2 io, u_2 d, DefaultErrorHandler errorHandler,
                                                       AnalyticsTracker analytics, AccountRepository accountRepository,
                                                       SearchAddressRepository searchAddressRepository,
                                                       TokenProvider tokenProvider,
                                                       NtbRepository ntbRepository) {
        return Preconditions.checkNotNullFromProvides(instance.createPresenter(context,repository, io, d, errorHandler,
                analytics, accountRepository, searchAddressRepository, tokenProvider, ntbRepository));
    }

}
