package app.di8;

import android.content.Context;

import app.storage.DataStore;

import dagger.internal.Preconditions;

/**
 * Static only: returns the module's DataStore for a Context the caller supplies.
 */
public final class ContextResourceFactory {
    public static DataStore provideContextResource(AppModule2 module, Context context) {
        return Preconditions.checkNotNullFromProvides(module.provideDataStore(context));
    }
}
