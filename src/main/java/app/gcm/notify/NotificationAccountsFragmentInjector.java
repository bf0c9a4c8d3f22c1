/*
 * Writes a SettingsPresenter straight into a NotificationAccountsFragment's
 * mNotificationAccountsPresenter field.
 */
package app.gcm.notify;

import app.notifications.SettingsPresenter;
import au.com.valrevan.gcm.view.fragment.NotificationAccountsFragment;

public final class NotificationAccountsFragmentInjector {

    /**
     * Overwrites any presenter already set; a null argument is stored as given.
     */
    public static void injectPresenter(NotificationAccountsFragment target, SettingsPresenter presenter) {
        target.mNotificationAccountsPresenter = presenter;
    }
}
