package au.com.valrevan.banking.wealth.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import au.com.valrevan.MBankingApplication;
import au.com.valrevan.StartApp;

/** A wealth account's "I want to view statements" lists the backend's statements; a tapped one is downloaded and opened as a PDF. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class WealthStatementsActivityTest {

    /** Logs in, opens the wealth account, taps "I want to" and the sheet's {@code option}; returns the screen it opens. */
    private static AppCompatActivity openFromTheSheet(String option) throws InterruptedException {
        StartApp.logIn();
        AppCompatActivity wealth = StartApp.show(((MBankingApplication) RuntimeEnvironment.getApplication()).getAppComponent()
                .getIntentFactory().createAccountDetailsIntent(WealthAccountDetailsActivityTest.wealthAccount()));
        StartApp.shownOnceIdle(wealth, "Managed investments");
        StartApp.touch(wealth.findViewById(au.com.afg.wealth.R.id.layout_more_options_container));
        StartApp.tap(StartApp.sheet(wealth), option);
        return StartApp.next(wealth);
    }

    @Test
    public void opensATappedStatement() throws Exception {
        StartApp.forgetEarlierFileRoots();
        AppCompatActivity statements = openFromTheSheet("I want to view statements");
        String shown = StartApp.shownOnceIdle(statements, "Annual statement 2025-26");
        assertTrue(shown, shown.contains("Quarterly statement Sep 2026"));
        StartApp.tap(statements.getWindow().getDecorView(), "Annual statement 2025-26");

        Intent open = StartApp.nextStarted(statements).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", open.getType());
        // Read, not closed: closing a provider's stream needs java.io opened to Robolectric.
        String text = new Scanner(RuntimeEnvironment.getApplication().getContentResolver().openInputStream(open.getData())).useDelimiter("\\A").next();
        assertTrue(text, text.startsWith("%PDF"));
    }

    /** "I want to view corporate actions" lists the backend's corporate actions under the screen's title. */
    @Test
    public void listsTheCorporateActions() throws InterruptedException {
        AppCompatActivity actions = openFromTheSheet("I want to view corporate actions");
        String shown = StartApp.shownOnceIdle(actions, "HBR - Harbour Australian Shares Fund");
        assertTrue(shown, shown.contains("Corporate actions|") && shown.contains("Dividend Reinvestment|Open|HBR - Harbour Australian Shares Fund"));
    }
}
