/*
 * Supplies an AuthHeaderInterceptor that the module's provideChannelServiceInterceptor builds from
 * a session store, two strings and a Context. get() pulls one value from each provider on every
 * call and passes them through the static provideAccountStore, which turns a null result into a
 * NullPointerException.
 */
package app.di.factories;

import android.content.Context;

import javax.inject.Provider;

import app.core.NtbSessionStore;

import network.auth.AuthHeaderInterceptor;

import dagger.internal.Preconditions;

public final class AccountStoreFactory implements Provider {
    private final Provider<Context> contextProvider;
    /**
     * Key and secret share the type Provider<String>, so only position tells them apart: the third
     * constructor argument becomes the key and the fourth the secret, and a swap still compiles.
     */
    private final Provider<String> keyProvider;
    private final ApiModule module;
    private final Provider<String> secretProvider;
    private final Provider<NtbSessionStore> tokenProvider;

    public AccountStoreFactory(ApiModule apiModule, Provider<NtbSessionStore> ntbSessionStore, Provider<String> string, Provider<String> string2, Provider<Context> context) {
        this.module = apiModule;
        this.tokenProvider = ntbSessionStore;
        this.keyProvider = string;
        this.secretProvider = string2;
        this.contextProvider = context;
    }

    public static AccountStoreFactory create(ApiModule apiModule, Provider<NtbSessionStore> ntbSessionStore, Provider<String> string, Provider<String> string2, Provider<Context> context) {
        return new AccountStoreFactory(apiModule, ntbSessionStore, string, string2, context);
    }

    public static AuthHeaderInterceptor provideAccountStore(ApiModule module, NtbSessionStore tokenProvider, String key, String secret, Context context) {
        return Preconditions.checkNotNullFromProvides(module.provideChannelServiceInterceptor(tokenProvider, key, secret, context));
    }

    @Override
    public AuthHeaderInterceptor get() {
        return provideAccountStore(this.module, this.tokenProvider.get(), this.keyProvider.get(), this.secretProvider.get(), this.contextProvider.get());
    }
}
