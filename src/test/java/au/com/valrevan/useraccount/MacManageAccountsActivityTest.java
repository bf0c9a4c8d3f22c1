package au.com.valrevan.useraccount;

import static org.junit.Assert.assertNotNull;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import au.com.afg.R;
import au.com.valrevan.StartApp;
import au.com.valrevan.authentication.view.activity.ValrevanLoginWithMacActivity;
import au.com.valrevan.dashboard.view.activity.DashboardActivity;

/**
 * J11: the menu's "Manage accounts" row opens the saved logins, which list the MAC that logged in on this device; a
 * finger on the "Add another login" row below them opens the MAC login for a second login.
 */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class MacManageAccountsActivityTest {

    @Test
    public void listsLoggedInMac() throws InterruptedException {
        DashboardActivity dashboard = StartApp.dashboard();
        ((BottomNavigationView) dashboard.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.menu_hamburger);
        View row = StartApp.waitFor(dashboard, dashboard.getString(R.string.drawer_manage_accounts_title));
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        StartApp.touch(row);

        MacManageAccountsActivity accounts = StartApp.next(dashboard);
        assertNotNull(StartApp.waitFor(accounts, "12345678"));

        StartApp.tap(accounts.getWindow().getDecorView(), "Add another login");
        assertNotNull(StartApp.waitFor(StartApp.<ValrevanLoginWithMacActivity>next(accounts), "Log in"));
    }
}
