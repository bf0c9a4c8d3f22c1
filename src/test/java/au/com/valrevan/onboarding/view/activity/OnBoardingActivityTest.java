package au.com.valrevan.onboarding.view.activity;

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
import au.com.valrevan.dashboard.view.activity.DashboardActivity;

/** J3: after the first log in, a new PIN entered and confirmed leads through the set-up steps to the dashboard. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class OnBoardingActivityTest {

    @Test
    public void confirmedPinOpensDashboard() throws InterruptedException {
        OnBoardingActivity onBoarding = Robolectric.buildActivity(OnBoardingActivity.class, StartApp.logIn()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        onBoarding.onPinSubmitted("1357");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        onBoarding.onPinSubmitted("1357");

        assertEquals(DashboardActivity.class.getName(), StartApp.nextStarted(onBoarding).getComponent().getClassName());
    }
}
