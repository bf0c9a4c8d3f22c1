package app.di8;

import javax.inject.Provider;
import p00.u_2;

/**
 * Needs no providers. Each get() returns the result of module.provideIoScheduler() passed through
 * dagger.internal.Preconditions.checkNotNullFromProvides.
 */
public final class SchedulerFactory implements Provider<u_2> {
  private final SchedulerModule module;

  public SchedulerFactory(SchedulerModule module) {
    this.module = module;
  }

  public static SchedulerFactory create(SchedulerModule module) {
    return new SchedulerFactory(module);
  }

  public static u_2 provideScheduler(SchedulerModule module) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideIoScheduler());
  }

  @Override
  public u_2 get() {
    return provideScheduler(module);
  }
}
