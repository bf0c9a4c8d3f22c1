/*
 * Supplies an SslModel by passing a StateSource to CoreModule.provideSslPinning; each get()
 * resolves the StateSource and calls the module again.
 */
package app.di8;

import app.common.StateSource;
import dagger.internal.Preconditions;
import ssl.SslModel;

import javax.inject.Provider;

public final class GatewayFactory implements Provider<SslModel> {
  private final CoreModule cacheModule;

  private final Provider<StateSource> stateSource;

  public GatewayFactory(CoreModule cacheModule, Provider<StateSource> stateSource) {
    this.cacheModule = cacheModule;
    this.stateSource = stateSource;
  }

  public static GatewayFactory create(CoreModule cacheModule, Provider<StateSource> stateSource) {
    return new GatewayFactory(cacheModule, stateSource);
  }

  public static SslModel provideGateway(CoreModule instance, StateSource stateSource) {
    // A null module result throws NullPointerException here rather than leaving callers with an
    // absent SslModel.
    return Preconditions.checkNotNullFromProvides(instance.provideSslPinning(stateSource));
  }

  @Override
  public SslModel get() {
    return provideGateway(cacheModule, stateSource.get());
  }
}
