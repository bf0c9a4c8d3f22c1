/*
 * Supplies an AccountReportService made by ServiceModule from a ChannelServicesAPI and an
 * AnalyticsTracker. get() resolves both providers on every call and routes them through the static
 * provideAccountReportService, which calls the module and throws NullPointerException on a null
 * result.
 */
package app.di8;

import com.valrevan.service.api.ChannelServicesAPI;
import com.valrevan.service.api.account.AccountReportService;

import analytics.AnalyticsTracker;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class AccountReportServiceFactory implements Provider<AccountReportService> {
    private final ServiceModule module;
    private final Provider<ChannelServicesAPI> apiProvider;
    private final Provider<AnalyticsTracker> profileProvider;


    public AccountReportServiceFactory(ServiceModule module, Provider<ChannelServicesAPI> apiProvider, Provider<AnalyticsTracker> profileProvider) {
        this.module = module;
        this.apiProvider = apiProvider;
        this.profileProvider = profileProvider;
    }

    public static AccountReportServiceFactory create(ServiceModule module, Provider<ChannelServicesAPI> apiProvider, Provider<AnalyticsTracker> profileProvider){
        return new AccountReportServiceFactory(module, apiProvider, profileProvider);
    }

    /**
     * Usable without a factory instance when both dependencies are already at hand. The tracker
     * goes in second, matching the module's parameter order.
     */
    public static AccountReportService provideAccountReportService(ServiceModule module, ChannelServicesAPI api, AnalyticsTracker auth) {
        return Preconditions.checkNotNullFromProvides(module.provideAccountReportService(api, auth));
    }

    @Override
    public AccountReportService get() {
        return provideAccountReportService(module, apiProvider.get(), profileProvider.get());
    }
}
