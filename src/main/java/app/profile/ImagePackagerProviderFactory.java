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
import p00.u_2;

public final class ImagePackagerProviderFactory implements Provider {
    /**
     * The two u_2 schedulers, io then main, must keep this order, since a swap still compiles. A
     * null return from createPresenter throws NullPointerException.
     */
    public static ProfileEditPresenter provideImagePackager(ProfileV2Factory instance, Context context, UserRepository userRepository, u_2 ioScheduler, u_2 mainScheduler, DefaultErrorHandler errorHandler, AnalyticsTracker analytics, ImagePackager imagePackager, AccountRepository accountRepository, StateSource stateSource) {
        return Preconditions.checkNotNullFromProvides(instance.createPresenter(context, userRepository, ioScheduler, mainScheduler, errorHandler, analytics, imagePackager, accountRepository, stateSource));
    }
}
