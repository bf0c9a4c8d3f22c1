/*
 * Supplies the DispatchScheduler as a DefaultDispatchScheduler built from the context, the event
 * queue and the dispatch config; TransportRuntimeFactory calls this method.
 */
package app.transport.scheduling;

import android.content.Context;

import app.transport.config.ConfigSource;
import app.transport.dispatch.DefaultDispatchScheduler;
import app.transport.dispatch.DispatchConfig;
import app.transport.dispatch.DispatchScheduler;
import app.transport.store.EventQueue;

/**
 * Provides the {@link DispatchScheduler}.
 */
public abstract class TransportModule {

  static DispatchScheduler provideTransportRuntime(
      Context context,
      EventQueue clock,
      DispatchConfig eventStore,
      ConfigSource backend) {
    // A new scheduler is made on each call.
    return new DefaultDispatchScheduler(context, clock, eventStore);
  }

}
