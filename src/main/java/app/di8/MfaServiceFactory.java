package app.di8;

import analytics.AnalyticsTracker;
import com.valrevan.service.api.ChannelServicesAPI;
import com.valrevan.service.api.NewToBankAPI;
import com.valrevan.service.api.ProductionApi;
import com.valrevan.service.api.mfa.MfaService;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MfaServiceFactory implements Provider<MfaService> {
  /**
   * Builds the MfaService from all three API clients plus the tracker, passed through to the
   * network module unchanged.
   */
  public static MfaService provideMfaService(NetworkModule instance,
      ChannelServicesAPI channelServicesApi, NewToBankAPI newToBankApi,
      ProductionApi productionApi, AnalyticsTracker analyticsTracker) {
    return Preconditions.checkNotNullFromProvides(instance.provideMfaService(channelServicesApi, newToBankApi, productionApi, analyticsTracker));
  }
}
