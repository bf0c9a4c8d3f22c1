/*
 * Opens the wealth details screen directly from DetailsActivity's intent factory for the logged-in
 * customer's wealth account, and waits for the adviser's name and label.
 */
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

/** The wealth details screen shows the account's details and its adviser from the backend. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class DetailsActivityTest {

    @Test
    public void showsTheAdviser() throws InterruptedException {
        StartApp.logIn();
        // wealthAccount keeps the last wealth account in the repository's list, or null if there
        // is none.
        Account wealth = WealthAccountDetailsActivityTest.wealthAccount();
        Intent intent = DetailsActivity.Companion.newIntent(RuntimeEnvironment.getApplication(), wealth, false, false);

        Activity screen = StartApp.show(intent);
        String shown = StartApp.shownOnceIdle(screen, "Priya Shah");
        assertTrue(shown, shown.contains("Priya Shah") && shown.contains("Adviser name"));
    }
}
