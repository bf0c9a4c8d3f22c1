/*
 * Implements NotificationSettingsSource and holds a NotificationManagerCompat taken once from the
 * given context.
 */
package app.devicehealth

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/**
 * Used to get Notification Settings information
 */
class NotificationSettingsRepository(context: Context) : NotificationSettingsSource {

    private val notificationManager: NotificationManagerCompat = NotificationManagerCompat.from(context)
}
