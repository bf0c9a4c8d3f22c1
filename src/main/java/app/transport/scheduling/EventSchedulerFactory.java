/*
 * Builds EventScheduler instances from five providers, one for each constructor argument. On every
 * call, get pulls a value from each provider and passes the values to newInstance, which calls the
 * constructor. create is a static way to build the factory itself. Nothing is cached, so each get
 * yields a new scheduler.
 */
package app.transport.scheduling;

import java.util.concurrent.Executor;

import app.inject.InstanceFactory;
import app.transport.backend.BackendRegistry;
import app.transport.dispatch.DispatchScheduler;
import app.transport.store.EventQueue;
import app.transport.sync.GuardedRunner;

public final class EventSchedulerFactory implements InstanceFactory<EventScheduler> {

  /**
   * Providers are held unresolved and are asked for values only when get runs.
   */
  private final javax.inject.Provider<Executor> executorProvider;

  private final javax.inject.Provider<BackendRegistry> backendRegistryProvider;

  private final javax.inject.Provider<DispatchScheduler> eventStoreProvider;

  private final javax.inject.Provider<EventQueue> workSchedulerProvider;

  private final javax.inject.Provider<GuardedRunner> eventSinkProvider;

  public EventSchedulerFactory(
      javax.inject.Provider<Executor> executorProvider,
      javax.inject.Provider<BackendRegistry> backendRegistryProvider,
      javax.inject.Provider<DispatchScheduler> eventStoreProvider,
      javax.inject.Provider<EventQueue> workSchedulerProvider,
      javax.inject.Provider<GuardedRunner> eventSinkProvider) {
    this.executorProvider = executorProvider;
    this.backendRegistryProvider = backendRegistryProvider;
    this.eventStoreProvider = eventStoreProvider;
    this.workSchedulerProvider = workSchedulerProvider;
    this.eventSinkProvider = eventSinkProvider;
  }

  @Override
  public EventScheduler get() {
    // Providers are queried in constructor-argument order, once each per call; a provider that
    // throws stops the build.
    return newInstance(executorProvider.get(), backendRegistryProvider.get(), eventStoreProvider.get(), workSchedulerProvider.get(), eventSinkProvider.get());
  }

  public static EventSchedulerFactory create(
      javax.inject.Provider<Executor> executorProvider,
      javax.inject.Provider<BackendRegistry> backendRegistryProvider,
      javax.inject.Provider<DispatchScheduler> eventStoreProvider,
      javax.inject.Provider<EventQueue> workSchedulerProvider,
      javax.inject.Provider<GuardedRunner> eventSinkProvider) {
    // Same result as calling the constructor with these providers.
    return new EventSchedulerFactory(executorProvider, backendRegistryProvider, eventStoreProvider, workSchedulerProvider, eventSinkProvider);
  }

  public static EventScheduler newInstance(
    Executor executor,
    BackendRegistry backendRegistry,
    DispatchScheduler eventStore,
    EventQueue workScheduler,
    GuardedRunner eventSink
  ) {
    // Callable with ready instances, without going through any provider; get also builds its
    // scheduler here.
    return new EventScheduler(executor, backendRegistry, eventStore, workScheduler, eventSink);
  }
}
