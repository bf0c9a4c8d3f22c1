package au.com.valrevan.dashboard.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

import au.com.valrevan.StartApp;

/**
 * Without the Authenticator app the screen offers to get it; its button fetches an auth code from the backend
 * and opens the app's store page. No code of the app starts it, so it is opened by the explicit intent that
 * the manifest resolves. Its icons slide round for as long as it is open, so frames run only as the clock is moved on.
 */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class ActivateAuthenticatorActivityTest {

    @Test
    public void downloadOpensStore() throws InterruptedException {
        StartApp.logIn();
        ShadowChoreographer.setPaused(true);
        ActivateAuthenticatorActivity screen = StartApp.show(new Intent(RuntimeEnvironment.getApplication(), ActivateAuthenticatorActivity.class));
        String shown = StartApp.shownOnceIdle(screen, "Download the app");
        assertTrue(shown, shown.contains("Get the Authenticator app|") && shown.contains("Approve logins and payments")
                && shown.contains("Download the app|"));

        StartApp.tap(screen.getWindow().getDecorView(), "Download the app");
        Intent store = StartApp.nextStarted(screen);

        assertEquals("market://details?id=au.com.valrevan.authenticator", store.getDataString());
        assertTrue(screen.isFinishing());
    }
}
