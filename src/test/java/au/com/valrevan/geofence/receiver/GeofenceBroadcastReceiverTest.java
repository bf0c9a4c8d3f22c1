package au.com.valrevan.geofence.receiver;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer;
import com.google.android.gms.location.Geofence;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import au.com.valrevan.StartApp;

/** J102: a dwell at an airport geofence, sent as the system sends it, shows the "Safe travels!" prompt. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class GeofenceBroadcastReceiverTest {

    @Test
    public void dwellShowsTheTravelPrompt() throws InterruptedException {
        StartApp.logIn();
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        // The user allowed location at login (PinLoginPresenter's location prompt).
        ((app.di6.AppComponentProvider) app).getAppComponent().getLocationConsent().setConsentGiven(true);
        Geofence airport = new Geofence.Builder().setRequestId("SYD").setCircularRegion(-33.9399, 151.1753, 1500)
                .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_DWELL).setLoiteringDelay(600000).setExpirationDuration(Geofence.NEVER_EXPIRE).build();
        ArrayList<byte[]> geofences = new ArrayList<>();
        geofences.add(SafeParcelableSerializer.serializeToBytes((SafeParcelable) airport));
        app.sendBroadcast(new Intent().setClassName(app, GeofenceBroadcastReceiver.class.getName())
                .putExtra("com.google.android.location.intent.extra.transition", Geofence.GEOFENCE_TRANSITION_DWELL)
                .putExtra("com.google.android.location.intent.extra.geofence_list", geofences));

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        StartApp.idleUntil(() -> !shadowOf(notifications).getAllNotifications().isEmpty());
        String shown = "";
        for (Notification n : shadowOf(notifications).getAllNotifications()) shown += n.extras.getCharSequence(Notification.EXTRA_TITLE) + "|";
        assertTrue(shown, shown.contains("Safe travels!"));
    }
}
