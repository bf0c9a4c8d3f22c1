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

public final class ImagePackagerProviderFactory implements Provider {
    /**
     * The two Scheduler schedulers, io then main, must keep this order, since a swap still compiles. A
     * null return from createPresenter throws NullPointerException.
     */
    public static ProfileEditPresenter provideImagePackager(ProfileV2Factory instance, Context context, UserRepository userRepository, Scheduler ioScheduler, Scheduler mainScheduler, DefaultErrorHandler errorHandler, AnalyticsTracker analytics, ImagePackager imagePackager, AccountRepository accountRepository, StateSource stateSource) {
        return Preconditions.checkNotNullFromProvides(instance.createPresenter(context, userRepository, ioScheduler, mainScheduler, errorHandler, analytics, imagePackager, accountRepository, stateSource));
    }
}
