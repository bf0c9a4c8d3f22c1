/*
 * Drives the account-closure screen from a logged-in dashboard: each test opens an account's
 * details, picks "Close account" from its choices, and reads the closure screen's shown text. The
 * first test confirms the closure and checks the closed screen. The second only checks the screen
 * shown first for the Rainy day account.
 */
package au.com.valrevan.savingsaccountclosure.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import app.util.FormatUtils;
import au.com.afg.R;
import au.com.valrevan.StartApp;
import au.com.valrevan.accountv2.view.activity.AccountDetailsActivity;
import au.com.valrevan.accountv2.view.activity.AccountDetailsActivityTest;

/** Closing the Everyday account from its "I want to" sheet moves its own remaining balance to the Bonus Saver and closes it; the locked Rainy day account is not closed in the app. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class SavingsAccountClosureActivityTest {

    @Test
    public void closingMovesTheBalanceAndClosesTheAccount() throws InterruptedException {
        StartApp.dashboard();
        AccountDetailsActivity everyday = AccountDetailsActivityTest.account("Everyday");
        // Waits until the account's list shows Harbour Cafe before opening its choices.
        StartApp.shownOnceIdle(everyday, "Harbour Cafe");
        SavingsAccountClosureActivity closure = StartApp.show(AccountDetailsActivityTest.choose(everyday, "Close account"));
        // Waiting for "Bonus Saver" means the list of destination accounts has shown before the
        // balance message is read.
        String shown = StartApp.shownOnceIdle(closure, "Bonus Saver");
        assertTrue(shown, shown.contains("We'll transfer the remaining $4,250.75 to the account you choose below"));

        View close = closure.findViewById(R.id.btn_close);
        assertTrue(StartApp.seen(close));
        // The close button only opens a sheet, and that sheet's own "Close account" entry confirms
        // the closure.
        StartApp.touch(close);
        StartApp.tap(StartApp.sheet(closure), "Close account");

        String closed = StartApp.shownOnceIdle(closure, "Your account is closed");
        // The closed screen names the account by branch and number, split by two spaces, a bar and
        // two spaces.
        assertTrue(closed, closed.contains("Your account is closed") && closed.contains("182-512  |  100000011"));
        // A hidden progress bar shows the closing request has ended.
        assertFalse(closure.findViewById(R.id.layout_progress_bar).isShown());
        // The closing time, today's in Sydney, in the screen's own format ("19 Dec 2026 10:30am AEDT").
        String time = ((TextView) closure.findViewById(R.id.tv_time_description)).getText().toString();
        // Only the date part is built from the current time with the same pattern. The time and
        // zone are matched by shape: two digits, a colon, two digits, am or pm, a space, then a
        // zone word.
        assertTrue(time, time.matches(FormatUtils.formatMillis(System.currentTimeMillis(), "dd MMM yyyy") + " \\d{2}:\\d{2}[ap]m \\S+"));
    }

    @Test
    public void lockedAccountIsNotClosedInTheApp() throws InterruptedException {
        StartApp.dashboard();
        AccountDetailsActivity rainyDay = AccountDetailsActivityTest.account("Rainy day");
        SavingsAccountClosureActivity closure = StartApp.show(AccountDetailsActivityTest.choose(rainyDay, "Close account"));
        // The locked account gets a different first screen, so the test waits for its heading
        // rather than for "Bonus Saver".
        String shown = StartApp.shownOnceIdle(closure, "Before you close this account");
        assertTrue(shown, shown.contains("Before you close this account") && shown.contains("Contact us"));
    }
}
