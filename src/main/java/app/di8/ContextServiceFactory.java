/*
 * Supplies an AuthAppProvider by handing an Android Context and a StateSource to
 * AppModule3.provideAuthenticatorSetupRepository. The providers are resolved only when get() runs.
 */
package app.di8;

import android.content.Context;

import authenticator.AuthAppProvider;
import app.common.StateSource;

import javax.inject.Provider;

public final class ContextServiceFactory implements Provider {
    private final AppModule3 module;
    private final Provider<Context> contextProvider;
    private final Provider<StateSource> clientProvider;

    public ContextServiceFactory(AppModule3 module, Provider<Context> provider, Provider<StateSource> provider2) {
        this.module = module;
        this.contextProvider = provider;
        this.clientProvider = provider2;
    }

    public static ContextServiceFactory create(AppModule3 appModule3, Provider<Context> provider, Provider<StateSource> provider2) {
        return new ContextServiceFactory(appModule3, provider, provider2);
    }

    public static AuthAppProvider provideContextService(AppModule3 appModule3, Context context, StateSource contextHolder) {
        // A plain pass-through to the module. A null result raises a NullPointerException through
        // checkNotNullFromProvides.
        return dagger.internal.Preconditions.checkNotNullFromProvides(appModule3.provideAuthenticatorSetupRepository(context, contextHolder));
    }

    @Override
    public AuthAppProvider get() {
        // Both providers are called on every invocation, Context first.
        return provideContextService(this.module, this.contextProvider.get(), this.clientProvider.get());
    }
}
