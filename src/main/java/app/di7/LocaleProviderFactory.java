package app.di7;

import android.content.Context;

import app.error.InsuranceErrorHandler;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocaleProviderFactory {
    public static InsuranceErrorHandler create(ServiceProvidersModule storageModule, Context context) {
        return Preconditions.checkNotNullFromProvides(storageModule.provideInsuranceErrorHandler(context));
    }
}
