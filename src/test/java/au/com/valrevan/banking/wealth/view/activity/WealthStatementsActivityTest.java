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

/** J94: a wealth account's "I want to view statements" lists the backend's statements; a tapped one is downloaded and opened as a PDF. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class WealthStatementsActivityTest {

    @Test
    public void opensATappedStatement() throws Exception {
        StartApp.forgetEarlierFileRoots();
        StartApp.logIn();
        AppCompatActivity wealth = StartApp.show(((MBankingApplication) RuntimeEnvironment.getApplication()).getAppComponent()
                .getIntentFactory().createAccountDetailsIntent(WealthAccountDetailsActivityTest.wealthAccount()));
        StartApp.shownOnceIdle(wealth, "Managed investments");
        wealth.findViewById(au.com.afg.wealth.R.id.layout_more_options_container).performClick();
        StartApp.tap(StartApp.sheet(wealth), "I want to view statements");

        AppCompatActivity statements = StartApp.next(wealth);
        String shown = StartApp.shownOnceIdle(statements, "Annual statement 2025-26");
        assertTrue(shown, shown.contains("Quarterly statement Sep 2026"));
        StartApp.tap(statements.getWindow().getDecorView(), "Annual statement 2025-26");

        Intent open = StartApp.nextStarted(statements).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", open.getType());
        // Read, not closed: closing a provider's stream needs java.io opened to Robolectric.
        String text = new Scanner(RuntimeEnvironment.getApplication().getContentResolver().openInputStream(open.getData())).useDelimiter("\\A").next();
        assertTrue(text, text.startsWith("%PDF"));
    }
}
