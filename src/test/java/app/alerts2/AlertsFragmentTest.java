package app.alerts2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import au.com.afg.R;
import au.com.valrevan.StartApp;
import au.com.valrevan.dashboard.view.activity.DashboardActivity;

/** J56 and J61: the notifications tab lists the backend's alerts, and a joint invitation is reviewed from there. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class AlertsFragmentTest {

    /** J56: the notifications tab shows the alerts that the backend holds. */
    @Test
    public void notificationsTabListsAlerts() throws InterruptedException {
        Activity dashboard = openAlerts();
        assertNotNull(StartApp.waitFor(dashboard, "Your Term Deposit 6 months (182-512 100000053) matures on 30 Dec 2026."));
    }

    /** J61: "Review" on a joint-account invitation opens that application for the invitee to approve. */
    @Test
    public void reviewOpensJointApplication() throws InterruptedException {
        Activity dashboard = openAlerts();
        assertNotNull(StartApp.waitFor(dashboard, "Taylor Carter invited you"));
        dashboard.findViewById(R.id.btn_positive).performClick();
        Intent next = StartApp.nextStarted(dashboard);
        assertEquals("au.com.valrevan.banking.ntb.view.activity.ExistingCustomerApplicationActivity", next.getComponent().getClassName());
        assertEquals("APP0001", next.getStringExtra("applicationId"));
    }

    private static Activity openAlerts() throws InterruptedException {
        StartApp.logIn();
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ((BottomNavigationView) dashboard.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.menu_notifications);
        return dashboard;
    }
}
