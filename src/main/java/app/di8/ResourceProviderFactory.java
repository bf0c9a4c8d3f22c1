/*
 * Supplies a DeviceHealthSource by calling AppModule3.provideTrueTimeManager with a TimeSource, a
 * Context and a SchedulerProvider. The factory stores the module and three providers. get()
 * resolves them in that order and forwards the values to the static provideResourceProvider, which
 * makes the module call and lets Dagger's checkNotNullFromProvides throw a NullPointerException on
 * a null result. Nothing is cached, so each get() reaches the module again.
 */
package app.di8;

import android.content.Context;
import app.common.SchedulerProvider;
import app.devicehealth.DeviceHealthSource;
import app.time.TimeSource;

import javax.inject.Provider;

public final class ResourceProviderFactory implements Provider<DeviceHealthSource> {
  private final AppModule3 module;

  /**
   * Yields the TimeSource, which becomes the module's first argument, named timeSource in the
   * static method.
   */
  private final Provider<TimeSource> repositoryProvider;

  private final Provider<Context> contextProvider;

  /**
   * Yields the SchedulerProvider passed third, after the Context.
   */
  private final Provider<SchedulerProvider> settingsProvider;

  public ResourceProviderFactory(AppModule3 module,
                                 Provider<TimeSource> repositoryProvider,
                                 Provider<Context> contextProvider,
                                 Provider<SchedulerProvider> settingsProvider) {

    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
  }

  public static ResourceProviderFactory create(AppModule3 module,
                                               Provider<TimeSource> repositoryProvider,
                                               Provider<Context> contextProvider,
                                               Provider<SchedulerProvider> settingsProvider) {
    return new ResourceProviderFactory(module, repositoryProvider, contextProvider, settingsProvider);
  }

  /**
   * The three values go to the module in the order declared here. None is null-checked before the
   * call, only the returned source.
   */
  public static DeviceHealthSource provideResourceProvider(AppModule3 module,
                                                           TimeSource timeSource,
                                                           Context context,
                                                           SchedulerProvider settings) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideTrueTimeManager(timeSource, context, settings));
  }

  /**
   * Resolves the providers left to right, so a failing TimeSource provider stops the Context and
   * scheduler from being asked.
   */
  @Override
  public DeviceHealthSource get() {
    return provideResourceProvider(module, repositoryProvider.get(), contextProvider.get(), settingsProvider.get());
  }
}
