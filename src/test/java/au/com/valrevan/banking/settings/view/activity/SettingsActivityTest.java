package au.com.valrevan.banking.settings.view.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import au.com.afg.R;
import au.com.valrevan.StartApp;
import au.com.valrevan.changepin.view.activity.ChangePinActivity;
import au.com.valrevan.dashboard.view.activity.DashboardActivity;

/** J67: the dashboard's menu opens the settings hub, whose rows are labelled, and its "Change PIN" row opens the PIN change screen. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class SettingsActivityTest {

    /**
     * Logs in, taps the menu tab, runs {@code onDashboard}, taps the menu's "Settings" row, and opens the settings hub it
     * starts (also used by the tests of the hub's screens).
     */
    public static SettingsActivity openSettings(Runnable onDashboard) throws InterruptedException {
        DashboardActivity dashboard = StartApp.dashboard();
        ((BottomNavigationView) dashboard.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.menu_hamburger);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        View list = dashboard.findViewById(R.id.navdrawer_recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 5000);
        onDashboard.run();
        ViewGroup row = (ViewGroup) StartApp.find(list, "Settings").getParent();
        for (int i = 0; i < row.getChildCount(); i++) {
            if (row.getChildAt(i).hasOnClickListeners()) row.getChildAt(i).performClick();
        }
        return StartApp.next(dashboard);
    }

    @Test
    public void changePinRowOpensChangePin() throws InterruptedException {
        SettingsActivity settings = openSettings(() -> { });

        String shown = StartApp.shownOnceIdle(settings, "Location services");
        assertTrue(shown, shown.contains("Settings|") && shown.contains("Change PIN|") && shown.contains("Push notifications|")
                && shown.contains("Customise notifications|") && shown.contains("Location services|"));
        StartApp.find(settings.getWindow().getDecorView(), "Change PIN").performClick();

        assertTrue(StartApp.next(settings) instanceof ChangePinActivity);
    }
}
