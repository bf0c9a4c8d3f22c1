/*
 * Assigns the push settings presenter to the activity's presenter field without checks; a repeat
 * call replaces the earlier value.
 */
package dashboard.intent;

import au.com.valrevan.banking.settings.view.activity.PushNotificationsSettingsActivity;

import account.settings.PushSettingsPresenter;

public final class PushNotificationsSettingsInjector {
    public static void injectSettings(PushNotificationsSettingsActivity instance, PushSettingsPresenter presenter) {
        instance.presenter = presenter;
    }
}
