/*
 * Assigns the presenter to the activity's mCustomiseNotificationPresenter field from another
 * package, so that field has to remain public.
 */
package app.dashboard6;

import app.notifications.NotificationTypePresenter;
import au.com.valrevan.gcm.view.activity.CustomiseNotificationActivity;

public final class CustomiseNotificationPresenterInjector {

    public static void injectPresenter(CustomiseNotificationActivity target, NotificationTypePresenter presenter) {
        target.mCustomiseNotificationPresenter = presenter;
    }
}
