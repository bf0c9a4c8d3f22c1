/*
 * Supplies a ProfileEditPresenter on demand. The constructor stores a ProfileV2Factory and one
 * Provider per dependency. Each get() asks every Provider for a value and passes them to the
 * static provideImagePackager, which calls createPresenter on the module and rejects a null
 * result. The static method can also be called directly with values that are already resolved.
 */
package app.profile;

import android.content.Context;

import au.com.valrevan.attachment.model.ImagePackager;

import javax.inject.Provider;

import accounts.AccountRepository;
import analytics.AnalyticsTracker;
import app.auth.UserRepository;
import app.common.StateSource;
import app.editaddress.presenter.ProfileEditPresenter;
import app.error.DefaultErrorHandler;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;

/**
 * Implements the raw Provider type while get() returns ProfileEditPresenter, so callers holding it
 * as a plain Provider receive Object.
 */
public final class ImagePackagerProviderFactory implements Provider {
    private final ProfileV2Factory module;

    private final Provider<Context> contextProvider;

    private final Provider<UserRepository> userRepositoryProvider;

    /**
     * Both scheduler providers yield Scheduler: this one feeds the ioScheduler argument, and
     * mainSchedulerProvider feeds mainScheduler.
     */
    private final Provider<Scheduler> ioSchedulerProvider;

    private final Provider<Scheduler> mainSchedulerProvider;

    private final Provider<DefaultErrorHandler> errorHandlerProvider;

    private final Provider<AnalyticsTracker> analyticsProvider;

    private final Provider<ImagePackager> imagePackagerProvider;

    private final Provider<AccountRepository> accountRepositoryProvider;

    private final Provider<StateSource> stateSourceProvider;

    /**
     * Stores every argument as given with no null checks, so a null Provider fails only when get()
     * dereferences it.
     */
    public ImagePackagerProviderFactory(ProfileV2Factory module, Provider<Context> contextProvider, Provider<UserRepository> userRepositoryProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider, Provider<DefaultErrorHandler> errorHandlerProvider, Provider<AnalyticsTracker> analyticsProvider, Provider<ImagePackager> imagePackagerProvider, Provider<AccountRepository> accountRepositoryProvider, Provider<StateSource> stateSourceProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.analyticsProvider = analyticsProvider;
        this.imagePackagerProvider = imagePackagerProvider;
        this.accountRepositoryProvider = accountRepositoryProvider;
        this.stateSourceProvider = stateSourceProvider;
    }

    @Override
    public ProfileEditPresenter get() {
        // Java evaluates arguments left to right, so the providers are queried in this order on
        // every call; this class keeps nothing between calls.
        return provideImagePackager(module, contextProvider.get(), userRepositoryProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get(), errorHandlerProvider.get(), analyticsProvider.get(), imagePackagerProvider.get(), accountRepositoryProvider.get(), stateSourceProvider.get());
    }

    /**
     * The two Scheduler schedulers, io then main, must keep this order, since a swap still compiles. A
     * null return from createPresenter throws NullPointerException.
     */
    public static ProfileEditPresenter provideImagePackager(ProfileV2Factory instance, Context context, UserRepository userRepository, Scheduler ioScheduler, Scheduler mainScheduler, DefaultErrorHandler errorHandler, AnalyticsTracker analytics, ImagePackager imagePackager, AccountRepository accountRepository, StateSource stateSource) {
        // All arguments reach createPresenter in the order they arrive.
        return Preconditions.checkNotNullFromProvides(instance.createPresenter(context, userRepository, ioScheduler, mainScheduler, errorHandler, analytics, imagePackager, accountRepository, stateSource));
    }
}
