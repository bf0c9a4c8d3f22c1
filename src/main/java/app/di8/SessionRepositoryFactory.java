package app.di8;

import app.common.SchedulerProvider;
import javax.inject.Provider;
import io.reactivex.Scheduler;

/**
 * Supplies a SchedulerProvider, which module.provideAppScheduler builds from a Scheduler value.
 */
public final class SessionRepositoryFactory implements Provider<SchedulerProvider> {
  private final SchedulerModule module;

  /**
   * This provider yields the Scheduler value passed to provideAppScheduler. It is resolved again on
   * every get().
   */
  private final Provider<Scheduler> clientProvider;

  public SessionRepositoryFactory(SchedulerModule module, Provider<Scheduler> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  public static SessionRepositoryFactory create(SchedulerModule module,
                                                Provider<Scheduler> clientProvider) {
    return new SessionRepositoryFactory(module, clientProvider);
  }

  public static SchedulerProvider provideSessionRepository(SchedulerModule module,
                                                           Scheduler client) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideAppScheduler(client));
  }

  @Override
  public SchedulerProvider get() {
    return provideSessionRepository(module, clientProvider.get());
  }
}
