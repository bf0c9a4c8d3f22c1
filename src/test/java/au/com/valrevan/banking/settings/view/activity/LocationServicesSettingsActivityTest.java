package au.com.valrevan.banking.settings.view.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.location.LocationConsent;
import app.di6.AppComponentProvider;
import au.com.afg.R;
import au.com.valrevan.StartApp;

/** J70: switching location services on in settings saves the user's location consent. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class LocationServicesSettingsActivityTest {

    @Test
    public void switchOnSavesConsent() throws InterruptedException {
        StartApp.logIn();
        LocationConsent consent = ((AppComponentProvider) RuntimeEnvironment.getApplication()).getAppComponent().getLocationConsent();
        LocationServicesSettingsActivity settings = Robolectric.buildActivity(LocationServicesSettingsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(consent.isConsentGiven());

        settings.findViewById(R.id.switch_location_services).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertTrue(consent.isConsentGiven());
    }
}
