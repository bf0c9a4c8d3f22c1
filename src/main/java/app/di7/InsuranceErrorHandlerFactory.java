/*
 * Builds an InsuranceErrorHandler by calling the module's provider method with the Context. A null
 * result throws NullPointerException.
 */
package app.di7;

import android.content.Context;

import app.error.InsuranceErrorHandler;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InsuranceErrorHandlerFactory {
    public static InsuranceErrorHandler create(ServiceProvidersModule module, Context context) {
        return Preconditions.checkNotNullFromProvides(module.provideInsuranceErrorHandler(context));
    }
}
