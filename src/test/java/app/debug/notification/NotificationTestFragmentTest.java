package app.debug.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import au.com.afg.R;
import au.com.valrevan.MBankingApplication;
import au.com.valrevan.StartApp;
import au.com.valrevan.dashboard.view.activity.DashboardActivity;

/**
 * The debug dialog. Its feature toggle keeps it off, so no key or touch opens it in this program: these tests
 * make the navigator call that the volume-down key makes when debug is on.
 */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class NotificationTestFragmentTest {

    /** Logs in, opens the dashboard and shows the debug dialog over it; returns the dialog's view. */
    public static View openDebugDialog(DashboardActivity dashboard) {
        dashboard.getAppNavigator().showDebugDialog(dashboard);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        NotificationTestFragment debug = (NotificationTestFragment) dashboard.getSupportFragmentManager()
                .findFragmentByTag(NotificationTestFragment.class.getSimpleName());
        return debug.requireDialog().getWindow().getDecorView();
    }

    /** The dialog fires a test purchase notification for the first cached account. */
    @Test
    public void sendsTestPurchaseNotification() throws InterruptedException {
        View dialog = openDebugDialog(StartApp.dashboard());

        StartApp.touch(dialog.findViewById(R.id.txtNotificationPurchaseAcc1));
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        StartApp.idleUntil(() -> shadowOf(notifications).getAllNotifications().size() > 1);

        assertTrue(shadowOf(notifications).getAllNotifications().stream()
                .anyMatch(posted -> String.valueOf(posted.extras.getCharSequence(Notification.EXTRA_TEXT)).startsWith("$123 spent")));
    }

    /** An environment picked on the environment screen is the one the app's rebuilt component serves. */
    @Test
    public void switchesEnvironment() throws InterruptedException {
        DashboardActivity dashboard = StartApp.dashboard();
        StartApp.touch(openDebugDialog(dashboard).findViewById(R.id.btnRefresh));
        Activity environments = StartApp.next(dashboard);
        RadioGroup choices = environments.findViewById(R.id.radio_group_build_env);
        assertEquals("sit", ((RadioButton) choices.getChildAt(1)).getText().toString());

        choices.check(choices.getChildAt(1).getId());
        StartApp.touch(environments.findViewById(R.id.btn_select));

        MBankingApplication app = (MBankingApplication) RuntimeEnvironment.getApplication();
        assertEquals("sit", app.getAppComponent().getUserAccountManager().getActiveAccountId());
        assertEquals("sit", app.getAppComponent().getServerEnvironment().getName());
    }

    /** The feature-flag screen lists each flag with the remote value the app uses (this program's local overrides stay off). */
    @Test
    public void listsFeatureFlags() throws InterruptedException {
        DashboardActivity dashboard = StartApp.dashboard();
        StartApp.touch(openDebugDialog(dashboard).findViewById(R.id.btnTargetRoute));
        Activity flags = StartApp.next(dashboard);

        String shown = StartApp.texts(flags.findViewById(R.id.flag_container));
        assertTrue(shown, shown.contains("account_closure \nremote value in use: true"));
        shown = StartApp.texts(StartApp.find(flags.getWindow().getDecorView(), "verify_aml \n"));
        assertTrue(shown, shown.contains("verify_aml \nremote value in use: true"));
    }
}
