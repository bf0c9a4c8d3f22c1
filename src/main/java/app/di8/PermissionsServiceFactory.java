/*
 * Supplies a PaymentPermissionGate, one of PaymentRequestFactory's inputs, built by
 * AppModule3.providePermissionsRepository from a PermissionsService, SchedulerProvider,
 * EncryptedRepository, AnalyticsTracker and StateSource. The five providers are held in fields and
 * resolved afresh on every get(), in the order they are declared. Nothing is cached here, so
 * sharing one gate across consumers depends on how this factory is wrapped.
 */
package app.di8;

import app.common.SchedulerProvider;
import app.payments2.PaymentPermissionGate;
import app.security.EncryptedRepository;
import analytics.AnalyticsTracker;
import com.valrevan.service.api.permission.PermissionsService;
import app.common.StateSource;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PermissionsServiceFactory implements Provider<PaymentPermissionGate> {
  private final AppModule3 serviceComponent;

  private final Provider<PermissionsService> permissionsService;

  private final Provider<SchedulerProvider> schedulerProvider;

  /**
   * EncryptedRepository is the type ChannelFactory supplies; the value is forwarded as the
   * module's third argument, named repository there.
   */
  private final Provider<EncryptedRepository> encryptedRepository;

  private final Provider<AnalyticsTracker> analyticsTracker;

  private final Provider<StateSource> stateSource;

  public PermissionsServiceFactory(AppModule3 serviceComponent,
      Provider<PermissionsService> permissionsService,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<EncryptedRepository> encryptedRepository,
      Provider<AnalyticsTracker> analyticsTracker, Provider<StateSource> stateSource) {
    this.serviceComponent = serviceComponent;
    this.permissionsService = permissionsService;
    this.schedulerProvider = schedulerProvider;
    this.encryptedRepository = encryptedRepository;
    this.analyticsTracker = analyticsTracker;
    this.stateSource = stateSource;
  }

  public static PermissionsServiceFactory create(AppModule3 serviceComponent,
      Provider<PermissionsService> permissionsService,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<EncryptedRepository> encryptedRepository,
      Provider<AnalyticsTracker> analyticsTracker, Provider<StateSource> stateSource) {
    return new PermissionsServiceFactory(serviceComponent, permissionsService, schedulerProvider, encryptedRepository, analyticsTracker, stateSource);
  }

  /**
   * Parameter order matches the module call exactly, so the inputs map one to one; a null module
   * result throws NullPointerException while null inputs are not checked.
   */
  public static PaymentPermissionGate providePermissionsService(AppModule3
      instance, PermissionsService permissionsService, SchedulerProvider schedulerProvider,
      EncryptedRepository repository, AnalyticsTracker analyticsTracker, StateSource stateSource) {
    return Preconditions.checkNotNullFromProvides(instance.providePermissionsRepository(permissionsService, schedulerProvider, repository, analyticsTracker, stateSource));
  }

  @Override
  public PaymentPermissionGate get() {
    // Left-to-right evaluation resolves the permissions service first and the state source last;
    // an exception in one stops the rest and the module is not called.
    return providePermissionsService(serviceComponent, permissionsService.get(), schedulerProvider.get(), encryptedRepository.get(), analyticsTracker.get(), stateSource.get());
  }
}
