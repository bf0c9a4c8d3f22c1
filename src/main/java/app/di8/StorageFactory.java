/*
 * Produces a StringCipher from a DeviceId, ObservablePreferences and an Android Context via
 * CoreModule.provideEncryption. CategoryProviderFactory in this package takes a StringCipher as
 * one of its inputs.
 */
package app.di8;

import android.content.Context;

import app.common.ObservablePreferences;
import device.DeviceId;
import app.encryption.StringCipher;

import javax.inject.Provider;

public final class StorageFactory implements Provider {
    private final CoreModule module;
    private final Provider<DeviceId> cacheProvider;
    private final Provider<ObservablePreferences> settingsProvider;
    private final Provider<Context> contextProvider;

    public StorageFactory(CoreModule coreModule, Provider<DeviceId> provider, Provider<ObservablePreferences> provider2, Provider<Context> provider3) {
        this.module = coreModule;
        this.cacheProvider = provider;
        this.settingsProvider = provider2;
        this.contextProvider = provider3;
    }

    public static StorageFactory create(CoreModule coreModule, Provider<DeviceId> provider, Provider<ObservablePreferences> provider2, Provider<Context> provider3) {
        return new StorageFactory(coreModule, provider, provider2, provider3);
    }

    public static StringCipher provideStorage(CoreModule coreModule, DeviceId deviceId, ObservablePreferences preferenceStore, Context context) {
        // Passes the arguments in order: device id, preferences, context. If provideEncryption
        // returns null, a NullPointerException is thrown instead.
        return dagger.internal.Preconditions.checkNotNullFromProvides(coreModule.provideEncryption(deviceId, preferenceStore, context));
    }

    @Override
    public StringCipher get() {
        // Queries all three providers on each call, the DeviceId first.
        return provideStorage(this.module, this.cacheProvider.get(), this.settingsProvider.get(), this.contextProvider.get());
    }
}
