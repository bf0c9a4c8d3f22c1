package app.di8;

import accountclosure.data.AccountClosureDataSource;

import android.content.Context;

import app.serialization.Serializer;

import o00.c_2;
import p00.u_2;

/**
 * Yields an AccountClosureDataSource from AppModule3. Static only, so callers supply every
 * dependency.
 */
public final class SessionManagerFactory {
    public static AccountClosureDataSource create(AppModule3 module, Context context, Serializer proxy, u_2 executor){
        return c_2.d(module.provideAccountClosureDataSource(context, proxy, executor));
    }
}
