package au.com.valrevan.authentication.view.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import au.com.afg.R;
import au.com.valrevan.StartApp;
import au.com.valrevan.dashboard.view.activity.DashboardActivity;

/** J9: Menu, Settings, change password: a too-short password shakes its length rule and keeps the screen open, a valid one is saved and closes it. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class ValrevanChangePasswordActivityTest {

    private static void submit(Activity change, String password) {
        ((EditText) change.findViewById(R.id.edt_new_password)).setText(password);
        shadowOf(Looper.getMainLooper()).idle();
        change.findViewById(R.id.txt_next).performClick();
    }

    @Test
    public void newPasswordSavedClosesScreen() throws InterruptedException {
        DashboardActivity dashboard = StartApp.dashboard();
        ((BottomNavigationView) dashboard.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.menu_hamburger);
        View row = StartApp.waitFor(dashboard, dashboard.getString(R.string.drawer_title_settings));
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        Activity settings = StartApp.next(dashboard);
        settings.findViewById(R.id.txt_change_password).performClick();
        ValrevanChangePasswordActivity change = StartApp.next(settings);

        submit(change, "short1");
        // The length rule that the password breaks shakes.
        assertNotNull(change.findViewById(R.id.password_rule_1).getAnimation());
        StartApp.idleUntil(change::isFinishing);
        assertFalse(change.isFinishing());

        submit(change, "Sunny-Harbour-42!");
        StartApp.idleUntil(change::isFinishing);
        assertTrue(change.isFinishing());
        assertTrue(StartApp.texts(ShadowToast.getLatestToast().getView()).contains("Password changed!"));
    }
}
