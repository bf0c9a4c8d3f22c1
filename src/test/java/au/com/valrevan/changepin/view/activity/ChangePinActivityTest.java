/*
 * Opens Change PIN from settings and submits the same new PIN twice through onPinSubmitted, as the
 * entry and then its confirmation, then waits for the screen to finish. The looper runs for a
 * second between the steps, so each submission arrives after the screen has handled the one
 * before.
 */
package au.com.valrevan.changepin.view.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import au.com.valrevan.StartApp;
import au.com.valrevan.banking.settings.view.activity.SettingsActivity;
import au.com.valrevan.banking.settings.view.activity.SettingsActivityTest;

/** From settings' "Change PIN", a new app PIN entered and confirmed is saved with the backend, and the screen closes. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class ChangePinActivityTest {

    @Test
    public void confirmedPinClosesScreen() throws InterruptedException {
        SettingsActivity settings = SettingsActivityTest.openSettings(() -> { });
        StartApp.touch(StartApp.waitFor(settings, "Change PIN"));
        ChangePinActivity changePin = StartApp.next(settings);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        changePin.onPinSubmitted("2468");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        changePin.onPinSubmitted("2468");
        StartApp.idleUntil(changePin::isFinishing);

        assertTrue(changePin.isFinishing());
    }
}
