package au.com.valrevan.profile.activity;

import static org.junit.Assert.assertNotNull;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import au.com.valrevan.StartApp;

/** J79: the profile shows the customer's name from the backend's profile. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class MacProfileActivityTest {

    @Test
    public void profileShowsName() throws InterruptedException {
        StartApp.logIn();
        MacProfileActivity profile = Robolectric.buildActivity(MacProfileActivity.class).setup().get();
        View name = StartApp.waitFor(profile, "Jordan Carter");
        assertNotNull(name);
    }
}
