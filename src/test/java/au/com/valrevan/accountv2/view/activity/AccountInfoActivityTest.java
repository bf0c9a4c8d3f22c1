package au.com.valrevan.accountv2.view.activity;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import au.com.valrevan.StartApp;

/** J23: an account's "view account details" option shows the account's details: its product, the BSB and number it is repaid from, and its rate type's interest rate. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class AccountInfoActivityTest {

    @Test
    public void showsTheAccountsDetails() throws InterruptedException {
        StartApp.dashboard();
        AccountDetailsActivity homeLoan = AccountDetailsActivityTest.account("Home loan");
        AccountInfoActivity screen = StartApp.show(AccountDetailsActivityTest.choose(homeLoan, "view account details"));

        String shown = StartApp.shownOnceIdle(screen, "Home Loan Variable");
        assertTrue(shown, shown.contains("Home Loan Variable") && shown.contains("182-512  |  100000011"));
        shown = StartApp.shownOnceIdle(screen, "Interest rate (Variable)");
        assertTrue(shown, shown.contains("6.04%||Interest rate (Variable)"));
    }
}
