package au.com.valrevan.ui.transaction.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.Locale;

import com.daimajia.swipe.SwipeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import au.com.afg.R;
import au.com.valrevan.StartApp;
import au.com.valrevan.accountv2.view.activity.AccountDetailsActivity;
import au.com.valrevan.accountv2.view.activity.AccountDetailsActivityTest;

/** An account's "See all" lists its scheduled payments; a tapped one opens for editing, and a deleted one leaves the list. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class SchedulePaymentListActivityTest {

    /** Logs in, opens the Everyday account and taps its "See all": the scheduled payments (also used by UpdateEndToEndIdActivityTest). */
    public static SchedulePaymentListActivity openScheduled() throws InterruptedException {
        StartApp.dashboard();
        return openScheduled("Everyday");
    }

    private static SchedulePaymentListActivity openScheduled(String nickname) throws InterruptedException {
        AccountDetailsActivity account = AccountDetailsActivityTest.account(nickname);
        StartApp.shownOnceIdle(account, "See all");
        StartApp.tap(account.getWindow().getDecorView(), "See all");
        return StartApp.next(account);
    }

    /** The mock's day {@code assetDate} (its assets are written as on 2026-12-18) moved as far from today, as "MMM|dd". */
    private static String day(String assetDate) {
        LocalDate date = LocalDate.parse(assetDate).plusDays(ChronoUnit.DAYS.between(LocalDate.of(2026, 12, 18), LocalDate.now()));
        return date.format(DateTimeFormatter.ofPattern("MMM'\\|'dd", Locale.ENGLISH));
    }

    @Test
    public void listsAndOpensScheduledPayments() throws InterruptedException {
        SchedulePaymentListActivity scheduled = openScheduled();

        String shown = StartApp.shownOnceIdle(scheduled, "Sam Carter");
        // The account's name titles the screen, read first, in its toolbar.
        String toolbar = StartApp.texts(scheduled.findViewById(R.id.toolbar));
        assertTrue(toolbar + " / " + shown, toolbar.equals("Everyday|") && shown.startsWith(toolbar));
        assertTrue(shown, shown.matches(".*" + day("2027-01-05") + "\\|[^|]*\\|Home loan\\|Home loan repayment\\|-\\$2,450\\.00.*")
                && shown.matches(".*" + day("2026-12-20") + "\\|[^|]*\\|Sam Carter\\|Transfer to Sam Carter\\|-\\$150\\.00.*")
                && !shown.contains("Transfer to Everyday"));
        StartApp.tap(scheduled.getWindow().getDecorView(), "Sam Carter");
        Intent edit = StartApp.nextStarted(scheduled);
        assertEquals("au.com.valrevan.payment.view.activity.PaymentActivity", edit.getComponent().getClassName());
        assertEquals("PMT0002", edit.getStringExtra("payment_template_id"));

        View sam = StartApp.find(scheduled.getWindow().getDecorView(), "Sam Carter");
        while (sam.getId() != R.id.swipe) sam = (View) sam.getParent();
        ((SwipeLayout) sam).open(false); // swiped open, as a user does to reach Delete
        StartApp.touch(sam.findViewById(R.id.layout_delete));
        StartApp.idleUntil(() -> StartApp.find(scheduled.getWindow().getDecorView(), "Sam Carter") == null);
        shown = StartApp.shownOnceIdle(scheduled, "Home loan repayment");
        assertTrue(shown, shown.contains("Home loan repayment") && !shown.contains("Sam Carter"));
    }

    /** Another account's "See all" lists its own scheduled payments, none of Everyday's. */
    @Test
    public void eachAccountListsItsOwnScheduledPayments() throws InterruptedException {
        StartApp.dashboard();
        SchedulePaymentListActivity scheduled = openScheduled("Rainy day");
        String shown = StartApp.shownOnceIdle(scheduled, "Transfer to Everyday");
        assertTrue(shown, shown.matches(".*" + day("2026-12-24") + "\\|[^|]*\\|Everyday\\|Transfer to Everyday\\|-\\$200\\.00.*")
                && shown.matches(".*" + day("2027-01-10") + "\\|[^|]*\\|Visa\\|Card repayment\\|-\\$100\\.00.*")
                && !shown.contains("Sam Carter") && !shown.contains("Home loan repayment"));
    }
}
