package notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import app.featureflags.FeatureFlag;
import au.com.afg.R;
import au.com.valrevan.StartApp;
import au.com.valrevan.dashboard.view.activity.DashboardActivity;

/** With the notification centre off, the notifications tab lists the recorded pushes by date, and each payment's push opens its own transaction. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class NotificationHistoryFragmentTest {

    @Test
    @SuppressWarnings("unchecked")
    public void historyListsPushesAndOpensTheirTransaction() throws Exception {
        DashboardActivity dashboard = StartApp.dashboard();
        // The bank's remote config turns the notification centre off; Remote Config's stand-in has no server, so
        // the value goes where the app reads its remote values.
        Field values = FirebaseRemoteConfig.class.getDeclaredField("defaults");
        values.setAccessible(true);
        ((Map<String, String>) values.get(FirebaseRemoteConfig.getInstance())).put(FeatureFlag.NOTIFICATION_CENTRE.getKey(), "false");
        ((BottomNavigationView) dashboard.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.menu_notifications);

        String shown = StartApp.shownOnceIdle(dashboard, "Salary of $3,850.00");
        SimpleDateFormat time = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
        assertTrue(shown, shown.contains("Salary of $3,850.00 received in Everyday.|" + time.format(new Date(Instant.parse("2026-11-30T20:45:00Z").toEpochMilli())) + "|"));
        Intent transaction = open(dashboard, "Salary of $3,850.00");
        assertEquals("TXN20261201", transaction.getStringExtra("hrefId"));
        assertEquals("BNK00001", transaction.getStringExtra("accId"));
        shown = StartApp.shownOnceIdle(StartApp.show(transaction), "Salary ACME");
        assertTrue(shown, ("|" + shown).contains("|$3,850.00|Salary ACME PTY LTD"));

        shown = StartApp.shownOnceIdle(StartApp.show(open(dashboard, "You paid $150.00")), "Sam Carter");
        assertTrue(shown, ("|" + shown).contains("|$150.00|Transfer to Sam Carter"));
    }

    /** The history's push switch may only be turned on: once turned on, tapping it again leaves it on. */
    @Test
    @SuppressWarnings("unchecked")
    public void pushSwitchTurnedOnStaysOn() throws Exception {
        DashboardActivity dashboard = StartApp.dashboard();
        Field values = FirebaseRemoteConfig.class.getDeclaredField("defaults");
        values.setAccessible(true);
        ((Map<String, String>) values.get(FirebaseRemoteConfig.getInstance())).put(FeatureFlag.NOTIFICATION_CENTRE.getKey(), "false");
        ((BottomNavigationView) dashboard.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.menu_notifications);
        CompoundButton push = (CompoundButton) StartApp.waitFor(dashboard, "Receive push notifications");
        assertNotNull(StartApp.texts(dashboard.getWindow().getDecorView()), push);
        StartApp.touch(push);
        // The enabling answers from the app's background threads; the main looper takes it without its clock moving on.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(push.isChecked());
        StartApp.touch(push);
        assertTrue(push.isChecked());
    }

    /** Taps the push that shows {@code text}; returns the screen it starts. */
    private static Intent open(DashboardActivity dashboard, String text) throws InterruptedException {
        View row = StartApp.find(dashboard.getWindow().getDecorView(), text);
        assertNotNull(text, row);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        StartApp.touch(row);
        return StartApp.nextStarted(dashboard);
    }
}
