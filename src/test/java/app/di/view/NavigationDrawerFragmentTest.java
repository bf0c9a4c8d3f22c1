package app.di.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import au.com.afg.R;
import au.com.valrevan.MBankingApplication;
import au.com.valrevan.StartApp;
import au.com.valrevan.dashboard.view.activity.DashboardActivity;
import au.com.valrevan.launch.view.activity.WelcomeActivity;

/** J10: "Log out" in the dashboard's menu ends the session and returns to the welcome screen. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class NavigationDrawerFragmentTest {

    @Test
    public void logOutEndsSessionAndOpensWelcome() throws InterruptedException {
        DashboardActivity dashboard = StartApp.dashboard();
        ((BottomNavigationView) dashboard.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.menu_hamburger);
        View row = StartApp.waitFor(dashboard, dashboard.getString(R.string.drawer_title_log_out));
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        StartApp.touch(row);

        assertEquals(WelcomeActivity.class.getName(), StartApp.nextStarted(dashboard).getComponent().getClassName());
        StartApp.idleUntil(() -> !((MBankingApplication) RuntimeEnvironment.getApplication()).getAppComponent().getNtbSessionStore().isRegistered());
        assertFalse(((MBankingApplication) RuntimeEnvironment.getApplication()).getAppComponent().getNtbSessionStore().isRegistered());
    }
}
