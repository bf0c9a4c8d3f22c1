/*
 * Drives the app's geofence receivers with real broadcasts under Robolectric. A dwell intent built
 * the way Play services builds it goes to GeofenceBroadcastReceiver, and its notification is read
 * back from the shadow NotificationManager. That notification's delete intent drives the dismiss
 * logging, which is checked in the event database. A boot broadcast checks re-registration through
 * the HostGeofencing shadow, whose static fields carry the last request and PendingIntent from the
 * shadowed client to the test. Each test first logs in, then grants location permissions and
 * consent through travellingUser.
 */
package au.com.valrevan.geofence.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import au.com.valrevan.StartApp;
import au.com.valrevan.sumologic.persistence.db.SumoDatabase;
import io.reactivex.schedulers.Schedulers;

/** The airport geofence receivers, each run from its manifest entry as the system runs it. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class GeofenceBroadcastReceiverTest {

    /** The device's Play services location: takes the geofences the app registers, as a phone that has it does. */
    @Implements(GeofencingClient.class)
    public static class HostGeofencing {
        /**
         * Static so the test can read what the shadow instance captured; each call overwrites the
         * previous one, so only the latest registration is kept.
         */
        static GeofencingRequest registered;
        static PendingIntent receiver;

        @Implementation
        protected Task<Void> addGeofences(GeofencingRequest request, PendingIntent intent) {
            // Request and intent are stored together, so the boot test can check both the
            // geofences and where their transitions will be delivered.
            registered = request;
            receiver = intent;
            // An already completed task lets the app's success path run without any location
            // service.
            return Tasks.forResult(null);
        }
    }

    /** Logs in as a user who allowed location at login (PinLoginPresenter's location prompt). */
    private static Context travellingUser() throws InterruptedException {
        StartApp.logIn();
        Context app = RuntimeEnvironment.getApplication();
        // Fine, coarse and background location are granted on the shadow application, so the app's
        // permission checks pass before the consent flag is set.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        ((app.di6.AppComponentProvider) app).getAppComponent().getLocationConsent().setConsentGiven(true);
        return app;
    }

    /** Sends a dwell at the Sydney airport geofence as Play services sends it; returns the prompt it shows. */
    private static Notification dwellAtAirport(Context app) throws InterruptedException {
        // Radius is in metres and the loitering delay in milliseconds, so 600000 is ten minutes;
        // the request id SYD is what the dismiss test later looks for in the logged event.
        Geofence airport = new Geofence.Builder().setRequestId("SYD").setCircularRegion(-33.9399, 151.1753, 1500)
                .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_DWELL).setLoiteringDelay(600000).setExpirationDuration(Geofence.NEVER_EXPIRE).build();
        ArrayList<byte[]> geofences = new ArrayList<>();
        // The geofence list extra holds each geofence as a SafeParcelable byte array, which is why
        // the built Geofence is cast and serialized.
        geofences.add(SafeParcelableSerializer.serializeToBytes((SafeParcelable) airport));
        // The explicit class name delivers the broadcast to that receiver alone, carrying the
        // transition type and geofence list as the two extras.
        app.sendBroadcast(new Intent().setClassName(app, GeofenceBroadcastReceiver.class.getName())
                .putExtra("com.google.android.location.intent.extra.transition", Geofence.GEOFENCE_TRANSITION_DWELL)
                .putExtra("com.google.android.location.intent.extra.geofence_list", geofences));

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // This waits for any notification at all, so if another one is posted first and none is
        // titled Safe travels!, the method returns null.
        StartApp.idleUntil(() -> !shadowOf(notifications).getAllNotifications().isEmpty());
        for (Notification n : shadowOf(notifications).getAllNotifications()) {
            if ("Safe travels!".equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)))) return n;
        }
        return null;
    }

    /** A dwell at an airport geofence shows the "Safe travels!" prompt. */
    @Test
    public void dwellShowsTheTravelPrompt() throws InterruptedException {
        // A null result means no notification had the travel prompt's title.
        assertNotNull(dwellAtAirport(travellingUser()));
    }

    /** Swiping the prompt away sends its delete intent to GeofenceAirportDismissBroadcastListener, which logs the dismissed airport. */
    @Test
    public void dismissedPromptIsLogged() throws Exception {
        Context app = travellingUser();
        PendingIntent delete = dwellAtAirport(app).deleteIntent;
        // Sending the notification's delete intent by hand plays the user's swipe-away.
        delete.send();
        // The query runs on the io scheduler and blockingGet waits for it; an event matches only
        // with geofence_name SYD and a task ending in _dismiss_notification.
        java.util.function.BooleanSupplier logged = () -> SumoDatabase.Companion.getInstance(app).sumoDao().getAllAppEvents()
                .subscribeOn(Schedulers.io()).blockingGet().stream().anyMatch(event -> "SYD".equals(event.getMap().get("geofence_name"))
                        && String.valueOf(event.getMap().get("task")).endsWith("_dismiss_notification"));
        // The same supplier serves the wait and the assertion, so a wait that ends without a match
        // still fails.
        StartApp.idleUntil(logged);
        assertTrue(logged.getAsBoolean());
    }

    /** After a reboot (BOOT_COMPLETED to the manifest's receiver) a travelling user's airport geofences are registered again, for the geofence receiver. */
    @Test
    @Config(shadows = {StartApp.PlayServices.class, HostGeofencing.class})
    public void bootRegistersGeofencesAgain() throws Exception {
        Context app = travellingUser();
        // Clearing the field means only a registration made after the boot broadcast satisfies the
        // wait below.
        HostGeofencing.registered = null;
        // setPackage limits the boot broadcast to this app's own receivers.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()));
        StartApp.idleUntil(() -> HostGeofencing.registered != null);

        assertFalse(HostGeofencing.registered.getGeofences().isEmpty());
        // The PendingIntent's saved intent must target GeofenceBroadcastReceiver, so later
        // transitions reach the receiver the dwell test exercises.
        assertEquals(GeofenceBroadcastReceiver.class.getName(), shadowOf(HostGeofencing.receiver).getSavedIntent().getComponent().getClassName());
        app.security.EncryptedRepository store = ((app.di6.AppComponentProvider) app).getAppComponent().getEncryptedRepository();
        // The stored list is written separately from the registration, so the test waits for the
        // key before reading it.
        StartApp.idleUntil(() -> store.getStoredValue("travel_geofences_registeres") != null);
        // Example: if three geofences were registered, the list stored under
        // travel_geofences_registeres must also hold three.
        assertEquals(HostGeofencing.registered.getGeofences().size(),
                store.get(app.geofence2.GeofenceList.class, "travel_geofences_registeres").getList().size());
    }
}
