/*
 * Supplies a SearchAddressRepository that AppModule3.provideSearchAddressRepository builds from a
 * SearchAddressService and a SchedulerProvider. get() resolves the service provider and then the
 * scheduler provider, and forwards both to the static provideSearchAddressRepository. That method
 * makes the module call and rejects a null result with a NullPointerException. The service type
 * here is the one SearchAddressServiceFactory supplies, so that factory can serve as the first
 * input.
 */
package app.di8;

import app.common.SchedulerProvider;
import au.com.valrevan.repository.profile.model.SearchAddressRepository;
import com.valrevan.service.api.address.SearchAddressService;

import javax.inject.Provider;

public final class SearchAddressRepositoryFactory implements Provider<SearchAddressRepository> {
  private final AppModule3 module;

  /**
   * Yields the SearchAddressService, the module's first argument, resolved on each get().
   */
  private final Provider<SearchAddressService> searchAddressServiceProvider;

  private final Provider<SchedulerProvider> settingsProvider;

  public SearchAddressRepositoryFactory(AppModule3 module,
                                        Provider<SearchAddressService> searchAddressServiceProvider,
                                        Provider<SchedulerProvider> settingsProvider) {

    this.module = module;
    this.searchAddressServiceProvider = searchAddressServiceProvider;
    this.settingsProvider = settingsProvider;
  }

  public static SearchAddressRepositoryFactory create(AppModule3 module,
                                                      Provider<SearchAddressService> searchAddressServiceProvider,
                                                      Provider<SchedulerProvider> settingsProvider) {
    return new SearchAddressRepositoryFactory(module, searchAddressServiceProvider, settingsProvider);
  }

  /**
   * Both arguments reach the module unchanged and in this order. Only the returned repository
   * passes Dagger's null check, and a null result ends in a NullPointerException.
   */
  public static SearchAddressRepository provideSearchAddressRepository(AppModule3 module,
                                                                       SearchAddressService service,
                                                                       SchedulerProvider settings) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideSearchAddressRepository(service, settings));
  }

  @Override
  public SearchAddressRepository get() {
    return provideSearchAddressRepository(module, searchAddressServiceProvider.get(), settingsProvider.get());
  }
}
