package au.com.valrevan.authentication.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.auth.UserRepository;
import au.com.afg.R;
import au.com.valrevan.MBankingApplication;
import au.com.valrevan.StartApp;
import au.com.valrevan.banking.settings.view.activity.SettingsActivityTest;

/** Menu, Settings, change password: a too-short password shakes its length rule and keeps the screen open, a valid one is saved and closes it. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class ValrevanChangePasswordActivityTest {

    private static void submit(Activity change, String password) {
        ((EditText) change.findViewById(R.id.edt_new_password)).setText(password);
        shadowOf(Looper.getMainLooper()).idle();
        // Clicked without running the frames after it, so the shake that it starts is still on the rule when read.
        StartApp.find(change.getWindow().getDecorView(), "Next").performClick();
    }

    @Test
    public void newPasswordSavedClosesScreen() throws InterruptedException {
        Activity settings = SettingsActivityTest.openSettings(() -> { });
        // The password's state is read from the user the dashboard loads.
        UserRepository users = ((MBankingApplication) RuntimeEnvironment.getApplication()).getAppComponent().getUserRepository();
        StartApp.idleUntil(() -> users.getPasswordState().map(state -> true).onErrorReturnItem(false).blockingGet());
        StartApp.touch(settings.findViewById(R.id.txt_change_password));
        ValrevanChangePasswordActivity change = StartApp.next(settings);

        submit(change, "short1");
        // The length rule that the password breaks shakes.
        assertNotNull(change.findViewById(R.id.password_rule_1).getAnimation());
        StartApp.idleUntil(change::isFinishing);
        assertFalse(change.isFinishing());

        submit(change, "Sunny-Harbour-42!");
        StartApp.idleUntil(change::isFinishing);
        assertTrue(change.isFinishing());
        // A toast is drawn outside the activity's window, so its message is read from the toast's own view.
        assertEquals("Password changed!", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.txt_toast_message)).getText().toString());
    }

    @Test
    public void emptyPasswordOnlyAsksForOne() throws InterruptedException {
        Activity settings = SettingsActivityTest.openSettings(() -> { });
        UserRepository users = ((MBankingApplication) RuntimeEnvironment.getApplication()).getAppComponent().getUserRepository();
        StartApp.idleUntil(() -> users.getPasswordState().map(state -> true).onErrorReturnItem(false).blockingGet());
        StartApp.touch(settings.findViewById(R.id.txt_change_password));
        ValrevanChangePasswordActivity change = StartApp.next(settings);

        ((EditText) change.findViewById(R.id.edt_new_password)).setText("a");
        submit(change, "");
        assertEquals("Enter your password", String.valueOf(((EditText) change.findViewById(R.id.edt_new_password)).getError()));
        // The empty password is not checked against the rules, so the length rule does not shake.
        assertNull(change.findViewById(R.id.password_rule_1).getAnimation());
    }
}
