/*
 * get() resolves the stored NtbSessionStore provider and hands the value to the static
 * provideHttpStatusTracker. That method calls the module once per call and rejects a null result
 * with a NullPointerException. No tracker is kept, so repeated get() calls reach AppModule2 each
 * time.
 */
package app.di8;

import app.core.NtbSessionStore;
import com.valrevan.service.api.network.HttpStatusTracker;

import javax.inject.Provider;

/**
 * Supplies the HttpStatusTracker that AppModule2 builds from an NtbSessionStore.
 */
public final class HttpStatusTrackerFactory implements Provider<HttpStatusTracker> {
  private final AppModule2 module;

  private final Provider<NtbSessionStore> repositoryProvider;

  public HttpStatusTrackerFactory(AppModule2 module, Provider<NtbSessionStore> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  public static HttpStatusTrackerFactory create(AppModule2 module,
                                                Provider<NtbSessionStore> repositoryProvider) {
    return new HttpStatusTrackerFactory(module, repositoryProvider);
  }

  /**
   * Usable without an instance. The repository argument goes to the module as is, and only the
   * return value is null-checked.
   */
  public static HttpStatusTracker provideHttpStatusTracker(AppModule2 module,
                                                           NtbSessionStore repository) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideHttpStatusTracker(repository));
  }

  @Override
  public HttpStatusTracker get() {
    return provideHttpStatusTracker(module, repositoryProvider.get());
  }
}
