package au.com.valrevan.banking.offers.view.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;


import au.com.afg.R;
import au.com.valrevan.StartApp;
import au.com.valrevan.dashboard.view.activity.DashboardActivity;

/**
 * J87: the menu's product offers open the offers; the cash management offer, with a TFN exemption picked on its TFN
 * step, opens a new account, which shows its number and has no nickname yet.
 */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class OffersActivityTest {

    @Test
    public void acceptedOfferWithTfnExemptionOpensTheAccount() throws InterruptedException {
        DashboardActivity dashboard = StartApp.dashboard();
        StartApp.tapMenuRow(dashboard, "Open product offers");
        OffersActivity offers = StartApp.next(dashboard);
        assertTrue(StartApp.shownOnceIdle(offers, "Bonus Saver").contains("Open a savings account"));
        ((ViewPager) offers.findViewById(R.id.viewpager)).setCurrentItem(1, false); // the second offer, as a user swipes to it (no smooth scroll: it runs on draws)
        assertTrue(StartApp.shownOnceIdle(offers, "Open a cash management account").contains("Cash Management Account"));

        TextView next = offers.findViewById(R.id.txt_done);
        StartApp.tap(offers.getWindow().getDecorView(), "Open a cash management account");
        StartApp.shownOnceIdle(offers, "Your tax file number");
        StartApp.tap(offers.getWindow().getDecorView(), "Your tax file number");
        Intent asked = StartApp.nextStarted(offers);
        EnterTfnActivity tfn = StartApp.show(asked);
        View step = tfn.getWindow().getDecorView();
        StartApp.tap(step, "I have a TFN exemption");
        StartApp.tap(step, "Pensioner or social security recipient");
        StartApp.tap(step, "Continue");
        StartApp.idleUntil(tfn::isFinishing);
        shadowOf(offers).receiveResult(asked, shadowOf(tfn).getResultCode(), shadowOf(tfn).getResultIntent());
        assertTrue(StartApp.shownOnceIdle(offers, "Exemption claimed").contains("Your tax file number|Exemption claimed"));
        assertTrue(StartApp.seen(next));
        next.performClick();

        String shown = StartApp.shownOnceIdle(offers, "Account number");
        assertTrue(shown, shown.contains("BSB 182-512, account number 100000103"));
        assertTrue(shown, shown.contains("Your Cash Management Account is open, Jordan"));
        assertTrue(shown, shown.contains("Give your account a nickname"));
    }
}
