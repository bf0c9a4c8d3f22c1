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

/**
 * Supplies DeviceListPresenter instances built through a DeviceManagementFactory.
 */
public final class PresenterFactory implements Provider<DeviceListPresenter> {

    /**
     * Passes the eight dependencies to the factory in this order. A null result throws
     * NullPointerException instead of being returned.
     */
    public static DeviceListPresenter createPresenter(DeviceManagementFactory procreator, DeviceRepository deviceRepository, UserRepository userRepository, UserAccountManager userAccountManager, Scheduler scheduler, DeviceId deviceId, AnalyticsTracker analyticsTracker, Context context, TokenProvider tokenProv) {
        return Preconditions.checkNotNullFromProvides(procreator.create(deviceRepository, userRepository, userAccountManager, scheduler, deviceId, analyticsTracker, context, tokenProv));
    }
}
