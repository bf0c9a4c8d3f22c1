/*
 * Supplies a DispatchConfig from a ConfigSource provider. get resolves the provider and builds the
 * config through BackendModule, rejecting a null result.
 */
package app.transport.scheduling;

import app.inject.InstanceFactory;
import app.inject.NullChecks;
import app.transport.config.ConfigSource;
import app.transport.dispatch.DispatchConfig;

public final class EventStoreFactory implements InstanceFactory<DispatchConfig> {

  private final javax.inject.Provider<ConfigSource> backendProvider;

  public EventStoreFactory(javax.inject.Provider<ConfigSource> backendProvider) {
    this.backendProvider = backendProvider;
  }

  @Override
  public DispatchConfig get() {
    // Asks the provider for a ConfigSource on each call.
    return provideEventStore(backendProvider.get());
  }

  public static EventStoreFactory create(javax.inject.Provider<ConfigSource> backendProvider) {
    return new EventStoreFactory(backendProvider);
  }

  public static DispatchConfig provideEventStore(ConfigSource backend) {
    // A null from BackendModule goes to NullChecks.requireNonNull with this message instead of
    // being returned.
    return NullChecks.requireNonNull(BackendModule.provideEventStore(backend), "Cannot return null from a non-@Nullable @Provides method");
  }
}
