/*
 * Hands out the RequestCache made by AppModule3.provideClusterRequest, through get() or the static
 * proxyProvideApiClient; it needs no other dependency, keeps no instance, and a null from the
 * module becomes a NullPointerException.
 */
package app.di8;

import app.common.RequestCache;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiClientFactory implements Provider {
  private final AppModule3 component;

  public ApiClientFactory(AppModule3 component) {
    this.component = component;
  }

  @Override
  public RequestCache get() {
    RequestCache provided = component.provideClusterRequest();
    return Preconditions.checkNotNullFromProvides(provided);
  }

  public static ApiClientFactory create(AppModule3 component) {
    return new ApiClientFactory(component);
  }

  /**
   * Proxies {@link AppModule3#provideClusterRequest()}.
   */
  public static RequestCache proxyProvideApiClient(AppModule3 instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideClusterRequest());
  }
}
