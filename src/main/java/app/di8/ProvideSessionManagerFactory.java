/*
 * Obtains an NtbSessionStore from AppModule2.provideSessionManager, passing the NtbTokenManager
 * drawn from the stored provider. get() resolves the token manager on each call and goes through
 * the static provideSessionManager. Callers with a token manager already in hand can use that
 * static method directly. A null result throws NullPointerException.
 */
package app.di8;

import app.core.NtbSessionStore;
import app.core.NtbTokenManager;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class ProvideSessionManagerFactory implements Provider {
  private final AppModule2 module;

  private final Provider<NtbTokenManager> ntbTokenManagerProvider;

  public ProvideSessionManagerFactory(AppModule2 module, Provider<NtbTokenManager> ntbTokenManagerProvider) {
    this.module = module;
    this.ntbTokenManagerProvider = ntbTokenManagerProvider;
  }

  public static ProvideSessionManagerFactory create(AppModule2 module,
      Provider<NtbTokenManager> ntbTokenManagerProvider) {
    return new ProvideSessionManagerFactory(module, ntbTokenManagerProvider);
  }

  public static NtbSessionStore provideSessionManager(AppModule2 instance,
      NtbTokenManager tokenManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideSessionManager(tokenManager));
  }

  @Override
  public NtbSessionStore get() {
    return provideSessionManager(module, ntbTokenManagerProvider.get());
  }
}
