/*
 * Opens settings from the app component's intent factory once the dashboard is up, then opens push
 * notifications from its row. It checks the switched-off screen's text, flips the switch, and
 * waits until an account row with its alert categories appears.
 */
package au.com.valrevan.banking.settings.view.activity;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.di6.AppComponent;
import au.com.afg.mbankingsettings.R;
import au.com.valrevan.MBankingApplication;
import au.com.valrevan.StartApp;

/** Push notifications switched on in settings register the accounts, which are then listed with their alert categories. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class PushNotificationsSettingsActivityTest {

    @Test
    public void switchingPushOnListsTheAccounts() throws InterruptedException {
        StartApp.dashboard();
        AppComponent app = ((MBankingApplication) RuntimeEnvironment.getApplication()).getAppComponent();
        // Unlike SettingsActivityTest.openSettings, this reaches the hub through an intent rather
        // than the dashboard menu.
        SettingsActivity settings = StartApp.show(app.getIntentFactory().createSettingsIntent());
        StartApp.touch(settings.findViewById(R.id.txt_valrevan_push_notifications));

        PushNotificationsSettingsActivity push = StartApp.next(settings);
        String shown = StartApp.shownOnceIdle(push, "Turn on push notifications");
        // The expected strings list the shown labels in screen order, separated by "|".
        assertTrue(shown, shown.contains("Receive push notifications|Turn on push notifications"));
        StartApp.touch(push.findViewById(R.id.switch_enabled));

        // Waiting for "Over $50.00" means the test reads the screen only after the accounts have
        // loaded following the switch.
        shown = StartApp.shownOnceIdle(push, "Over $50.00");
        assertTrue(shown, shown.contains("Everyday|182-512  |  100000011||Payments sent|Over $50.00|"));
    }
}
