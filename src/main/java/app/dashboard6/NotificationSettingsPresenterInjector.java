/*
 * Writes the presenter into mNotificationSettingsPresenter across packages; the field must stay
 * public, and the presenter is not checked for null.
 */
package app.dashboard6;

import app.notifications.NotificationSelectionPresenter;
import au.com.valrevan.gcm.view.activity.NotificationSettingsActivity;

public final class NotificationSettingsPresenterInjector {

    public static void injectPresenter(NotificationSettingsActivity target, NotificationSelectionPresenter presenter) {
        target.mNotificationSettingsPresenter = presenter;
    }
}
