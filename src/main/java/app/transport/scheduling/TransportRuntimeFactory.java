/*
 * Builds DispatchScheduler instances from four providers. get resolves each provider and passes
 * the values to provideTransportRuntime. That method delegates to TransportModule and rejects a
 * null result. create builds the factory statically. Nothing is cached, so each get returns
 * whatever TransportModule builds from freshly resolved inputs.
 */
package app.transport.scheduling;

import android.content.Context;

import app.inject.InstanceFactory;
import app.inject.NullChecks;
import app.transport.config.ConfigSource;
import app.transport.dispatch.DispatchConfig;
import app.transport.dispatch.DispatchScheduler;
import app.transport.store.EventQueue;

public final class TransportRuntimeFactory implements InstanceFactory<DispatchScheduler> {

  /**
   * Held unresolved; each provider is asked for its value only inside get.
   */
  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<EventQueue> clockProvider;

  private final javax.inject.Provider<DispatchConfig> eventStoreProvider;

  private final javax.inject.Provider<ConfigSource> backendProvider;

  public TransportRuntimeFactory(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<EventQueue> clockProvider,
      javax.inject.Provider<DispatchConfig> eventStoreProvider,
      javax.inject.Provider<ConfigSource> backendProvider) {
    this.contextProvider = contextProvider;
    this.clockProvider = clockProvider;
    this.eventStoreProvider = eventStoreProvider;
    this.backendProvider = backendProvider;
  }

  @Override
  public DispatchScheduler get() {
    // Providers are queried in parameter order, once each per call, and that includes the
    // ConfigSource.
    return provideTransportRuntime(contextProvider.get(), clockProvider.get(), eventStoreProvider.get(), backendProvider.get());
  }

  public static TransportRuntimeFactory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<EventQueue> clockProvider,
      javax.inject.Provider<DispatchConfig> eventStoreProvider,
      javax.inject.Provider<ConfigSource> backendProvider) {
    // Same result as calling the constructor with these providers.
    return new TransportRuntimeFactory(contextProvider, clockProvider, eventStoreProvider, backendProvider);
  }

  public static DispatchScheduler provideTransportRuntime(
    Context context,
    EventQueue clock,
    DispatchConfig eventStore,
    ConfigSource backend) {
    // A null from TransportModule goes to NullChecks.requireNonNull with this message rather than
    // being returned.
    return NullChecks.requireNonNull(TransportModule.provideTransportRuntime(context, clock, eventStore, backend), "Cannot return null from a non-@Nullable @Provides method");
  }
}
