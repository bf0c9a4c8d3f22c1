/*
 * Builds a BiometricAuth through AppModule3.provideBiometricManager from an Android Context,
 * ObservablePreferences, a SchedulerProvider and a CryptographyManager. get() pulls each
 * dependency from its provider and routes them through the static provideEnv helper. provideEnv
 * can also be called directly with existing instances.
 */
package app.di8;

import android.content.Context;

import biometric.auth.BiometricAuth;
import app.common.ObservablePreferences;
import app.common.SchedulerProvider;
import app.crypto.CryptographyManager;

import javax.inject.Provider;

public final class ContextEnvFactory implements Provider {
    private final AppModule3 module;
    private final Provider<Context> contextProvider;
    private final Provider<ObservablePreferences> settingsProvider;
    private final Provider<SchedulerProvider> preferencesProvider;
    private final Provider<CryptographyManager> loggerProvider;

    public ContextEnvFactory(AppModule3 appModule3, Provider<Context> provider, Provider<ObservablePreferences> provider2, Provider<SchedulerProvider> provider3, Provider<CryptographyManager> provider4) {
        this.module = appModule3;
        this.contextProvider = provider;
        this.settingsProvider = provider2;
        this.preferencesProvider = provider3;
        this.loggerProvider = provider4;
    }

    public static ContextEnvFactory create(AppModule3 appModule3, Provider<Context> provider, Provider<ObservablePreferences> provider2, Provider<SchedulerProvider> provider3, Provider<CryptographyManager> provider4) {
        return new ContextEnvFactory(appModule3, provider, provider2, provider3, provider4);
    }

    public static BiometricAuth provideEnv(AppModule3 appModule3, Context context, ObservablePreferences observablePreferences, SchedulerProvider schedulerProvider, CryptographyManager cryptographyManager) {
        // The four arguments reach provideBiometricManager in the order received. If the module
        // returns null, checkNotNullFromProvides throws a NullPointerException instead of passing
        // null on.
        return dagger.internal.Preconditions.checkNotNullFromProvides(appModule3.provideBiometricManager(context, observablePreferences, schedulerProvider, cryptographyManager));
    }

    @Override
    public BiometricAuth get() {
        // The Context is fetched first and the CryptographyManager last. Every provider is queried
        // again on each get() call.
        return provideEnv(this.module, this.contextProvider.get(), this.settingsProvider.get(), this.preferencesProvider.get(), this.loggerProvider.get());
    }
}
