package au.com.valrevan.changepin.view.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import au.com.valrevan.StartApp;

/** J68: a new app PIN entered and confirmed is saved with the backend, and the screen closes. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class ChangePinActivityTest {

    @Test
    public void confirmedPinClosesScreen() throws InterruptedException {
        StartApp.logIn();
        ChangePinActivity changePin = Robolectric.buildActivity(ChangePinActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        changePin.onPinSubmitted("2468");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        changePin.onPinSubmitted("2468");
        for (int i = 0; i < 30 && !changePin.isFinishing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }

        assertTrue(changePin.isFinishing());
    }
}
