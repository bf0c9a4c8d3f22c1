package au.com.valrevan.accountv2.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import java.util.Scanner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import au.com.valrevan.StartApp;

/** An account's statements, opened from its "I want to" sheet, are listed; a tapped statement, or one for a chosen period, is downloaded and opened as a PDF. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class AccountStatementActivityTest {

    @Before
    public void forgetEarlierFileRoots() throws Exception {
        StartApp.forgetEarlierFileRoots();
    }

    private static AccountStatementActivity statements() throws InterruptedException {
        StartApp.dashboard();
        AccountDetailsActivity everyday = AccountDetailsActivityTest.account("Everyday");
        AccountStatementActivity statements = StartApp.show(AccountDetailsActivityTest.choose(everyday, "view statements"));
        StartApp.shownOnceIdle(statements, "November 2026");
        return statements;
    }

    /** The text of the PDF that {@code screen} opens next, through the app's file provider. */
    private static String openedPdf(AccountStatementActivity screen) throws Exception {
        Intent open = StartApp.nextStarted(screen).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", open.getType());
        // Read, not closed: closing a provider's stream needs java.io opened to Robolectric.
        return new Scanner(RuntimeEnvironment.getApplication().getContentResolver().openInputStream(open.getData())).useDelimiter("\\A").next();
    }

    @Test
    public void opensATappedStatement() throws Exception {
        AccountStatementActivity statements = statements();
        StartApp.tap(statements.getWindow().getDecorView(), "November 2026");

        String text = openedPdf(statements);
        assertTrue(text, text.startsWith("%PDF") && text.contains("account statement"));
    }

    @Test
    public void opensAStatementForTheLastThreeMonths() throws Exception {
        AccountStatementActivity statements = statements();
        StartApp.tap(statements.getWindow().getDecorView(), "Last 3 months");
        StartApp.idleUntil(() -> StartApp.find(statements.getWindow().getDecorView(), "Generate statement").isEnabled());
        StartApp.tap(statements.getWindow().getDecorView(), "Generate statement");

        String text = openedPdf(statements);
        assertTrue(text, text.startsWith("%PDF"));
    }
}
