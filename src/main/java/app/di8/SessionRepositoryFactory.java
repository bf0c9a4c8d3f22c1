package app.di8;

import app.common.SchedulerProvider;
import javax.inject.Provider;
import p00.u_2;

/**
 * Supplies a SchedulerProvider, which module.provideAppScheduler builds from a u_2 value.
 */
public final class SessionRepositoryFactory implements Provider<SchedulerProvider> {
  private final SchedulerModule module;

  /**
   * This provider yields the u_2 value passed to provideAppScheduler. It is resolved again on
   * every get().
   */
  private final Provider<u_2> clientProvider;

  public SessionRepositoryFactory(SchedulerModule module, Provider<u_2> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  public static SessionRepositoryFactory create(SchedulerModule module,
                                                Provider<u_2> clientProvider) {
    return new SessionRepositoryFactory(module, clientProvider);
  }

  public static SchedulerProvider provideSessionRepository(SchedulerModule module,
                                                           u_2 client) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideAppScheduler(client));
  }

  @Override
  public SchedulerProvider get() {
    return provideSessionRepository(module, clientProvider.get());
  }
}
