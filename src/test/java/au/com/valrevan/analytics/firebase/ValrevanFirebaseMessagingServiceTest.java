/*
 * Checks that a data-only push handed straight to the messaging service turns into one
 * notification in the system notification manager, carrying the push's title and body. The test
 * creates the service after a login, calls onMessageReceived itself, then polls the shadowed
 * manager while running the main looper, because the notification is not necessarily posted by the
 * time the call returns.
 */
package au.com.valrevan.analytics.firebase;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.google.firebase.messaging.RemoteMessage;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import au.com.valrevan.StartApp;

/** A received push with a body is shown as a notification with its title and text. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class ValrevanFirebaseMessagingServiceTest {

    @Test
    public void pushIsShownAsNotification() throws InterruptedException {
        StartApp.logIn();
        ValrevanFirebaseMessagingService service = Robolectric.setupService(ValrevanFirebaseMessagingService.class);
        // The message has data keys only and no notification block, so the title and text can only
        // come from the service reading the "title" and "body" entries.
        service.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("title", "Payment sent").addData("body", "You paid $5.00 to Sam Carter.")
                .addData("notificationId", "N0001").build());
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        // Each pass sleeps 100 ms of real time and advances the main looper by one second, so up
        // to 30 passes wait about 3 s before the size check below fails with zero notifications.
        for (int i = 0; i < 30 && shown.isEmpty(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            shown = shadowOf(manager).getAllNotifications();
        }
        assertEquals(1, shown.size());
        assertEquals("Payment sent", shown.get(0).extras.getString(Notification.EXTRA_TITLE));
        // The text extra is read as a CharSequence and turned into a String, so the comparison
        // works even if the text carries styling spans.
        assertEquals("You paid $5.00 to Sam Carter.", shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }
}
