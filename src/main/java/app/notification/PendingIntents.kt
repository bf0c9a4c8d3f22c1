package app.notification

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import au.com.valrevan.launch.view.activity.SplashActivity
import au.com.valrevan.notification.broadcast.SwipeInformationNotificationBroadcastListener
import au.com.valrevan.notification.broadcast.SwipeTransactionNotificationBroadcastListener
import au.com.valrevan.repository.notification.model.PushNotification
import au.com.valrevan.repository.notification.model.canForwardToTransactionDetails
import java.util.Random

/**
 * @return The pending intent that selects a phone dialer and enters the phone number for the user to make a call.
 */
fun PushNotification.createDialIntent(
    context: Context,
    phoneNumber: String,
    requestCode: Int
): PendingIntent {
    // The caller picks the request code. Dial intents with the same number and request code share
    // one PendingIntent.
    return PendingIntent.getActivity(
        context,
        requestCode,
        Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber")),
        NotificationLauncher2.flags
    )
}

/**
 * @return The [PendingIntent] that opens the [SplashActivity], passing on the account details when the
 * notification can be forwarded to the transaction details.
 */
fun PushNotification.createTransactionIntent(context: Context): PendingIntent {
    // Non-forwardable pushes all use request code 0. They share one PendingIntent, whose extras
    // are updated by the latest push.
    var request = 0
    val intent: Intent = if (this.canForwardToTransactionDetails()) {
        // A random request code keeps each forwardable push's intent separate, so tapping an older
        // notification still opens its own transaction.
        request = Random().nextInt(543254)
        SplashActivity.createNotificationIntent(
            context, accountNumber,
            hrefId, category, arrayListOf(this)
        )
    } else {
        SplashActivity.createNotificationIntent(
            context, null, null,
            category, arrayListOf(this)
        )
    }
    return PendingIntent.getActivity(
        context, request, intent,
        NotificationLauncher2.flags
    )
}

/**
 * @return The [PendingIntent] which sends a broadcast to the [SwipeTransactionNotificationBroadcastListener] when the
 * notification can be forwarded to the transaction details, otherwise to the
 * [SwipeInformationNotificationBroadcastListener].
 */
fun PushNotification.createSwipeBroadcast(context: Context): PendingIntent {
    // Uses the same forwardability check as createTransactionIntent to choose the listener.
    return if (this.canForwardToTransactionDetails()) {
        PendingIntent.getBroadcast(
            context,
            Random().nextInt(543254),
            SwipeTransactionNotificationBroadcastListener.createIntent(context, arrayListOf(this)),
            NotificationLauncher2.flags
        )
    } else {
        PendingIntent.getBroadcast(
            context,
            Random().nextInt(543254),
            SwipeInformationNotificationBroadcastListener.createIntent(context, arrayListOf(this)),
            NotificationLauncher2.flags
        )
    }
}
