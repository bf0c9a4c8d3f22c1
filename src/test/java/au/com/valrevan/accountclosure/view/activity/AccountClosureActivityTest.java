/*
 * Logs in, opens a wealth account's details screen through the app's intent factory, picks "Close
 * account" from its options sheet, and checks the header of the closure screen that starts.
 */
package au.com.valrevan.accountclosure.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import androidx.appcompat.app.AppCompatActivity;

import au.com.afg.R;
import au.com.valrevan.MBankingApplication;
import au.com.valrevan.StartApp;
import au.com.valrevan.banking.wealth.view.activity.WealthAccountDetailsActivityTest;

/** The close option of a wealth account's options sheet opens the closure screen, which says how to close it. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class AccountClosureActivityTest {

    @Test
    public void showsTheClosureInstructions() throws InterruptedException {
        StartApp.logIn();
        AppCompatActivity wealth = StartApp.show(((MBankingApplication) RuntimeEnvironment.getApplication()).getAppComponent()
                .getIntentFactory().createAccountDetailsIntent(WealthAccountDetailsActivityTest.wealthAccount()));
        StartApp.shownOnceIdle(wealth, "Managed investments");
        // Touching the more-options container opens the sheet that the next line reads.
        StartApp.touch(wealth.findViewById(R.id.layout_more_options_container));
        StartApp.tap(StartApp.sheet(wealth), "Close account");

        AccountClosureActivity screen = StartApp.next(wealth);
        TextView header = screen.findViewById(R.id.header_text);
        // Up to 30 rounds, each sleeping 100 ms of real time and moving the main looper on by one
        // second, until the header gets text; after that the assertion compares whatever the
        // header then holds.
        for (int i = 0; i < 30 && header.getText().length() == 0; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }

        assertEquals("To close this account, talk to your adviser", header.getText().toString());
    }
}
