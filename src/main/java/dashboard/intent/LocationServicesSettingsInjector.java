/*
 * Assigns the given SettingsPresenter directly to the activity's presenter field; nothing is
 * checked, so a null presenter is stored as null.
 */
package dashboard.intent;

import au.com.valrevan.banking.settings.view.activity.LocationServicesSettingsActivity;

import account.settings.SettingsPresenter;

public final class LocationServicesSettingsInjector {
    public static void injectSettings(LocationServicesSettingsActivity instance, SettingsPresenter presenter) {
        instance.presenter = presenter;
    }
}
