/*
 * Reaches the QR code screen through the dashboard's Menu tab, security settings and its
 * recommendation group, and checks that the fetched auth code is drawn as a bitmap with its
 * header. A second test sends a launcher intent carrying a "code" text extra to the logged-in app
 * and checks that a view intent comes back whose link ends with the mock's code.
 */
package au.com.valrevan.banking.securitysettings.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import au.com.afg.R;
import au.com.valrevan.StartApp;
import au.com.valrevan.dashboard.view.activity.DashboardActivity;

/** Menu, security settings, recommendations, "QR code": the screen fetches an auth code from the backend and shows it as a QR code with its instructions. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class GenerateQrCodeActivityTest {

    /**
     * Clicks the nearest clickable ancestor of the text and returns the screen it starts, typed by
     * the caller's assignment.
     */
    private static <T extends Activity> T tap(Activity screen, String text) throws InterruptedException {
        View row = StartApp.waitFor(screen, text);
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        StartApp.touch(row);
        return StartApp.next(screen);
    }

    @Test
    public void showsQrCodeOfAuthCode() throws InterruptedException {
        DashboardActivity dashboard = StartApp.dashboard();
        ((BottomNavigationView) dashboard.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.menu_hamburger);
        // Rows are matched by their resource strings rather than by literal text.
        Activity security = tap(dashboard, dashboard.getString(R.string.title_module_securitysettings));
        Activity recommendations = tap(security, security.getString(R.string.security_settings_group_recommendation));
        GenerateQrCodeActivity qr = tap(recommendations, "QR code");

        // The image is set only after the backend answers, so the test idles until it has a
        // drawable.
        StartApp.idleUntil(() -> ((ImageView) qr.findViewById(R.id.generate_Qr_code_image_view)).getDrawable() != null);
        assertTrue(((ImageView) qr.findViewById(R.id.generate_Qr_code_image_view)).getDrawable() instanceof BitmapDrawable);
        assertNotNull(StartApp.find(qr.getWindow().getDecorView(), qr.getString(R.string.qr_code_header)));
    }

    /** The Authenticator app asks the launcher for a code: the logged-in app fetches one and hands it back in the app's deep link. */
    @Test
    public void authenticatorRequestGetsCode() throws InterruptedException {
        // Logs in first, so the launcher request reaches a logged-in app.
        StartApp.dashboard();
        Activity splash = StartApp.show(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName()).putExtra(Intent.EXTRA_TEXT, "code"));
        // The splash starts another screen, and that screen starts the deep link checked below.
        Intent deepLink = StartApp.nextStarted(StartApp.next(splash));

        assertEquals(Intent.ACTION_VIEW, deepLink.getAction());
        // The code at the end of the link is the one the mock backend issues.
        assertTrue(deepLink.getDataString().endsWith("AUTH-7F3K9Q2M"));
    }
}
