/*
 * Builds a TransactionService for injection by passing a ChannelServicesAPI, an AnalyticsTracker
 * and a Serializer to ServiceModule. The providers are stored at construction and resolved only
 * inside get. get forwards the values through the static provideTransactionService.
 */
package app.di8;

import analytics.AnalyticsTracker;
import app.serialization.Serializer;
import com.valrevan.service.api.ChannelServicesAPI;
import com.valrevan.service.api.transaction.TransactionService;

import javax.inject.Provider;

public final class TransactionServiceFactory implements Provider {
   private final ServiceModule module;
   private final Provider<ChannelServicesAPI> channelServicesProvider;
   /**
    * Holds the AnalyticsTracker provider, whose value is passed second to the module.
    */
   private final Provider<AnalyticsTracker> configProvider;
   /**
    * Holds the Serializer provider, whose value is passed third to the module.
    */
   private final Provider<Serializer> helperProvider;

   public TransactionServiceFactory(ServiceModule module, Provider<ChannelServicesAPI> channelServicesProvider, Provider<AnalyticsTracker> configProvider, Provider<Serializer> helperProvider) {
      this.module = module;
      this.channelServicesProvider = channelServicesProvider;
      this.configProvider = configProvider;
      this.helperProvider = helperProvider;
   }

   public static TransactionServiceFactory create(ServiceModule module, Provider<ChannelServicesAPI> channelServicesProvider, Provider<AnalyticsTracker> configProvider, Provider<Serializer> helperProvider) {
      return new TransactionServiceFactory(module, channelServicesProvider, configProvider, helperProvider);
   }

   public static TransactionService provideTransactionService(ServiceModule module, ChannelServicesAPI channelServicesApi, AnalyticsTracker analyticsTracker, Serializer serializer) {
      // A null from the module becomes a NullPointerException here instead of reaching the caller.
      return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideTransactionService(channelServicesApi, analyticsTracker, serializer));
   }

   @Override
   public TransactionService get() {
      // Resolves the three providers left to right on each call; the factory keeps no built
      // service between calls, and a throwing provider stops the later ones from being resolved.
      return provideTransactionService(this.module, this.channelServicesProvider.get(), this.configProvider.get(), this.helperProvider.get());
   }
}
