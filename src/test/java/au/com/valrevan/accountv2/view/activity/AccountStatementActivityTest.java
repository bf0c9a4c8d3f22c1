package au.com.valrevan.accountv2.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import au.com.valrevan.StartApp;

/** J31: an account's statements, opened from its "I want to" sheet, are listed, and a tapped statement is downloaded and opened as a PDF. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class AccountStatementActivityTest {

    @Test
    public void opensATappedStatement() throws Exception {
        StartApp.dashboard();
        AccountDetailsActivity everyday = AccountDetailsActivityTest.account("Everyday");
        AccountStatementActivity statements = StartApp.show(AccountDetailsActivityTest.choose(everyday, "view statements"));

        StartApp.shownOnceIdle(statements, "November 2026");
        View row = StartApp.find(statements.getWindow().getDecorView(), "November 2026");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        Intent chooser = StartApp.nextStarted(statements);

        Intent open = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", open.getType());
        // Read, not closed: closing a provider's stream needs java.io opened to Robolectric.
        String text = new Scanner(RuntimeEnvironment.getApplication().getContentResolver().openInputStream(open.getData())).useDelimiter("\\A").next();
        assertTrue(text, text.startsWith("%PDF") && text.contains("account statement"));
    }
}
