package au.com.valrevan.useraccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.account.UserAccountManager;
import au.com.afg.R;
import au.com.valrevan.MBankingApplication;
import au.com.valrevan.StartApp;
import au.com.valrevan.authentication.view.activity.ValrevanLoginWithMacActivity;
import au.com.valrevan.dashboard.view.activity.DashboardActivity;

/**
 * The menu's "Manage accounts" row opens the saved logins, which list both MACs saved on this device; a finger on
 * one's remove cross removes that login (the app then opens the MAC login), so the list shows the other one alone; the
 * "Add another login" row below it opens the MAC login for a second login.
 */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class MacManageAccountsActivityTest {

    @Test
    public void removesSavedLogin() throws InterruptedException {
        DashboardActivity dashboard = StartApp.dashboard();
        UserAccountManager logins = ((MBankingApplication) RuntimeEnvironment.getApplication()).getAppComponent().getUserAccountManager();
        logins.verifyAccount(logins.createAccount(null, false).getId(), "87654321", "Second login", "");
        ((BottomNavigationView) dashboard.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.menu_hamburger);
        View row = StartApp.waitFor(dashboard, dashboard.getString(R.string.drawer_manage_accounts_title));
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        StartApp.touch(row);

        MacManageAccountsActivity accounts = StartApp.next(dashboard);
        assertNotNull(StartApp.waitFor(accounts, "12345678"));
        StartApp.touch(StartApp.row(accounts, "87654321").findViewById(R.id.imageDelete));
        assertEquals(ValrevanLoginWithMacActivity.class.getName(), StartApp.nextStarted(accounts).getComponent().getClassName());
        assertEquals(1, ((MBankingApplication) RuntimeEnvironment.getApplication()).getAppComponent().getUserAccountManager().getAccounts().size());

        StartApp.touch(row);
        MacManageAccountsActivity again = StartApp.next(dashboard);
        assertNotNull(StartApp.waitFor(again, "12345678"));
        assertNull(StartApp.find(again.getWindow().getDecorView(), "87654321"));
        StartApp.tap(again.getWindow().getDecorView(), "Add another login");
        assertNotNull(StartApp.waitFor(StartApp.<ValrevanLoginWithMacActivity>next(again), "Log in"));
    }
}
