/*
 * Drives the gift-card purchase screens from the catalogue: paying with money, entering a custom
 * amount checked against the supplier's limits, and redeeming with reward points. Each test waits
 * for a screen's text before touching its next button. The purchase and confirm screens share
 * layout_next_button as the step forward.
 */
package au.com.valrevan.marketplace.catalogue.view.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import android.content.Intent;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import au.com.afg.marketplace.R;
import au.com.valrevan.MBankingApplication;
import au.com.valrevan.StartApp;

@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class PurchaseActivityTest {

    /** Opens the catalogue and taps the supplier named {@code name}; returns its purchase screen. */
    private static Activity supplier(String name) throws InterruptedException {
        // Logs in before every use, so each test starts from a fresh session.
        StartApp.logIn();
        Activity catalogue = StartApp.show(((MBankingApplication) RuntimeEnvironment.getApplication())
                .getAppComponent().getIntentFactory().createCatalogueIntent(false));
        StartApp.shownOnceIdle(catalogue, name);
        // Tapping the supplier's name starts its purchase screen, which StartApp.next returns.
        StartApp.tap(catalogue.getWindow().getDecorView(), name);
        return StartApp.next(catalogue);
    }

    /** From the catalogue, buying a supplier's discounted gift card at its discounted price, then confirming it, ends on the backend's purchase confirmation. */
    @Test
    public void purchaseIsConfirmed() throws InterruptedException {
        StartApp.logIn();
        Activity catalogue = StartApp.show(((MBankingApplication) RuntimeEnvironment.getApplication())
                .getAppComponent().getIntentFactory().createCatalogueIntent(false));
        StartApp.shownOnceIdle(catalogue, "Search eGift cards");
        StartApp.tap(catalogue.getWindow().getDecorView(), "Search eGift cards");
        Activity search = StartApp.next(catalogue);
        ((TextView) search.findViewById(au.com.afg.R.id.editTextSearch)).setText("pizza");
        StartApp.shownOnceIdle(search, "Harbour Pizza");
        StartApp.tap(search.getWindow().getDecorView(), "Harbour Pizza");
        Activity purchase = StartApp.next(search);
        StartApp.shownOnceIdle(purchase, "Purchasing with");
        String shown = StartApp.shownOnceIdle(purchase, "You pay");
        // The discounted price shown on the purchase screen must carry through unchanged to the
        // confirm screen below.
        assertTrue(shown, shown.contains("You pay|$38.40"));
        StartApp.touch(purchase.findViewById(R.id.layout_next_button));
        // The started intent is shown by hand, so the confirm screen is built from exactly what
        // the purchase screen sent.
        Intent next = StartApp.nextStarted(purchase);

        Activity confirm = StartApp.show(next);
        shown = StartApp.shownOnceIdle(confirm, "$38.40");
        assertTrue(shown, shown.contains("You pay|$38.40"));
        StartApp.touch(confirm.findViewById(R.id.layout_next_button));
        shown = StartApp.shownOnceIdle(confirm, "Congratulations");
        // The expected text includes a newline, so line breaks in the confirmation message are
        // part of the match.
        assertTrue(shown, shown.contains("Congratulations, \nyour eGift Card is ready."));
    }

    /** A supplier's own-amount card takes an amount only between the supplier's minimum and maximum. */
    @Test
    public void customAmountIsChecked() throws InterruptedException {
        Activity purchase = supplier("Harbour Books");
        StartApp.shownOnceIdle(purchase, "Purchasing with");
        // The own-amount card follows the preset cards in their sideways list.
        ((RecyclerView) purchase.findViewById(R.id.recyclerview_products)).scrollToPosition(1);
        StartApp.shownOnceIdle(purchase, "Custom");
        StartApp.tap(purchase.getWindow().getDecorView(), "Custom");
        // The minimum hint proves the custom amount field is active before text is typed into it.
        StartApp.shownOnceIdle(purchase, "Min is $20");
        ((TextView) purchase.findViewById(R.id.et_amount)).setText("600");
        String shown = StartApp.shownOnceIdle(purchase, "Over maximum");
        assertTrue(shown, shown.contains("Over maximum of $500.00"));

        ((TextView) purchase.findViewById(R.id.et_amount)).setText("100");
        shown = StartApp.shownOnceIdle(purchase, "$95.00");
        assertTrue(shown, shown.contains("You pay|$95.00") && !shown.contains("Over maximum"));
    }

    /** Emptying the own amount takes it back out of what is paid. */
    @Test
    public void emptiedCustomAmountIsNotPaid() throws InterruptedException {
        Activity purchase = supplier("Harbour Books");
        StartApp.shownOnceIdle(purchase, "Purchasing with");
        ((RecyclerView) purchase.findViewById(R.id.recyclerview_products)).scrollToPosition(1);
        StartApp.shownOnceIdle(purchase, "Custom");
        StartApp.tap(purchase.getWindow().getDecorView(), "Custom");
        StartApp.shownOnceIdle(purchase, "Min is $20");
        ((TextView) purchase.findViewById(R.id.et_amount)).setText("100");
        StartApp.shownOnceIdle(purchase, "$95.00");

        ((TextView) purchase.findViewById(R.id.et_amount)).setText("");
        StartApp.idleUntil(() -> !StartApp.texts(purchase.getWindow().getDecorView()).contains("You pay|$95.00"));
        // The condition is read again after the wait, so the failure message carries the screen
        // text.
        String shown = StartApp.texts(purchase.getWindow().getDecorView());
        assertTrue(shown, !shown.contains("You pay|$95.00"));
    }

    /** On the points tab a gift card is redeemed with the rewards card's points. */
    @Test
    public void redeemIsConfirmed() throws InterruptedException {
        Activity purchase = supplier("Harbour Books");
        StartApp.shownOnceIdle(purchase, "Purchasing with");
        ((TabLayout) purchase.findViewById(R.id.tabs)).getTabAt(1).select();
        String shown = StartApp.shownOnceIdle(purchase, "Redeeming with");
        // The points to use and the rewards card's balance must both show before confirming.
        assertTrue(shown, shown.contains("You use|5,000|pts") && shown.contains("Visa|•••• 0037| - Reward points |12,450|"));
        StartApp.touch(purchase.findViewById(R.id.layout_next_button));

        // The confirm screen is reached through StartApp.next here, whereas purchaseIsConfirmed
        // shows the started intent directly.
        Activity confirm = StartApp.next(purchase);
        StartApp.shownOnceIdle(confirm, "Visa");
        StartApp.touch(confirm.findViewById(R.id.layout_next_button));
        shown = StartApp.shownOnceIdle(confirm, "Congratulations");
        assertTrue(shown, shown.contains("Congratulations"));
    }
}
