/*
 * Static helper named create that, unlike the provider factories, returns the product itself. It
 * gives a SecuritySettingsDataSource from AppModule3, built from the given service and
 * SchedulerProvider, with a null result rejected.
 */
package app.di8;

import com.valrevan.service.api.securitysettings.SecuritySettingsService;

import app.common.SchedulerProvider;

import securitysettings.data.SecuritySettingsDataSource;

import dagger.internal.Preconditions;

public final class SecurityModelFactory {

    public static SecuritySettingsDataSource create(AppModule3 module, SecuritySettingsService gateway, SchedulerProvider executor){
        return Preconditions.checkNotNullFromProvides(module.provideSecuritySettingsRepository(gateway, executor));
    }
}
