package au.com.valrevan.dashboard.view.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import au.com.afg.R;
import au.com.valrevan.StartApp;

/** J113: the generic error screen is dismissed with a tap on it. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class ErrorActivityTest {

    @Test
    public void tapDismisses() throws InterruptedException {
        StartApp.logIn();
        ErrorActivity error = Robolectric.buildActivity(ErrorActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(error.isFinishing());

        error.findViewById(R.id.dismiss).performClick();

        assertTrue(error.isFinishing());
    }
}
