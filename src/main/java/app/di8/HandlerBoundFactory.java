/*
 * Static helper that asks AppModule2 for a ScheduledExecutor bound to the given Android Handler,
 * throwing NullPointerException if the module returns null.
 */
package app.di8;

import android.os.Handler;

import app.resources.ScheduledExecutor;

import dagger.internal.Preconditions;

public final class HandlerBoundFactory {
    public static ScheduledExecutor provideHandlerBound(AppModule2 module, Handler handler){
        return Preconditions.checkNotNullFromProvides(module.provideUiDispatcher(handler));
    }
}
