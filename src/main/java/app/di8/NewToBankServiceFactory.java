/*
 * Supplies a NewToBankService by gathering two API clients, the ServerEnvironment, a DeviceId, a
 * Context and an AnalyticsTracker and passing them to ServiceModule.provideNewToBankService.
 * create() and the constructor take one provider per input in the same order, and get() resolves
 * them in that order on every call. The DeviceId input is the type ImageStoreFactory supplies. No
 * instance is kept, so each injection builds through the module again.
 */
package app.di8;

import android.content.Context;
import analytics.AnalyticsTracker;
import app.core.ServerEnvironment;
import com.valrevan.service.api.NewToBankAPI;
import com.valrevan.service.api.ProductionApi;
import com.valrevan.service.api.ntb.NewToBankService;
import device.DeviceId;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NewToBankServiceFactory implements Provider<NewToBankService> {
  /**
   * Module whose provideNewToBankService performs the construction; this factory only forwards its
   * six resolved arguments.
   */
  private final ServiceModule networkModule;

  private final Provider<NewToBankAPI> newToBankApi;

  private final Provider<ProductionApi> productionApi;

  private final Provider<ServerEnvironment> serverEnvironment;

  private final Provider<DeviceId> deviceId;

  private final Provider<Context> context;

  private final Provider<AnalyticsTracker> analyticsTracker;

  public NewToBankServiceFactory(ServiceModule networkModule,
      Provider<NewToBankAPI> newToBankApi, Provider<ProductionApi> productionApi,
      Provider<ServerEnvironment> serverEnvironment, Provider<DeviceId> deviceId,
      Provider<Context> context, Provider<AnalyticsTracker> analyticsTracker) {
    this.networkModule = networkModule;
    this.newToBankApi = newToBankApi;
    this.productionApi = productionApi;
    this.serverEnvironment = serverEnvironment;
    this.deviceId = deviceId;
    this.context = context;
    this.analyticsTracker = analyticsTracker;
  }

  public static NewToBankServiceFactory create(ServiceModule networkModule,
      Provider<NewToBankAPI> newToBankApi, Provider<ProductionApi> productionApi,
      Provider<ServerEnvironment> serverEnvironment, Provider<DeviceId> deviceId,
      Provider<Context> context, Provider<AnalyticsTracker> analyticsTracker) {
    return new NewToBankServiceFactory(networkModule, newToBankApi, productionApi, serverEnvironment, deviceId, context, analyticsTracker);
  }

  public static NewToBankService provideNewToBankService(ServiceModule instance,
      NewToBankAPI newToBankApi, ProductionApi productionApi,
      ServerEnvironment serverEnvironment, DeviceId deviceId, Context context,
      AnalyticsTracker analyticsTracker) {
    // The six arguments go to the module in the order the parameters list them; a null module
    // result throws NullPointerException, but nulls among the arguments are not checked here.
    return Preconditions.checkNotNullFromProvides(instance.provideNewToBankService(newToBankApi, productionApi, serverEnvironment, deviceId, context, analyticsTracker));
  }

  @Override
  public NewToBankService get() {
    // These get() calls run left to right, so an exception from an early provider, such as an API
    // client, stops the later ones, including the Context and tracker, from being resolved.
    return provideNewToBankService(networkModule, newToBankApi.get(), productionApi.get(), serverEnvironment.get(), deviceId.get(), context.get(), analyticsTracker.get());
  }
}
