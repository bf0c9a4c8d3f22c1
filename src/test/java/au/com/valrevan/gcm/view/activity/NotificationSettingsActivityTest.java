package au.com.valrevan.gcm.view.activity;

import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.di6.AppComponent;
import au.com.afg.R;
import au.com.valrevan.MBankingApplication;
import au.com.valrevan.StartApp;
import au.com.valrevan.banking.settings.view.activity.SettingsActivity;
import au.com.valrevan.ui.directdebit.activity.DirectDebitActivityTest;

/** The settings hub's notification types show the accounts and amount each is on for; a type's customise button opens its accounts and its amount. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class NotificationSettingsActivityTest {

    @Test
    public void customiseOpensTheTypesAccounts() throws InterruptedException {
        NotificationSettingsActivity types = types();
        String shown = StartApp.shownOnceIdle(types, "Money received");
        assertTrue(shown, shown.startsWith("Customise notifications|") && shown.contains("Payments sent|On for 2 accounts\nOver $50.00|"));
        StartApp.touch(types.findViewById(R.id.img_customise));

        CustomiseNotificationActivity customise = StartApp.next(types);
        shown = StartApp.shownOnceIdle(customise, "Payments sent");
        assertTrue(shown, shown.contains("Everyday|") && shown.contains("Rainy day|"));
    }

    /**
     * After its accounts, a type with an amount rule asks for the amount it alerts over, under a label, and
     * saving sends the type to the backend and closes the screen.
     */
    @Test
    public void alertAmountIsSaved() throws InterruptedException {
        List<String> requests = DirectDebitActivityTest.requests();
        NotificationSettingsActivity types = types();
        StartApp.shownOnceIdle(types, "Money received");
        StartApp.touch(types.findViewById(R.id.img_customise));
        CustomiseNotificationActivity customise = StartApp.next(types);
        StartApp.shownOnceIdle(customise, "Rainy day");
        StartApp.tap(customise.getWindow().getDecorView(), "Next");

        String shown = StartApp.shownOnceIdle(customise, "$50.00");
        assertTrue(shown, shown.contains("Notify me of amounts over|$50.00|"));
        EditText amount = customise.findViewById(R.id.et_amount);
        amount.setText("");
        amount.append("120");
        StartApp.touch(customise.findViewById(R.id.layout_next_button));
        StartApp.idleUntil(customise::isFinishing);
        assertTrue(customise.isFinishing());
        synchronized (requests) {
            assertTrue(requests.toString(), requests.toString().contains("ChannelApi/updateNotificationType"));
        }
    }

    /** The notification types screen, opened from the settings hub's customise link. */
    private static NotificationSettingsActivity types() throws InterruptedException {
        StartApp.dashboard();
        AppComponent app = ((MBankingApplication) RuntimeEnvironment.getApplication()).getAppComponent();
        SettingsActivity settings = StartApp.show(app.getIntentFactory().createSettingsIntent());
        StartApp.touch(settings.findViewById(au.com.afg.mbankingsettings.R.id.txt_customise_notifications));
        return StartApp.next(settings);
    }
}
