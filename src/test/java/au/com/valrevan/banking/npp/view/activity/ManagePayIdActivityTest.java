/*
 * Opens the PayID management screen from the dashboard's menu tab and checks the listed PayIDs and
 * their states. It then registers the available email PayID to an account and closes the
 * registered mobile one. After each change the screen is reopened from the menu and its text is
 * read with fields separated by |, as the asserted strings show.
 */
package au.com.valrevan.banking.npp.view.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import au.com.afg.R;
import au.com.valrevan.StartApp;
import au.com.valrevan.banking.payments.view.activity.PaymentV2ActivityTest;
import au.com.valrevan.dashboard.view.activity.DashboardActivity;

/** The menu's PayID entry lists the customer's PayIDs; one is created to an account, another closed. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class ManagePayIdActivityTest {

    /** Taps the menu's "PayID" row; returns the screen it opens. */
    private static Activity openFromMenu(DashboardActivity dashboard) throws InterruptedException {
        // Waits for the menu label, then climbs its parents to the first one with a click
        // listener, because the touch has to reach the view that handles it rather than the label
        // text.
        View row = StartApp.waitFor(dashboard, dashboard.getString(R.string.drawer_title_npp));
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        StartApp.touch(row);
        return StartApp.next(dashboard);
    }

    @Test
    public void payIdCreatedThenAnotherClosed() throws InterruptedException {
        DashboardActivity dashboard = StartApp.dashboard();
        ((BottomNavigationView) dashboard.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.menu_hamburger);
        // Lets the menu tab's content settle for two seconds of looper time before the row is
        // looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Activity manage = openFromMenu(dashboard);
        String payIds = PaymentV2ActivityTest.shown(manage, "Available");
        assertTrue(payIds, payIds.contains("jordan.carter@example.com|Available|") && payIds.contains("0412345678|Registered|Everyday|"));

        PaymentV2ActivityTest.tap(manage, "jordan.carter@example.com");
        Activity create = StartApp.next(manage);
        PaymentV2ActivityTest.tap(create, "Rainy day");
        PaymentV2ActivityTest.tap(create, "J Carter");
        StartApp.touch(create.findViewById(R.id.btn_create_pay_id));
        // Runs the main looper until the create screen is finishing, so the new state can be read
        // only after the request has been handled.
        StartApp.idleUntil(create::isFinishing);
        assertTrue(create.isFinishing());
        assertTrue(PaymentV2ActivityTest.shown(openFromMenu(dashboard), "pending").contains("jordan.carter@example.com|Registration pending|Rainy day|"));

        // The second PayID is tapped on the first manage screen; only the screens reopened from
        // the menu are checked for the new states.
        PaymentV2ActivityTest.tap(manage, "0412345678");
        Activity close = StartApp.next(manage);
        StartApp.touch(close.findViewById(R.id.btn_close_pay_id));
        StartApp.idleUntil(close::isFinishing);
        assertTrue(close.isFinishing());
        assertTrue(PaymentV2ActivityTest.shown(openFromMenu(dashboard), "Closure").contains("0412345678|Closure pending|"));
    }
}
