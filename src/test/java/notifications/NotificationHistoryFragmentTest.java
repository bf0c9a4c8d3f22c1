package notifications;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import au.com.afg.R;
import au.com.valrevan.StartApp;
import au.com.valrevan.dashboard.view.activity.DashboardActivity;

/** J57: the notification history lists the pushes that the backend recorded. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class NotificationHistoryFragmentTest {

    @Test
    public void historyListsNotifications() throws InterruptedException {
        StartApp.logIn();
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The dashboard shows this screen in the alerts container when the notification centre is off.
        dashboard.findViewById(R.id.alert_fragment_container).setVisibility(View.VISIBLE);
        dashboard.getSupportFragmentManager().beginTransaction()
                .add(R.id.alert_fragment_container, new NotificationHistoryFragment(), "NotificationHistoryFragment").commit();
        View row = StartApp.waitFor(dashboard, "Salary of $3,850.00 received in Everyday.");
        assertNotNull(row);
    }
}
