package au.com.valrevan.dashboard.view.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import au.com.afg.R;
import au.com.valrevan.StartApp;

/**
 * The generic error screen tells the user something went wrong, and its Dismiss button closes it. No code of
 * the app starts it, so it is opened by the explicit intent that the manifest resolves.
 */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class ErrorActivityTest {

    @Test
    public void dismissCloses() throws InterruptedException {
        StartApp.logIn();
        ErrorActivity error = StartApp.show(new Intent(RuntimeEnvironment.getApplication(), ErrorActivity.class));
        assertNotNull(StartApp.waitFor(error, "Something went wrong"));
        assertFalse(error.isFinishing());

        StartApp.touch(error.findViewById(R.id.dismiss));

        assertTrue(error.isFinishing());
    }
}
