/*
 * Wraps SchedulerModule's IO scheduler as a Provider of an io.reactivex Scheduler. The static
 * provideScheduler and get() perform the same single module call.
 */
package app.di8;

import javax.inject.Provider;
import io.reactivex.Scheduler;

/**
 * Needs no providers. Each get() returns the result of module.provideIoScheduler() passed through
 * dagger.internal.Preconditions.checkNotNullFromProvides.
 */
public final class SchedulerFactory implements Provider<Scheduler> {
  private final SchedulerModule module;

  public SchedulerFactory(SchedulerModule module) {
    this.module = module;
  }

  public static SchedulerFactory create(SchedulerModule module) {
    return new SchedulerFactory(module);
  }

  /**
   * Throws a NullPointerException when provideIoScheduler returns null, so get() never returns a
   * null Scheduler.
   */
  public static Scheduler provideScheduler(SchedulerModule module) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideIoScheduler());
  }

  @Override
  public Scheduler get() {
    return provideScheduler(module);
  }
}
