package app.profile;

import android.content.Context;

import au.com.valrevan.repository.profile.model.SearchAddressRepository;

import javax.inject.Provider;

import accounts.AccountRepository;
import analytics.AnalyticsTracker;
import app.auth.UserRepository;
import app.editaddress.presenter.EmailListPresenter;
import app.error.DefaultErrorHandler;
import app.token.TokenProvider;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;

public final class SearchAddressProviderFactory implements Provider {
    /**
     * ioScheduler and mainScheduler are both Scheduler and go through in this order, which the compiler
     * cannot verify. A null presenter from createPresenter throws NullPointerException.
     */
    public static EmailListPresenter provideSearchAddress(AddressSearchFactory instance, Context context, UserRepository userRepository, Scheduler ioScheduler, Scheduler mainScheduler, DefaultErrorHandler errorHandler, AnalyticsTracker analytics, AccountRepository accountRepository, SearchAddressRepository searchAddressRepository, TokenProvider tokenProvider) {
        return Preconditions.checkNotNullFromProvides(instance.createPresenter(context, userRepository, ioScheduler, mainScheduler, errorHandler, analytics, accountRepository, searchAddressRepository, tokenProvider));
    }
}
