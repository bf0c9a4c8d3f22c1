/*
 * Writes the category toggle presenter directly into the activity's presenter field, replacing any
 * earlier value; the field must be reachable from this package, and no null check is made.
 */
package dashboard.intent;

import au.com.valrevan.banking.settings.view.activity.PushNotificationAccountCategorySettingActivity;

import account.settings.CategoryTogglePresenter;

public final class PushNotificationAccountCategorySettingInjector {
    public static void injectCategorySetting(PushNotificationAccountCategorySettingActivity instance,
                                             CategoryTogglePresenter presenter) {
        instance.presenter = presenter;
    }
}
