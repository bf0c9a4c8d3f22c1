package au.com.valrevan.banking.settings.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import au.com.valrevan.StartApp;
import au.com.valrevan.authentication.view.activity.LoginWithPinBlurredActivity;
import au.com.valrevan.changepin.view.activity.ChangePinActivity;
import au.com.valrevan.dashboard.view.activity.DashboardActivity;

/** The dashboard's menu opens the settings hub, whose rows are labelled, and its "Change PIN" row opens the PIN change screen. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class SettingsActivityTest {

    /**
     * Logs in, runs {@code onDashboard}, taps the menu's "Settings" row, and opens the settings hub it
     * starts (also used by the tests of the hub's screens).
     */
    public static SettingsActivity openSettings(Runnable onDashboard) throws InterruptedException {
        DashboardActivity dashboard = StartApp.dashboard();
        onDashboard.run();
        StartApp.tapMenuRow(dashboard, "Settings");
        return StartApp.next(dashboard);
    }

    @Test
    public void changePinRowOpensChangePin() throws InterruptedException {
        SettingsActivity settings = openSettings(() -> { });

        String shown = StartApp.shownOnceIdle(settings, "Location services");
        assertTrue(shown, shown.contains("Settings|") && shown.contains("Change PIN|") && shown.contains("Push notifications|")
                && shown.contains("Customise notifications|") && shown.contains("Location services|"));
        StartApp.touch(StartApp.find(settings.getWindow().getDecorView(), "Change PIN"));

        assertTrue(StartApp.next(settings) instanceof ChangePinActivity);
    }

    @Test
    public void sessionTimeoutOnShownScreenOpensPinLogin() throws InterruptedException {
        SettingsActivity settings = openSettings(() -> { });

        settings.mSessionManager.httpSessionTimedOut();

        assertEquals(LoginWithPinBlurredActivity.class.getName(), StartApp.nextStarted(settings).getComponent().getClassName());
    }
}
