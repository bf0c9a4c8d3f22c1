/*
 * Opens the wealth account's details, taps "Other assets", then taps the SMA holding on the screen
 * that opens. It checks that the final screen lists that SMA's own asset class and not the
 * portfolio's "Managed investments".
 */
package au.com.valrevan.banking.wealth.view.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import au.com.valrevan.MBankingApplication;
import au.com.valrevan.StartApp;

/** In the wealth portfolio, a separately managed account's holding opens that SMA's own holdings. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class SmaActivityTest {

    @Test
    public void smaHoldingOpensItsHoldings() throws InterruptedException {
        StartApp.logIn();
        // The portfolio opens from the account details intent, as in
        // WealthAccountDetailsActivityTest.
        Activity portfolio = StartApp.show(((MBankingApplication) RuntimeEnvironment.getApplication()).getAppComponent()
                .getIntentFactory().createAccountDetailsIntent(WealthAccountDetailsActivityTest.wealthAccount()));
        StartApp.shownOnceIdle(portfolio, "Other assets");
        StartApp.tap(portfolio.getWindow().getDecorView(), "Other assets");

        // Each tap is preceded by a wait for its label, so the row exists before it is tapped.
        Activity holdings = StartApp.next(portfolio);
        StartApp.shownOnceIdle(holdings, "Harbour Balanced SMA");
        StartApp.tap(holdings.getWindow().getDecorView(), "Harbour Balanced SMA");

        String shown = StartApp.shownOnceIdle(StartApp.next(holdings), "Australian listed securities");
        // The absence of "Managed investments" shows that the last screen lists the SMA's holdings
        // rather than the whole portfolio again.
        assertTrue(shown, shown.contains("Australian listed securities") && !shown.contains("Managed investments"));
    }
}
