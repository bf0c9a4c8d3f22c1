package au.com.valrevan.banking.trip.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

/** J100: the trip planner opens on its landing step, and its action button moves it on to choosing the country. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class TripPlannerActivityTest {

    @Test
    public void landingMovesOnToCountrySelection() throws InterruptedException {
        StartApp.logIn();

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
