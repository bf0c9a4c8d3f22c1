package au.com.valrevan.authentication.view.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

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
        Intent next = StartApp.nextStarted(login);
        assertEquals(OnBoardingActivity.class.getName(), next.getComponent().getClassName());
    }
}
