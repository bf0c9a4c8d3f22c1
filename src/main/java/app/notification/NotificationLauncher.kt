/*
 * Routes each push to one of two launchers. A push with a non-blank account number goes to the
 * account-aware handler; every other push goes to the independent launcher.
 */
package app.notification

import au.com.valrevan.repository.notification.model.PushNotification

class NotificationLauncher(
    private val purchaseNotificationLauncher: BaseNotificationHandler,
    private val independantNotificationLauncher: IndependentNotificationLauncher
) {
    fun dispatch(pushNotification: PushNotification) {
        if (purchaseNotificationLauncher.hasAccountNumber(pushNotification)) {
            purchaseNotificationLauncher.showNotification(pushNotification)
        } else {
            independantNotificationLauncher.showNotification(pushNotification)
        }
    }
}
