package notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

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

/** J57: with the notification centre off, the notifications tab lists the recorded pushes by date, and a payment's push opens its transaction. */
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
        View row = StartApp.find(dashboard.getWindow().getDecorView(), "Salary of $3,850.00");
        assertNotNull(shown, row);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performClick();

        Intent transaction = StartApp.nextStarted(dashboard);
        assertEquals("TXN20261201", transaction.getStringExtra("hrefId"));
        assertEquals("BNK00001", transaction.getStringExtra("accId"));
        StartApp.show(transaction);
    }
}
