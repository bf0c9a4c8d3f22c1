package app.di8;

import android.content.Context;

import f00.b_2;

import dagger.internal.Preconditions;

/**
 * Static only: returns the module's b_2 for a Context the caller supplies.
 */
public final class ContextResourceFactory {
    public static b_2 provideContextResource(AppModule2 module, Context context) {
        return Preconditions.checkNotNullFromProvides(module.provideContextResource(context));
    }
}
