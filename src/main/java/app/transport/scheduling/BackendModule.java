/*
 * Supplies the DispatchConfig built from a ConfigSource; EventStoreFactory calls this method.
 */
package app.transport.scheduling;

import app.transport.config.ConfigSource;
import app.transport.dispatch.DispatchConfig;

/**
 * Provides the {@link DispatchConfig}.
 */
public abstract class BackendModule {

  static DispatchConfig provideEventStore(ConfigSource backend) {
    return DispatchConfig.create(backend);
  }

}
