package au.com.valrevan.banking.trip.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import app.trip.contact.CountrySelectorFragment;
import app.trip.contact.LandingFragment;
import app.trip.ui.TripStep;
import au.com.afg.trip.R;
import au.com.valrevan.StartApp;
import au.com.valrevan.authentication.view.activity.ValrevanLoginWithMacActivity;

/** J100: the trip planner opens on its landing step, and its action button moves it on to choosing the country. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class TripPlannerActivityTest {

    private static Intent nextStarted(Activity activity) throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < 50 && next == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }

    @Test
    public void landingMovesOnToCountrySelection() throws InterruptedException {
        ValrevanLoginWithMacActivity login = Robolectric.buildActivity(ValrevanLoginWithMacActivity.class).setup().get();
        login.findViewById(au.com.afg.R.id.login_button).performClick();
        nextStarted(login);

        TripPlannerActivity trip = Robolectric.buildActivity(TripPlannerActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(trip.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof LandingFragment);

        trip.findViewById(R.id.txt_done).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertTrue(trip.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof CountrySelectorFragment);
        assertEquals(TripStep.SELECT_COUNTRY.getToolbarTitle(trip.getResources()),
                ((TextView) trip.findViewById(R.id.txt_title)).getText().toString());
    }
}
