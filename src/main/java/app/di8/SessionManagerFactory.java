package app.di8;

import accountclosure.data.AccountClosureDataSource;

import android.content.Context;

import app.serialization.Serializer;

import dagger.internal.Preconditions;
import p00.u_2;

/**
 * Yields an AccountClosureDataSource from AppModule3. Static only, so callers supply every
 * dependency.
 */
public final class SessionManagerFactory {
    public static AccountClosureDataSource create(AppModule3 module, Context context, Serializer proxy, u_2 executor){
        return Preconditions.checkNotNullFromProvides(module.provideAccountClosureDataSource(context, proxy, executor));
    }
}
