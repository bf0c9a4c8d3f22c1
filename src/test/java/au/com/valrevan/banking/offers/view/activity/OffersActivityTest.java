package au.com.valrevan.banking.offers.view.activity;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;


import au.com.afg.R;
import au.com.valrevan.StartApp;
import au.com.valrevan.dashboard.view.activity.DashboardActivity;

/** J87: the menu's product offers open the offers; accepting the savings offer opens a new account, which shows its number and has no nickname yet. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class OffersActivityTest {

    @Test
    public void acceptedSavingsOfferOpensTheAccount() throws InterruptedException {
        DashboardActivity dashboard = StartApp.dashboard();
        StartApp.tapMenuRow(dashboard, "Open product offers");
        OffersActivity offers = StartApp.next(dashboard);
        assertTrue(StartApp.shownOnceIdle(offers, "Bonus Saver").contains("Open a savings account"));

        TextView next = offers.findViewById(R.id.txt_done);
        StartApp.tap(offers.getWindow().getDecorView(), "Open a savings account");
        assertTrue(StartApp.shownOnceIdle(offers, "Linked account").contains("Everyday Account"));
        assertTrue(StartApp.seen(next));
        next.performClick();

        String shown = StartApp.shownOnceIdle(offers, "Account number");
        assertTrue(shown, shown.contains("BSB 182-512, account number 100000103"));
        assertTrue(shown, shown.contains("Your Savings Account is open, Jordan"));
        assertTrue(shown, shown.contains("Give your account a nickname"));
    }
}
