/*
 * Builds a DeviceListPresenter on demand by taking one instance from each of eight providers and
 * passing them, together with a fixed DeviceManagementFactory, to that factory's create method.
 * get() calls every provider on each invocation, so whether the presenter's dependencies are
 * shared or new depends on how each provider is scoped. The static createPresenter does the same
 * work for callers that already hold the instances.
 */
package app.feedback.factory2;

import android.content.Context;

import analytics.AnalyticsTracker;

import app.account.UserAccountManager;

import app.auth.UserRepository;

import app.token.TokenProvider;

import dagger.internal.Preconditions;

import device.DeviceId;

import device.repository.DeviceRepository;

import devicemanagement.DeviceListPresenter;

import javax.inject.Provider;

import io.reactivex.Scheduler;

public final class PresenterFactory implements Provider<DeviceListPresenter> {
    /**
     * The factory that actually builds the presenter. It is held directly rather than behind a
     * Provider, so every get() call uses the same instance.
     */
    private final DeviceManagementFactory procreator;
    private final Provider<DeviceRepository> deviceRepositoryProvider;
    private final Provider<UserRepository> userRepositoryProvider;
    private final Provider<UserAccountManager> userAccountManagerProvider;
    private final Provider<Scheduler> schedulerProvider;
    private final Provider<DeviceId> deviceIdProvider;
    private final Provider<AnalyticsTracker> analyticsTrackerProvider;
    private final Provider<Context> contextProvider;
    private final Provider<TokenProvider> tokenProvProvider;

    public PresenterFactory(DeviceManagementFactory procreator, Provider<DeviceRepository> deviceRepositoryProvider, Provider<UserRepository> userRepositoryProvider, Provider<UserAccountManager> userAccountManagerProvider, Provider<Scheduler> schedulerProvider, Provider<DeviceId> deviceIdProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<Context> contextProvider, Provider<TokenProvider> tokenProvProvider) {
        this.procreator = procreator;
        this.deviceRepositoryProvider = deviceRepositoryProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.userAccountManagerProvider = userAccountManagerProvider;
        this.schedulerProvider = schedulerProvider;
        this.deviceIdProvider = deviceIdProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.contextProvider = contextProvider;
        this.tokenProvProvider = tokenProvProvider;
    }

    @Override
    public DeviceListPresenter get() {
        // The arguments are positional and must follow createPresenter's parameter list. This
        // order also fixes the order in which the providers are invoked.
        return createPresenter(procreator, deviceRepositoryProvider.get(), userRepositoryProvider.get(), userAccountManagerProvider.get(), schedulerProvider.get(), deviceIdProvider.get(), analyticsTrackerProvider.get(), contextProvider.get(), tokenProvProvider.get());
    }

    public static DeviceListPresenter createPresenter(DeviceManagementFactory procreator, DeviceRepository deviceRepository, UserRepository userRepository, UserAccountManager userAccountManager, Scheduler scheduler, DeviceId deviceId, AnalyticsTracker analyticsTracker, Context context, TokenProvider tokenProv) {
        // checkNotNullFromProvides throws a NullPointerException if create returns null, so
        // callers never receive a null presenter.
        return Preconditions.checkNotNullFromProvides(procreator.create(deviceRepository, userRepository, userAccountManager, scheduler, deviceId, analyticsTracker, context, tokenProv));
    }
}
