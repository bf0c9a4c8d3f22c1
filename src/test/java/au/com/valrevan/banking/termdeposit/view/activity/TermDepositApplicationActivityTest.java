package au.com.valrevan.banking.termdeposit.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;


import au.com.afg.R;
import au.com.valrevan.StartApp;
import au.com.valrevan.banking.offers.view.activity.OffersActivity;
import au.com.valrevan.banking.offers.view.activity.OffersActivityTest;
import au.com.valrevan.dashboard.view.activity.DashboardActivity;
import au.com.valrevan.widget.MBEditView;

/** The term-deposit offer works out the interest on the amount and term chosen, and leads through the funding account and TFN to the confirm step, which shows the rate and submits the application; the submitted step shows the rate too. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class TermDepositApplicationActivityTest {

    /** The first view under {@code view}, shown or not, whose text is {@code text}, or null. */
    private static View titled(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = titled(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the shown view that reads {@code text}, or the row that holds it. */
    private static void tap(TermDepositApplicationActivity deposit, String text) throws InterruptedException {
        View view = StartApp.waitFor(deposit, text);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        StartApp.touch(view);
    }

    /** The list view under {@code view}, or null. */
    private static ListView listIn(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = listIn(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Picks {@code option} in the drop-down list that is shown, a window of its own. */
    @SuppressWarnings("unchecked")
    private static void choose(String option) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        for (View window : (List<View>) views.get(global.getMethod("getInstance").invoke(null))) {
            ListView list = listIn(window);
            for (int i = 0; list != null && i < list.getAdapter().getCount(); i++) {
                if (option.equals(list.getAdapter().getItem(i))) list.performItemClick(null, i, i);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void termDepositOfferIsConfirmedAndSubmitted() throws Exception {
        DashboardActivity dashboard = StartApp.dashboard();
        StartApp.tapMenuRow(dashboard, "Open product offers");
        OffersActivity offers = StartApp.next(dashboard);
        StartApp.shownOnceIdle(offers, "Term Deposit");
        ((ViewPager) offers.findViewById(au.com.afg.offers.R.id.viewpager)).setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(StartApp.seen(offers.findViewById(R.id.txt_done)));
        StartApp.touch(offers.findViewById(R.id.txt_done));

        TermDepositApplicationActivity deposit = StartApp.next(offers);
        StartApp.shownOnceIdle(deposit, "Explore your options");
        assertFalse("no spinner turns on the loaded first step", OffersActivityTest.spinning(deposit.getWindow().getDecorView()));
        ((MBEditView) deposit.findViewById(R.id.edt_deposit_amount)).getEditText().setText("12000");
        // The amount typed, the screen settles before the next tap (a tap while its scroll view still moves only stops it).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        StartApp.touch(deposit.findViewById(R.id.edt_investment_term));
        choose("3 months");
        StartApp.touch(deposit.findViewById(R.id.edt_interest_paid));
        choose("Monthly");
        String rates = StartApp.shownOnceIdle(deposit, "Interest rate 4.50% p.a.");
        assertTrue(rates, rates.contains("Interest rate 4.50% p.a.|$135.51"));
        assertEquals(View.GONE, deposit.findViewById(R.id.card_interest_rates_alert).getVisibility());
        tap(deposit, "Next");
        tap(deposit, "Bonus Saver");
        tap(deposit, "Next");
        StartApp.shownOnceIdle(deposit, "Use my TFN");
        tap(deposit, "Use my TFN");
        ((MBEditView) deposit.findViewById(R.id.edt_tfn)).getEditText().setText("123456782");
        tap(deposit, "Next");
        String interest = StartApp.shownOnceIdle(deposit, "Reinvest to Term Deposit");
        assertTrue("the options read before Next: " + interest, interest.contains("Reinvest to Term Deposit|Pay to nominated account|Next"));
        tap(deposit, "Reinvest to Term Deposit");
        tap(deposit, "Next");
        String confirm = StartApp.shownOnceIdle(deposit, "Open account, Jordan");
        assertTrue(confirm, confirm.contains("Open account, Jordan|$12,000|3 months|"));
        confirm = StartApp.shownOnceIdle(deposit, "Interest rate 4.50% p.a.");
        assertTrue(confirm, confirm.contains("3 months|Interest rate 4.50% p.a."));
        // The confirm step is scrolled to its end, which reaches the terms and enables Open account.
        View screen = deposit.getWindow().getDecorView();
        deposit.findViewById(R.id.scroll_body).scrollTo(0, 4000);
        shadowOf(Looper.getMainLooper()).idle();
        View open = titled(screen, "Open account");
        assertTrue(StartApp.seen(open));
        while (!open.hasOnClickListeners()) open = (View) open.getParent();
        StartApp.touch(open);
        String submitted = StartApp.shownOnceIdle(deposit, "Your term deposit is being set up");
        assertTrue(submitted, submitted.contains("Your term deposit is being set up|We'll let you know when your term deposit is open."));
        // The submitted step loads the application and the product again, and shows the rate of the term chosen.
        submitted = StartApp.shownOnceIdle(deposit, "Interest rate 4.50% p.a.");
        assertTrue(submitted, submitted.contains("$12,000|3 months|Interest rate 4.50% p.a."));
    }
}
