package au.com.valrevan.twofa.view.activity;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import au.com.afg.R;
import au.com.valrevan.StartApp;

/** J65: starting the 2FA set-up moves on to choosing security questions from the backend's list. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class ValrevanTwoFaActivityTest {

    @Test
    public void startLeadsToSecurityQuestions() throws InterruptedException {
        StartApp.logIn();
        ValrevanTwoFaActivity twoFa = Robolectric.buildActivity(ValrevanTwoFaActivity.class,
                ValrevanTwoFaActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), "verified")).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        twoFa.findViewById(R.id.txt_btn).performClick();
        View question = StartApp.waitFor(twoFa, "What was the name of your first pet?");
        assertNotNull(question);
    }
}
