package app.di8;

import com.valrevan.service.api.securitysettings.SecuritySettingsService;

import app.common.SchedulerProvider;

import securitysettings.data.SecuritySettingsDataSource;

import o00.c_2;

/**
 * Static only: builds the SecuritySettingsDataSource from a service and a scheduler the caller
 * already holds.
 */
public final class SecurityModelFactory {

    public static SecuritySettingsDataSource create(AppModule3 module, SecuritySettingsService gateway, SchedulerProvider executor){
        return c_2.d(module.provideSecuritySettingsDataSource(gateway, executor));
    }
}
