package au.com.valrevan.ui.transaction.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import au.com.afg.R;
import au.com.valrevan.StartApp;
import au.com.valrevan.accountv2.view.activity.AccountDetailsActivity;
import au.com.valrevan.accountv2.view.activity.AccountDetailsActivityTest;

/** J28: an account's "See all" lists its scheduled payments; a tapped one opens for editing, and a deleted one leaves the list. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class SchedulePaymentListActivityTest {

    /** Logs in, opens the Everyday account and taps its "See all": the scheduled payments (also used by J27's test). */
    public static SchedulePaymentListActivity openScheduled() throws InterruptedException {
        StartApp.dashboard();
        AccountDetailsActivity everyday = AccountDetailsActivityTest.account("Everyday");
        StartApp.shownOnceIdle(everyday, "See all");
        StartApp.tap(everyday.getWindow().getDecorView(), "See all");
        return StartApp.next(everyday);
    }

    @Test
    public void listsAndOpensScheduledPayments() throws InterruptedException {
        SchedulePaymentListActivity scheduled = openScheduled();

        String shown = StartApp.shownOnceIdle(scheduled, "Sam Carter");
        assertTrue(shown, shown.matches(".*Jan\\|05\\|[^|]*\\|Home loan\\|Home loan repayment\\|\\|-\\$2,450\\.00.*")
                && shown.matches(".*Dec\\|20\\|[^|]*\\|Sam Carter\\|Transfer to Sam Carter\\|\\|-\\$150\\.00.*"));
        StartApp.tap(scheduled.getWindow().getDecorView(), "Sam Carter");
        Intent edit = StartApp.nextStarted(scheduled);
        assertEquals("au.com.valrevan.payment.view.activity.PaymentActivity", edit.getComponent().getClassName());
        assertEquals("PMT0002", edit.getStringExtra("payment_template_id"));

        View sam = StartApp.find(scheduled.getWindow().getDecorView(), "Sam Carter");
        while (sam.getId() != R.id.swipe) sam = (View) sam.getParent();
        sam.findViewById(R.id.layout_delete).performClick();
        StartApp.idleUntil(() -> StartApp.find(scheduled.getWindow().getDecorView(), "Sam Carter") == null);
        shown = StartApp.shownOnceIdle(scheduled, "Home loan repayment");
        assertTrue(shown, shown.contains("Home loan repayment") && !shown.contains("Sam Carter"));
    }
}
