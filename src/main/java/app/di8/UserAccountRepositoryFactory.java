/*
 * get() resolves an EnvironmentProvider and then a UserAccountEnvironment, and passes both to the
 * static provideUserAccountRepository. That method calls the module once and lets Dagger's
 * checkNotNullFromProvides throw a NullPointerException if no environment comes back. Nothing is
 * stored between calls, so each get() resolves both providers and reaches AppModule2 again.
 */
package app.di8;

import app.core.ServerEnvironment;
import app.session.EnvironmentProvider;
import au.com.valrevan.repository.useraccount.model.UserAccountEnvironment;

import javax.inject.Provider;

/**
 * The value supplied is a ServerEnvironment. AppModule2.provideServerEnvironment combines an
 * EnvironmentProvider and a UserAccountEnvironment to build it.
 */
public final class UserAccountRepositoryFactory implements Provider<ServerEnvironment> {
  private final AppModule2 module;

  /**
   * Yields the EnvironmentProvider, the first module argument, named repository in the static
   * method.
   */
  private final Provider<EnvironmentProvider> repositoryProvider;

  private final Provider<UserAccountEnvironment> environmentProvider;

  public UserAccountRepositoryFactory(AppModule2 module,
                                      Provider<EnvironmentProvider> repositoryProvider,
                                      Provider<UserAccountEnvironment> environmentProvider) {

    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.environmentProvider = environmentProvider;
  }

  public static UserAccountRepositoryFactory create(AppModule2 module,
                                                    Provider<EnvironmentProvider> repositoryProvider,
                                                    Provider<UserAccountEnvironment> environmentProvider) {
    return new UserAccountRepositoryFactory(module, repositoryProvider, environmentProvider);
  }

  /**
   * The two values reach the module unchanged and in this order. A null argument is not checked
   * here, only a null result.
   */
  public static ServerEnvironment provideUserAccountRepository(AppModule2 module,
                                                               EnvironmentProvider repository,
                                                               UserAccountEnvironment environment) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideServerEnvironment(repository, environment));
  }

  /**
   * Resolves repositoryProvider before environmentProvider, so a failure in the first stops the
   * second from being asked.
   */
  @Override
  public ServerEnvironment get() {
    return provideUserAccountRepository(module, repositoryProvider.get(), environmentProvider.get());
  }
}
