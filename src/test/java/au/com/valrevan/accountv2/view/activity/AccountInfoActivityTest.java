package au.com.valrevan.accountv2.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import au.com.valrevan.StartApp;

/** An account's "view account details" option shows the account's details: its product, the BSB and number it is repaid from, and its rate type's interest rate. */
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
        assertTrue(shown, shown.contains("Interest rate (Variable)|6.04%"));
    }

    /** Each account's disclosure option opens its change for that account: the change is sent under the account's own id. */
    @Test
    public void disclosureChangeIsForTheAccountShown() throws InterruptedException {
        StartApp.dashboard();
        for (String[] account : new String[][] {{"Everyday", "RES-BNK00001"}, {"Rainy day", "RES-BNK00002"}}) {
            AccountInfoActivity screen = StartApp.show(AccountDetailsActivityTest.choose(AccountDetailsActivityTest.account(account[0]), "view account details"));
            StartApp.shownOnceIdle(screen, "Disclosure option");
            StartApp.tap(screen.getWindow().getDecorView(), "Disclosure option");
            Intent change = StartApp.nextStarted(screen);
            assertEquals(account[0], account[1], change.getStringExtra("KEY_ACCOUNT_RESOURCE_ID"));

            Activity changeScreen = StartApp.show(change);
            StartApp.tap(changeScreen.getWindow().getDecorView(), "Stop sharing");
            StartApp.idleUntil(changeScreen::isFinishing);
            assertEquals(account[0], Activity.RESULT_OK, shadowOf(changeScreen).getResultCode());
        }
    }
}
