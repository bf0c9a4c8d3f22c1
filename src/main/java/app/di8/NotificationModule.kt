/*
 * Picks notification classes by API level and joins them. On API 24 (N) and above, the push
 * handler and launcher get their N variants, and below that the base classes.
 * providePurchaseNotifier combines whichever handler and launcher were chosen into one
 * NotificationLauncher.
 */
package app.di8

import accounts.AccountRepository
import android.content.Context
import android.os.Build
import app.geofence.notifications.AirportGeofenceNotifier
import app.notification.BaseNotificationHandler
import app.notification.NotificationLauncher
import app.notification.IndependentNotificationLauncher
import app.notification.GiftCardNotificationLauncher
import app.notification.PushNotificationHandler
import contact.SupportContactSource

class NotificationModule {
    /**
     * Built directly from the context, with no API-level branch, unlike the other providers here.
     */
    fun provideShareLauncher(context: Context): AirportGeofenceNotifier {
        return AirportGeofenceNotifier(context)
    }

    fun provideNotificationLauncher(context: Context): IndependentNotificationLauncher {
        // API 24 (N) and above gets GiftCardNotificationLauncher. The declared type is the base class,
        // so callers see only its members.
        val notificationManager: IndependentNotificationLauncher =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                GiftCardNotificationLauncher(context)
            } else {
                IndependentNotificationLauncher(context)
            }
        return notificationManager
    }

    fun providePurchaseNotifier(
        purchaseNotificationLauncher: BaseNotificationHandler,
        notificationLauncherImpl: IndependentNotificationLauncher
    ): NotificationLauncher {
        return NotificationLauncher(purchaseNotificationLauncher, notificationLauncherImpl)
    }

    fun providePurchaseLauncher(
        context: Context,
        accountsRepository: AccountRepository,
        supportRepository: SupportContactSource
    ): BaseNotificationHandler {
        // Uses the same threshold as provideNotificationLauncher, so a device gets both N variants
        // or neither. supportRepository is used only by PushNotificationHandler.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            PushNotificationHandler(context, accountsRepository, supportRepository)
        } else {
            BaseNotificationHandler(context, accountsRepository)
        }
    }
}
