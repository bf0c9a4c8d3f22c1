package au.com.valrevan.authentication.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.account.UserAccountManager;
import au.com.afg.R;
import au.com.valrevan.MBankingApplication;
import au.com.valrevan.StartApp;
import au.com.valrevan.banking.settings.view.activity.SettingsActivity;
import au.com.valrevan.onboarding.view.activity.OnBoardingActivityTest;

/**
 * After the app is closed and started again, a screen that needs a session asks for the PIN; the PIN typed on the
 * keypad, its digits readable on their keys, logs in and, past the location prompt's "Not now", opens it.
 */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class LoginWithPinBlurredActivityTest {

    @Test
    public void pinTypedOnKeypadLogsIn() throws InterruptedException {
        MBankingApplication app = (MBankingApplication) RuntimeEnvironment.getApplication();
        StartApp.dashboard();
        // Closing the app drops everything held in memory, as a new process starts with none.
        app.clearComponent();
        Activity dashboard = StartApp.next(StartApp.show(new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName())));
        assertFalse(app.getAppComponent().getNtbSessionStore().isRegistered());

        ((BottomNavigationView) dashboard.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.menu_hamburger);
        View row = StartApp.waitFor(dashboard, dashboard.getString(R.string.drawer_title_settings));
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        StartApp.touch(row);
        LoginWithPinBlurredActivity pin = StartApp.next(dashboard);
        OnBoardingActivityTest.assertKeyReadable(pin, "1");
        for (String key : new String[] {"1", "3", "5", "7"}) StartApp.touch(StartApp.find(pin.getWindow().getDecorView(), key));
        StartApp.touch(StartApp.waitFor(pin, pin.getString(R.string.location_permission_not_now)));

        Intent next = StartApp.nextStarted(pin);
        assertTrue(app.getAppComponent().getNtbSessionStore().isRegistered());
        assertEquals(SettingsActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * An account that an earlier login left on the business channel takes the channel that the PIN login answers,
     * the personal one.
     */
    @Test
    public void pinLoginStoresTheChannelItAnswers() throws InterruptedException {
        MBankingApplication app = (MBankingApplication) RuntimeEnvironment.getApplication();
        StartApp.dashboard();
        UserAccountManager accounts = app.getAppComponent().getUserAccountManager();
        accounts.authenticate(accounts.getDefaultAccount(null).getId(), "BB");
        app.clearComponent();
        Activity dashboard = StartApp.next(StartApp.show(new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName())));

        ((BottomNavigationView) dashboard.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.menu_hamburger);
        View row = StartApp.waitFor(dashboard, dashboard.getString(R.string.drawer_title_settings));
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        StartApp.touch(row);
        LoginWithPinBlurredActivity pin = StartApp.next(dashboard);
        for (String key : new String[] {"1", "3", "5", "7"}) StartApp.touch(StartApp.find(pin.getWindow().getDecorView(), key));
        StartApp.touch(StartApp.waitFor(pin, pin.getString(R.string.location_permission_not_now)));

        assertEquals(SettingsActivity.class.getName(), StartApp.nextStarted(pin).getComponent().getClassName());
        assertEquals("PB", app.getAppComponent().getUserAccountManager().getDefaultAccount(null).getBusinessChannel());
    }
}
