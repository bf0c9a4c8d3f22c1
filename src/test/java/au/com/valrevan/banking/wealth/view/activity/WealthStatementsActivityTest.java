package au.com.valrevan.banking.wealth.view.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import au.com.valrevan.StartApp;
import au.com.valrevan.repository.accounts.model.Account;

/** J94: a wealth account's statements screen lists the backend's statements. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class WealthStatementsActivityTest {

    @Test
    public void listsTheStatements() throws InterruptedException {
        StartApp.logIn();
        Account wealth = WealthAccountDetailsActivityTest.wealthAccount();
        Intent intent = WealthStatementsActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), wealth);

        Activity screen = StartApp.show(intent);
        String shown = StartApp.shownOnceIdle(screen, "Annual statement 2025-26");
        assertTrue(shown, shown.contains("Annual statement 2025-26") && shown.contains("Quarterly statement Sep 2026"));
    }
}
