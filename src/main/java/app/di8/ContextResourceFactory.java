package app.di8;

import android.content.Context;

import f00.b_2;

import o00.c_2;

/**
 * Static only: returns the module's b_2 for a Context the caller supplies.
 */
public final class ContextResourceFactory {
    public static b_2 provideContextResource(AppModule2 module, Context context) {
        return c_2.d(module.provideContextResource(context));
    }
}
