package au.com.valrevan.banking.settings.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import au.com.afg.mbankingsettings.R;
import au.com.valrevan.StartApp;
import au.com.valrevan.changepin.view.activity.ChangePinActivity;

/** J67: from the settings hub, with a session, the "Change PIN" row opens the PIN change screen. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class SettingsActivityTest {

    @Test
    public void changePinRowOpensChangePin() throws InterruptedException {
        StartApp.logIn();

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        settings.findViewById(R.id.txt_change_pin).performClick();

        assertEquals(ChangePinActivity.class.getName(), StartApp.nextStarted(settings).getComponent().getClassName());
    }
}
