/*
 * Drives the app set-up checklist from the dashboard's menu tab. It checks that the checklist's
 * heading and its "Quick view" step are on screen, and that tapping that step starts the
 * quick-balance screen. Screen text is read as one string of visible texts joined by "|".
 */
package au.com.valrevan.appsetup.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import au.com.afg.R;
import au.com.valrevan.StartApp;
import au.com.valrevan.dashboard.view.activity.DashboardActivity;

/** The app set-up checklist, opened from the dashboard's menu, lists the steps left; a step opens its screen. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class AppSetUpActivityTest {

    @Test
    public void stepOpensItsScreen() throws InterruptedException {
        DashboardActivity dashboard = StartApp.dashboard();
        // Waiting for the accounts section means the dashboard has loaded before the tab is
        // switched.
        StartApp.shownOnceIdle(dashboard, "Bank accounts");
        BottomNavigationView tabs = dashboard.findViewById(R.id.bottom_navigation);
        tabs.setSelectedItemId(R.id.menu_hamburger);
        StartApp.shownOnceIdle(dashboard, "App setup");
        StartApp.tap(dashboard.findViewById(R.id.layout_app_set_up), "App setup");

        AppSetUpActivity setUp = StartApp.next(dashboard);
        String shown = StartApp.shownOnceIdle(setUp, "Quick view");
        // Each step reads as its title followed by its description, so "Quick view|" directly
        // followed by the description proves they belong to the same row.
        assertTrue(shown, shown.contains("App set up|A few steps to get the most out of Valrevan Bank.|") && shown.contains("Quick view|See chosen balances on the login screen without logging in.|"));
        View step = StartApp.find(setUp.getWindow().getDecorView(), "Quick view");
        assertNotNull(step);
        while (!step.hasOnClickListeners()) step = (View) step.getParent();
        StartApp.touch(step);

        assertEquals("au.com.valrevan.ui.Accounts.view.activity.SelectQuickBalanceActivity",
                StartApp.nextStarted(setUp).getComponent().getClassName());
    }
}
