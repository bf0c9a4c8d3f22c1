package app.di7;

import android.content.Context;

import app.error.StatementErrorHandler;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsTrackerFactory {
    public static StatementErrorHandler create(ServiceProvidersModule storageModule, Context context) {
        return Preconditions.checkNotNullFromProvides(storageModule.provideStatementErrorHandler(context));
    }
}
