package au.com.valrevan.authentication.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import au.com.afg.R;
import au.com.valrevan.StartApp;
import au.com.valrevan.onboarding.view.activity.OnBoardingActivity;

/** J1: the MAC and password that the mock environment fills in log in, and the first-time set-up opens. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class ValrevanLoginWithMacActivityTest {

    @Test
    public void loginWithMockCredentialsOpensOnBoarding() throws InterruptedException {
        ValrevanLoginWithMacActivity login = Robolectric.buildActivity(ValrevanLoginWithMacActivity.class).setup().get();
        login.findViewById(R.id.login_button).performClick();
        Intent next = null;
        for (int i = 0; i < 50 && next == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            next = shadowOf(login).getNextStartedActivity();
        }
        assertEquals(OnBoardingActivity.class.getName(), next.getComponent().getClassName());
    }
}
