package app.notification

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.core.content.ContextCompat
import au.com.afg.R

/**
 * The base for all notification launcher of all types to extend
 */
abstract class NotificationLauncher2<in T>(protected val mContext: Context) {
    private val context: Context
    val notificationManager: NotificationManager =
        mContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    init {
        this.context = mContext
    }

    /**
     * The name is also used as the channel id. Changing it creates a new channel and leaves the
     * old one in system settings.
     */
    protected val channelName: String
        get() = "App notifications"

    /**
     * Ensures the notification channel is created and does nothing if it already is
     */
    @SuppressLint("NewApi")
    fun ensureChannel(): String {
        // notification channels exist from Android 8 (API Level 26)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Skipped when a channel with this id already exists, so later edits to colour or
            // importance do not reach installed channels.
            if (notificationManager.getNotificationChannel(channelName) == null) {
                val notificationChannel = NotificationChannel(
                    channelName,
                    "All notifications",
                    NotificationManager.IMPORTANCE_HIGH
                )
                notificationChannel.lightColor =
                    ContextCompat.getColor(context, R.color.theme_accent)
                notificationChannel.enableVibration(true)
                notificationManager.createNotificationChannel(notificationChannel)
            }
        }
        // Returned on every API level so callers can pass it to the builder; below API 26 no
        // channel is created.
        return channelName
    }

    /**
     * Gets the resId for the notification.
     */
    protected val smallIcon: Int
        get() = R.drawable.ic_launcher_silhouette

    /**
     * Gets the localised app name.
     */
    protected val appName: String
        get() = context.getString(R.string.institution_name)

    /**
     * Gets the android [Context]
     */
    protected fun getContext(): Context {
        return context
    }

    /**
     * Used by every PendingIntent built in this package.
     */
    companion object {
        // Pending intents are immutable from Android 12 (API Level 31)
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            /**
             * FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent
             * instead of keeping stale ones.
             */
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        else
            PendingIntent.FLAG_UPDATE_CURRENT
    }
}
