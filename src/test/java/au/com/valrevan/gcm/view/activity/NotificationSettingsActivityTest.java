package au.com.valrevan.gcm.view.activity;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.di6.AppComponent;
import au.com.afg.R;
import au.com.valrevan.MBankingApplication;
import au.com.valrevan.StartApp;
import au.com.valrevan.banking.settings.view.activity.SettingsActivity;

/** J58: the settings hub's notification types show the accounts and amount each is on for; a type's customise button opens its accounts. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class NotificationSettingsActivityTest {

    @Test
    public void customiseOpensTheTypesAccounts() throws InterruptedException {
        StartApp.dashboard();
        AppComponent app = ((MBankingApplication) RuntimeEnvironment.getApplication()).getAppComponent();
        SettingsActivity settings = StartApp.show(app.getIntentFactory().createSettingsIntent());
        settings.findViewById(au.com.afg.mbankingsettings.R.id.txt_customise_notifications).performClick();

        NotificationSettingsActivity types = StartApp.next(settings);
        String shown = StartApp.shownOnceIdle(types, "Money received");
        assertTrue(shown, shown.contains("Payments sent|On for 2 accounts\nOver $50.00|"));
        types.findViewById(R.id.img_customise).performClick();

        CustomiseNotificationActivity customise = StartApp.next(types);
        shown = StartApp.shownOnceIdle(customise, "Payments sent");
        assertTrue(shown, shown.contains("Everyday|") && shown.contains("Rainy day|"));
    }
}
