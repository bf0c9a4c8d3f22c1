package au.com.valrevan.banking.offers.view.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;


import au.com.afg.R;
import au.com.valrevan.StartApp;
import au.com.valrevan.dashboard.view.activity.DashboardActivity;

/**
 * The menu's product offers open the offers; the cash management offer opens a new account, which shows its
 * number and has no nickname yet: as a single account with a TFN exemption picked on its TFN step, or as a joint
 * account with a holder chosen from the eligible ones, whose TFN the joint TFN step takes. The savings offer opens an
 * account linked to the one the user picks among their everyday accounts.
 */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class OffersActivityTest {

    @Test
    public void acceptedOfferWithTfnExemptionOpensTheAccount() throws InterruptedException {
        OffersActivity offers = cashManagementOffer();
        StartApp.tap(offers.getWindow().getDecorView(), "Your tax file number");
        Intent asked = StartApp.nextStarted(offers);
        EnterTfnActivity tfn = StartApp.show(asked);
        View step = tfn.getWindow().getDecorView();
        StartApp.tap(step, "I have a TFN exemption");
        StartApp.tap(step, "Pensioner or social security recipient");
        StartApp.tap(step, "Continue");
        handBack(offers, asked, tfn);
        assertTrue(StartApp.shownOnceIdle(offers, "Exemption claimed").contains("Your tax file number|Exemption claimed"));

        String shown = accept(offers);
        assertTrue(shown, shown.contains("Your Cash Management Account is open, Jordan"));
        assertTrue(shown, shown.contains("Give your account a nickname"));
    }

    @Test
    public void acceptedJointOfferWithTheChosenHolderAndTheirTfnOpensTheAccount() throws InterruptedException {
        OffersActivity offers = cashManagementOffer();
        View confirm = offers.getWindow().getDecorView();
        StartApp.tap(confirm, "Single");
        StartApp.tap(StartApp.sheet(offers), "Me and someone else");
        StartApp.shownOnceIdle(offers, "Select a joint account holder");
        StartApp.tap(confirm, "Select a joint account holder");
        Intent asked = StartApp.nextStarted(offers);
        SelectJointAccountHolderActivity holders = StartApp.show(asked);
        View list = holders.getWindow().getDecorView();
        String offered = StartApp.shownOnceIdle(holders, "Sam Nguyen");
        assertTrue(offered, offered.contains("Taylor Carter|") && offered.contains("Sam Nguyen|"));
        assertFalse(holders.findViewById(au.com.afg.offers.R.id.btn_done).isEnabled());
        StartApp.tap(list, "Sam Nguyen");
        StartApp.tap(list, "Done");
        handBack(offers, asked, holders);
        String chosen = StartApp.shownOnceIdle(offers, "Sam Nguyen");
        assertTrue(chosen, chosen.contains("Account type|Joint|Joint account holder|Sam Nguyen|"));
        assertTrue(chosen, chosen.contains("Joint account's tax file number|Not supplied|"));

        StartApp.tap(confirm, "Joint account's tax file number");
        asked = StartApp.nextStarted(offers);
        EnterTfnActivity tfn = StartApp.show(asked);
        View step = tfn.getWindow().getDecorView();
        assertTrue(StartApp.texts(step).contains("Give us your TFNs"));
        ((TextView) tfn.findViewById(au.com.afg.offers.R.id.edt_tfn)).setText("123456782");
        StartApp.tap(step, "Continue");
        handBack(offers, asked, tfn);
        assertTrue(StartApp.shownOnceIdle(offers, "123456782").contains("Joint account's tax file number|123456782|"));

        String shown = accept(offers);
        assertTrue(shown, shown.contains("Your Cash Management Account is open, Jordan"));
    }

    @Test
    public void acceptedSavingsOfferLinkedToTheChosenAccountOpensTheAccount() throws InterruptedException {
        OffersActivity offers = productOffers();
        View confirm = offers.getWindow().getDecorView();
        StartApp.tap(confirm, "Open a savings account");
        String asked = StartApp.shownOnceIdle(offers, "Linked account");
        assertTrue(asked, asked.contains("Linked account|Please select an account|"));
        StartApp.tap(confirm, "Linked account");
        Intent started = StartApp.nextStarted(offers);
        SelectCloneAccountActivity accounts = StartApp.show(started);
        View list = accounts.getWindow().getDecorView();
        String offered = StartApp.shownOnceIdle(accounts, "Bills");
        assertTrue(offered, offered.contains("Everyday|100000011|") && offered.contains("Bills|100000102|"));
        StartApp.tap(list, "Bills");
        BooleanSupplier billsPicked = () -> ((CheckBox) StartApp.row(accounts, "Bills").findViewById(au.com.afg.offers.R.id.checkbox)).isChecked();
        StartApp.idleUntil(billsPicked);
        assertTrue(billsPicked.getAsBoolean());
        StartApp.tap(list, "Done");
        handBack(offers, started, accounts);
        String chosen = StartApp.shownOnceIdle(offers, "100000102");
        assertTrue(chosen, chosen.contains("Linked account|Bills|Everyday Account|182-512  |  100000102|"));

        String shown = accept(offers);
        assertTrue(shown, shown.contains("Your Savings Account is open, Jordan"));
        com.airbnb.lottie.LottieAnimationView banner = offers.findViewById(R.id.lottie_banner);
        StartApp.idleUntil(() -> banner.getComposition() != null);
        assertTrue("the savings banner shows its animation", StartApp.seen(banner) && banner.getComposition() != null);
    }

    /** Opens the menu's product offers and the cash management offer's details, as a user swipes and taps to them. */
    private static OffersActivity cashManagementOffer() throws InterruptedException {
        OffersActivity offers = productOffers();
        ((ViewPager) offers.findViewById(R.id.viewpager)).setCurrentItem(1, false); // the second offer, as a user swipes to it (no smooth scroll: it runs on draws)
        assertTrue(StartApp.shownOnceIdle(offers, "Open a cash management account").contains("Cash Management Account"));
        StartApp.tap(offers.getWindow().getDecorView(), "Open a cash management account");
        StartApp.shownOnceIdle(offers, "Your tax file number");
        return offers;
    }

    /** Opens the menu's product offers, which first show the savings offer. */
    private static OffersActivity productOffers() throws InterruptedException {
        DashboardActivity dashboard = StartApp.dashboard();
        StartApp.tapMenuRow(dashboard, "Open product offers");
        OffersActivity offers = StartApp.next(dashboard);
        assertTrue(StartApp.shownOnceIdle(offers, "Bonus Saver").contains("Open a savings account"));
        return offers;
    }

    /** Once {@code screen}, started by {@code asked}, finishes, hands its result back to the offers as a device does. */
    private static void handBack(OffersActivity offers, Intent asked, Activity screen) throws InterruptedException {
        StartApp.idleUntil(screen::isFinishing);
        shadowOf(offers).receiveResult(asked, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /**
     * Accepts the offer with the screen's next button; returns what it shows once the new account's number shows, under
     * the success screen's toolbar (its close button).
     */
    private static String accept(OffersActivity offers) throws InterruptedException {
        TextView next = offers.findViewById(R.id.txt_done);
        assertTrue(StartApp.seen(next));
        StartApp.touch(next);
        String shown = StartApp.shownOnceIdle(offers, "Account number");
        assertTrue(shown, shown.contains("BSB 182-512, account number 100000103"));
        View success = offers.findViewById(R.id.layout_status_fragment);
        View close = success.findViewById(R.id.toolbar_actionbar);
        assertTrue("the close button is seen", StartApp.seen(close));
        assertTrue("the toolbar is above the title", top(close) < top(success.findViewById(R.id.txt_title)));
        StartApp.idleUntil(() -> !spinning(success));
        assertFalse("no spinner turns on the finished success screen", spinning(success));
        return shown;
    }

    /** Where {@code view} starts down its window. */
    public static int top(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }

    /** Whether a spinner (a progress bar) under {@code view} is seen. */
    public static boolean spinning(View view) {
        if (view instanceof ProgressBar) return StartApp.seen(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (spinning(((ViewGroup) view).getChildAt(i))) return true;
        }
        return false;
    }
}
