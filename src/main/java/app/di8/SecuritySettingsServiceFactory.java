/*
 * Static helper whose create returns a SecuritySettingsService from ServiceModule for the given
 * API and tracker, throwing NullPointerException if the module yields null.
 */
package app.di8;

import com.valrevan.service.api.ChannelServicesAPI;
import com.valrevan.service.api.securitysettings.SecuritySettingsService;

import analytics.AnalyticsTracker;

import dagger.internal.Preconditions;

public final class SecuritySettingsServiceFactory {
    public static SecuritySettingsService create(ServiceModule module, ChannelServicesAPI api, AnalyticsTracker tracker){
        return Preconditions.checkNotNullFromProvides(module.provideSecuritySettingsService(api, tracker));
    }
}
