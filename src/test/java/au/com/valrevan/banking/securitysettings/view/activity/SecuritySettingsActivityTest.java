package au.com.valrevan.banking.securitysettings.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import au.com.afg.R;
import au.com.valrevan.StartApp;
import au.com.valrevan.dashboard.view.activity.DashboardActivity;
import au.com.valrevan.repository.mfa.model.MfaRequestResult;

/** The security settings that the dashboard's menu opens, and the screens they lead to. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class SecuritySettingsActivityTest {

    /** Taps the row or button that shows {@code text} on {@code screen}, once the screen shows it. */
    public static void tap(Activity screen, String text) throws InterruptedException {
        StartApp.shownOnceIdle(screen, text);
        View view = StartApp.find(screen.getWindow().getDecorView(), text);
        if (view == null) throw new AssertionError(screen.getClass().getSimpleName() + " shows no " + text);
        for (View at = view; at.getParent() instanceof View; at = (View) at.getParent()) {
            if (at.hasOnClickListeners()) {
                StartApp.touch(at);
                return;
            }
            ViewGroup parent = (ViewGroup) at.getParent();
            for (int i = 0; i < parent.getChildCount(); i++) {
                if (parent.getChildAt(i).hasOnClickListeners()) {
                    StartApp.touch(parent.getChildAt(i));
                    return;
                }
            }
        }
        throw new AssertionError("nothing to tap at " + text);
    }

    /** Runs the main looper until the app's latest toast (its message bar) shows {@code text}; returns what it shows. */
    public static String toast(String text) throws InterruptedException {
        StartApp.idleUntil(() -> toastMessage().contains(text));
        return toastMessage();
    }

    /** The message of the latest toast, which stands on the screen outside the app's window. */
    private static String toastMessage() {
        if (ShadowToast.getLatestToast() == null) return "";
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(au.com.afg.R.id.txt_toast_message)).getText().toString();
    }

    /** Logs in, opens the dashboard's Menu tab and taps its security settings row. */
    public static SecuritySettingsActivity openSecuritySettings() throws InterruptedException {
        DashboardActivity dashboard = StartApp.dashboard();
        ((BottomNavigationView) dashboard.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.menu_hamburger);
        View row = StartApp.waitFor(dashboard, dashboard.getString(R.string.title_module_securitysettings));
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        StartApp.touch(row);
        return StartApp.next(dashboard);
    }

    /** The overview shows the completion the app works out from the backend's security steps, and Other options the password and device rows. */
    @Test
    public void overviewAndOtherOptions() throws InterruptedException {
        SecuritySettingsActivity settings = openSecuritySettings();
        assertTrue(StartApp.shownOnceIdle(settings, "complete").contains("Your security is 33% complete"));

        tap(settings, "Other options");
        Activity options = StartApp.next(settings);
        String shown = StartApp.shownOnceIdle(options, "connected apps");
        assertTrue(shown, shown.contains("Last changed"));
        assertTrue(shown, shown.contains("01 Jun 2026"));
        assertTrue(shown, shown.contains("2 connected devices"));
        assertTrue(shown, shown.contains("2 connected apps"));
    }

    /** A connected device opens with its app; Deactivate all raises the deregister challenge, and once it is approved the device is deactivated. */
    @Test
    public void deactivateDevice() throws InterruptedException {
        SecuritySettingsActivity settings = openSecuritySettings();
        tap(settings, "Other options");
        Activity options = StartApp.next(settings);
        tap(options, "Connected devices");
        Activity devices = StartApp.next(options);
        tap(devices, "Pixel 8");
        Activity device = StartApp.next(devices);
        assertTrue(StartApp.shownOnceIdle(device, "Valrevan Mobile").contains("16 Dec 2026"));

        tap(device, "Deactivate all");
        Intent challenge = StartApp.nextStarted(device);
        assertEquals("DEVICE_DEREGISTER", challenge.getStringExtra("mfaAction"));
        assertEquals("MFA-DEV-0002", challenge.getStringExtra("activityId"));
        // The challenge screen hands its approval back to the device screen.
        shadowOf(device).receiveResult(challenge, Activity.RESULT_OK, new Intent().putExtra("extras_result", MfaRequestResult.Success.INSTANCE));

        assertTrue(toast("deactivated").contains("The device has been deactivated."));
    }

    /** The rename sheet of a trusted browser keeps Done off until a name is typed, then sends it. */
    @Test
    public void renameTrustedBrowser() throws InterruptedException {
        SecuritySettingsActivity settings = openSecuritySettings();
        tap(settings, "Steps taken");
        Activity steps = StartApp.next(settings);
        tap(steps, "Trusted browsers");
        Activity browsers = StartApp.next(steps);
        tap(browsers, "Work laptop");
        Activity chrome = StartApp.next(browsers);
        tap(chrome, "Work laptop");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Button done = sheet.findViewById(app.modules.R.id.btnDone);
        assertFalse(done.isEnabled());
        ((EditText) sheet.findViewById(app.modules.R.id.edit_txt)).setText("Office PC");
        assertTrue(done.isEnabled());
        StartApp.touch(done);

        assertTrue(toast("Nickname").contains("Nickname updated"));
    }

    /** The overview's login history lists the backend's logins with their devices and places. */
    @Test
    public void loginHistory() throws InterruptedException {
        SecuritySettingsActivity settings = openSecuritySettings();
        tap(settings, "View login history");
        Activity history = StartApp.next(settings);
        String shown = StartApp.shownOnceIdle(history, "Newcastle");
        assertTrue(shown, shown.contains("Jordan's Pixel 8 - Pixel 8|Logged in to Valrevan Mobile|16 Dec 2026 08:12am AEDT|Sydney, NSW, Australia"));
        assertTrue(shown, shown.contains("iPad - iPad Air|Logged in to Valrevan Mobile|28 Nov 2026 08:45pm AEDT|Newcastle, NSW, Australia"));
    }
}
