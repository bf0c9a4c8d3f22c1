/*
 * Opens the dashboard's menu tab by selecting the hamburger item, waits for a drawer title, then
 * checks that logging out starts the welcome screen and clears the session store's registration,
 * and that the set-up card counts the repository's done or skipped steps.
 */
package app.di.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.TextView;

import java.util.List;
import java.util.concurrent.TimeUnit;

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
import au.com.valrevan.repository.user.model.Step;

/** "Log out" in the dashboard's menu ends the session and returns to the welcome screen. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class NavigationDrawerFragmentTest {

    @Test
    public void logOutEndsSessionAndOpensWelcome() throws InterruptedException {
        DashboardActivity dashboard = StartApp.dashboard();
        ((BottomNavigationView) dashboard.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.menu_hamburger);
        // waitFor gives the view showing the text; the loop below climbs to the first ancestor
        // with a click listener, which is the view touched.
        View row = StartApp.waitFor(dashboard, dashboard.getString(R.string.drawer_title_log_out));
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        StartApp.touch(row);

        assertEquals(WelcomeActivity.class.getName(), StartApp.nextStarted(dashboard).getComponent().getClassName());
        // The registration can still be set when the welcome screen starts, so the test waits for
        // isRegistered to turn false before asserting it.
        StartApp.idleUntil(() -> !((MBankingApplication) RuntimeEnvironment.getApplication()).getAppComponent().getNtbSessionStore().isRegistered());
        assertFalse(((MBankingApplication) RuntimeEnvironment.getApplication()).getAppComponent().getNtbSessionStore().isRegistered());
    }

    /** The menu's app set-up card counts the steps already completed, done or skipped. */
    @Test
    public void appSetUpCardCountsCompletedSteps() throws InterruptedException {
        DashboardActivity dashboard = StartApp.dashboard();
        ((BottomNavigationView) dashboard.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.menu_hamburger);
        StartApp.waitFor(dashboard, dashboard.getString(R.string.drawer_title_app_setup));
        TextView message = dashboard.findViewById(R.id.txt_app_set_up_message);

        // Reads the steps straight from the app set-up repository, blocking for the first emission
        // for at most ten seconds.
        List<Step> steps = ((MBankingApplication) RuntimeEnvironment.getApplication()).getAppComponent()
                .getAppSetUpRepository().getSteps().timeout(10, TimeUnit.SECONDS).blockingFirst();
        int completed = 0;
        // A step counts once if it is done, skipped or both.
        for (Step step : steps) if (step.isDone() || step.isSkipped()) completed++;
        // The suffix is s only above one: 1 completed gives an empty suffix, 3 gives s; the count
        // goes in as a string.
        assertEquals(dashboard.getString(R.string.drawer_title_remaining_steps, String.valueOf(completed), completed > 1 ? "s" : ""),
                message.getText().toString());
    }
}
