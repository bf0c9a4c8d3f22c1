package app.di8;

import android.os.Handler;

import app.resources.ScheduledExecutor;

import o00.c_2;

/**
 * Static only: builds the ScheduledExecutor from AppModule2 and a Handler the caller supplies.
 */
public final class HandlerBoundFactory {
    public static ScheduledExecutor provideHandlerBound(AppModule2 module, Handler handler){
        return c_2.d(module.provideScheduledExecutor(handler));
    }
}
