/*
 * Both tests log in, open the scheduled-payment list for "BNK00001", tap "Transfer to Sam Carter"
 * and take the PaymentActivity that starts. The first walks one form through its steps by waiting
 * for the toolbar title of each: pay, then confirm after Next, then the scheduled receipt after
 * Pay now. It checks that the same button ends up reading "Done". The second opens the amount
 * screen from the form's amount, enters a new value and returns. Across that round trip it drives
 * the form's pause and resume by hand, then expects the form to show only the new amount.
 */
package au.com.valrevan.payment.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import au.com.afg.R;
import au.com.valrevan.StartApp;
import au.com.valrevan.banking.payments.view.activity.PaymentV2ActivityTest;
import au.com.valrevan.ui.transaction.view.activity.SchedulePaymentListActivity;

/** A scheduled payment opens in the payment form, which goes through review and confirm to its receipt. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class PaymentActivityTest {

    @Test
    public void scheduledPaymentConfirmedShowsReceipt() throws InterruptedException {
        StartApp.logIn();
        Activity scheduled = StartApp.show(SchedulePaymentListActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), "BNK00001"));
        PaymentV2ActivityTest.tap(scheduled, "Transfer to Sam Carter");
        PaymentActivity payment = StartApp.next(scheduled);
        TextView title = payment.findViewById(R.id.txt_toolbar_title);

        String form = PaymentV2ActivityTest.shown(payment, "Sam Carter");
        // The bars on both sides of 150.00 match it only as a whole text of its own, since the
        // helpers end each text with a bar, as "Done|" shows.
        assertTrue(form, form.contains("|150.00|"));
        // Waiting for the pay title keeps Next from being tapped before the form has loaded.
        // contentEquals compares the String with the title's CharSequence.
        StartApp.idleUntil(() -> payment.getString(R.string.edit_payment_toolbar_pay).contentEquals(title.getText()));
        // The back shows on the header in a colour of its own; the button reads the words that each step sets
        ImageView back = payment.findViewById(R.id.img_back_arrow);
        // The parent's background is cast to ColorDrawable, so another kind of background fails
        // the test with a ClassCastException rather than an assertion.
        assertTrue(StartApp.seen(back) && back.getImageTintList() != null
                && back.getImageTintList().getDefaultColor() != ((ColorDrawable) ((View) back.getParent()).getBackground()).getColor());
        View button = payment.findViewById(R.id.btn_next);
        StartApp.tap(button, "Next");
        StartApp.idleUntil(() -> payment.getString(R.string.edit_payment_toolbar_confirm).contentEquals(title.getText()));
        StartApp.tap(button, "Pay now");
        PaymentV2ActivityTest.waitUntil(() -> payment.getString(R.string.payment_toolbar_receipt_scheduled).contentEquals(title.getText()));

        // The message holds every text on screen, so a wrong title shows what the screen read
        // instead.
        assertEquals(StartApp.texts(payment.getWindow().getDecorView()), payment.getString(R.string.payment_toolbar_receipt_scheduled), title.getText().toString());
        assertEquals("Done|", StartApp.texts(button));
    }

    /** The amount changed on the amount screen comes back to the form once Next is tapped. */
    @Test
    public void changedAmountComesBackToForm() throws InterruptedException {
        StartApp.logIn();
        Activity scheduled = StartApp.show(SchedulePaymentListActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), "BNK00001"));
        PaymentV2ActivityTest.tap(scheduled, "Transfer to Sam Carter");
        PaymentActivity payment = StartApp.next(scheduled);
        PaymentV2ActivityTest.tap(payment, "150.00");
        EnterAmountDescriptionActivity amount = StartApp.next(payment);
        // Pausing the form here, and resuming it once the amount screen finishes, runs its pause
        // and resume callbacks as if the amount screen had covered it.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(payment);
        // The screen reads from its title down: the amount under its label, and the Next button in its word
        String shown = PaymentV2ActivityTest.shown(amount, "150.00");
        // "next bg" must not appear among the texts, so no view on the amount screen reads it.
        assertTrue(shown, shown.startsWith(amount.getString(R.string.title_activity_amount_input) + "|") && shown.contains("|Amount|")
                && shown.endsWith("|Next|") && !shown.contains("next bg"));

        ((TextView) amount.findViewById(R.id.et_amount)).setText("165.40");
        PaymentV2ActivityTest.press(amount.findViewById(R.id.btn_next));
        StartApp.idleUntil(amount::isFinishing);
        assertTrue(amount.isFinishing());
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(payment);

        // Waiting for 165.40 gives the resumed form time to take the amount back before it is
        // checked.
        String form = PaymentV2ActivityTest.shown(payment, "165.40");
        assertTrue(form, form.contains("|165.40|") && !form.contains("150.00"));
    }
}
