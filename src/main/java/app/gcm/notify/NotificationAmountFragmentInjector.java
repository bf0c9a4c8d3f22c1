/*
 * Writes a BaseAmountPresenter straight into a NotificationAmountFragment's
 * mNotificationAmountPresenter field.
 */
package app.gcm.notify;

import app.notifications.BaseAmountPresenter;
import au.com.valrevan.gcm.view.fragment.NotificationAmountFragment;

public final class NotificationAmountFragmentInjector {

    /**
     * Overwrites any presenter already set; a null argument is stored as given.
     */
    public static void injectPresenter(NotificationAmountFragment target, BaseAmountPresenter presenter) {
        target.mNotificationAmountPresenter = presenter;
    }
}
