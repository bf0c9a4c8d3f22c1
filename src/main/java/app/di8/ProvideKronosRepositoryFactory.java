/*
 * Provides a TimeSource through AppModule3.provideTimeSource, which takes the scheduler provider
 * and the StateSource. The factory stores the module and both providers and resolves them on each
 * get(). It routes them through the static provideKronosRepository, where a null result becomes a
 * NullPointerException.
 */
package app.di8;

import app.common.SchedulerProvider;
import app.common.StateSource;
import app.time.TimeSource;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class ProvideKronosRepositoryFactory implements Provider {
  private final AppModule3 module;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  private final Provider<StateSource> stateSourceProvider;

  public ProvideKronosRepositoryFactory(AppModule3 module,
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<StateSource> stateSourceProvider) {
    this.module = module;
    this.schedulerProviderProvider = schedulerProviderProvider;
    this.stateSourceProvider = stateSourceProvider;
  }

  public static ProvideKronosRepositoryFactory create(AppModule3 module, 
      Provider<SchedulerProvider> schedulerProviderProvider, 
      Provider<StateSource> stateSourceProvider) {
    return new ProvideKronosRepositoryFactory(module, schedulerProviderProvider, stateSourceProvider);
  }

  public static TimeSource provideKronosRepository(AppModule3 instance, 
      SchedulerProvider schedulerProvider, StateSource stateSource) {
    // checkNotNullFromProvides passes a non-null value through unchanged, typed as TimeSource.
    return Preconditions.checkNotNullFromProvides(instance.provideTimeSource(schedulerProvider, stateSource));
  }

  @Override
  public TimeSource get() {
    return provideKronosRepository(module, schedulerProviderProvider.get(), 
        stateSourceProvider.get());
  }
}
