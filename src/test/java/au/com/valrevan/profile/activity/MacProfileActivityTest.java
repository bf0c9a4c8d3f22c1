package au.com.valrevan.profile.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import au.com.afg.R;
import au.com.valrevan.StartApp;
import au.com.valrevan.banking.securitysettings.view.activity.SecuritySettingsActivityTest;
import au.com.valrevan.dashboard.view.activity.DashboardActivity;

/** The profile that the edit link in the dashboard menu's header opens. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class MacProfileActivityTest {

    private static MacProfileActivity openProfile() throws InterruptedException {
        DashboardActivity dashboard = StartApp.dashboard();
        ((BottomNavigationView) dashboard.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.menu_hamburger);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        TextView name = dashboard.findViewById(R.id.navigation_header_user_name);
        StartApp.idleUntil(() -> name.getText().length() > 0);
        StartApp.touch(dashboard.findViewById(R.id.navigation_header_edit_profile));
        MacProfileActivity profile = StartApp.next(dashboard);
        StartApp.shownOnceIdle(profile, "Last login");
        return profile;
    }

    /** The profile shows the backend's details, the last login in the date format it parses included. */
    @Test
    public void profileShowsDetails() throws InterruptedException {
        String shown = StartApp.shownOnceIdle(openProfile(), "Last login");
        assertTrue(shown, shown.contains("Jordan Carter"));
        assertTrue(shown, shown.contains("jordan.carter@example.com"));
        assertTrue(shown, shown.contains("Last login|Tue, 15 Dec 2026"));
    }

    /** A home address found by search, other than the first one offered, is applied to the accounts and sent; the screen then closes. */
    @Test
    public void changeHomeAddress() throws InterruptedException {
        // A finger on the screen puts the window in touch mode, where clearing focus leaves none.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        MacProfileActivity profile = openProfile();
        SecuritySettingsActivityTest.tap(profile, "12 Harbour Street");
        MacEditAddressActivity edit = StartApp.next(profile);
        ((EditText) edit.findViewById(R.id.searchEditText)).setText("12 Harb");
        SecuritySettingsActivityTest.tap(edit, "12 Harbour Road, Hamilton QLD 4007");

        String shown = StartApp.shownOnceIdle(edit, "Apply as the mailing address to");
        assertTrue(shown, shown.contains("Everyday"));
        // The picked address, not another one, fills the screen.
        assertTrue(shown, shown.contains("12 Harbour Road") && shown.contains("Hamilton") && !shown.contains("Harbour Street"));
        View save = edit.findViewById(R.id.next);
        assertEquals(View.VISIBLE, save.getVisibility());
        StartApp.touch(save);
        StartApp.idleUntil(edit::isFinishing);

        assertTrue(edit.isFinishing());
    }

    private static String confirmation() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? "" : StartApp.texts(dialog.getWindow().getDecorView());
    }

    /** A new primary email is sent and the app confirms it. */
    @Test
    public void changeEmail() throws InterruptedException {
        MacProfileActivity profile = openProfile();
        SecuritySettingsActivityTest.tap(profile, "Primary email address");
        MacUpdateEmailActivity email = StartApp.next(profile);
        ((EditText) email.findViewById(R.id.edtEmail)).setText("jordan.new@example.com");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        StartApp.touch(email.findViewById(R.id.layoutDone));
        StartApp.idleUntil(() -> confirmation().contains("updated"));

        assertTrue(confirmation().contains("Your email address has been updated."));
    }

    /** The number field opens in sight, with no OK dialog over it; a new home number, a landline, is sent and the app confirms it; OK closes the screen. */
    @Test
    public void changeHomePhone() throws InterruptedException {
        MacProfileActivity profile = openProfile();
        SecuritySettingsActivityTest.tap(profile, "Home phone number");
        MacUpdatePhoneNumberActivity phone = StartApp.next(profile);
        EditText field = phone.findViewById(R.id.edt_phone_number);
        assertTrue(StartApp.seen(field));
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> StartApp.texts(d.getWindow().getDecorView()).contains("OK|")));
        field.setText("0291234567");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        SecuritySettingsActivityTest.tap(phone, "Done");
        StartApp.idleUntil(() -> confirmation().contains("updated"));

        assertTrue(confirmation(), confirmation().contains("Your Home number has been updated."));
        StartApp.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "OK");
        StartApp.idleUntil(phone::isFinishing);
        assertTrue(phone.isFinishing());
    }
}
