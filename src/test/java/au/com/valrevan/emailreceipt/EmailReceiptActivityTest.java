/*
 * Emails a payment receipt starting from the Everyday account's transaction list. The test opens
 * the transfer's details activity by hand so that the details load before the toolbar menu is
 * built, which makes Share show. Share leads to the receipt screen. There the first address, typed
 * with a trailing comma, turns into a chip, and the second is sent as plain text. A successful
 * send closes the screen and shows a success toast.
 */
package au.com.valrevan.emailreceipt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import au.com.afg.R;
import au.com.valrevan.StartApp;
import au.com.valrevan.accountv2.view.activity.AccountDetailsActivity;
import au.com.valrevan.accountv2.view.activity.AccountDetailsActivityTest;
import au.com.valrevan.banking.payments.view.activity.PaymentV2ActivityTest;
import au.com.valrevan.transaction.view.activity.TransactionDetailsActivity;

/** A payment's receipt, shared from the toolbar of its transaction's details, is emailed to two addresses; the screen confirms and closes. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class EmailReceiptActivityTest {

    @Test
    public void receiptEmailedFromTransactionDetails() throws InterruptedException {
        StartApp.dashboard();
        // Both account lookups rely on the dashboard opened just above, which has logged in and
        // loaded the accounts.
        AccountDetailsActivity everyday = AccountDetailsActivityTest.account("Everyday");
        PaymentV2ActivityTest.shown(everyday, "Transfer to Sam Carter");
        StartApp.tap(everyday.getWindow().getDecorView(), "Transfer to Sam Carter");
        Intent open = StartApp.nextStarted(everyday);
        // The failure message is the intent's own text, so a target that does not resolve shows
        // which intent it was.
        assertNotNull(open + "", RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(open, 0));
        // As on a phone whose backend answers quickly, the details load before the screen's first frame makes the
        // toolbar's menu; the toolbar then shows Share, since the payment has a receipt to email.
        ActivityController<TransactionDetailsActivity> opening = Robolectric.buildActivity(TransactionDetailsActivity.class, open)
                .create().start().postCreate(null).resume();
        // Here the screen is resumed but not yet visible, so its toolbar menu has not been drawn.
        TransactionDetailsActivity details = opening.get();
        RecyclerView header = details.findViewById(R.id.recycler_view_header_items);
        // This waits up to 50 passes of 100 ms each, about 5 s, until the header list has items,
        // which means the details have arrived.
        for (int i = 0; i < 50 && header.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Making the screen visible only now builds the menu after the details load, which the
        // Share item depends on.
        opening.visible().topActivityResumed(true);
        View bar = details.findViewById(R.id.toolbar);
        // Share is waited for because the menu appears on a later frame, not on this call.
        StartApp.idleUntil(() -> StartApp.find(bar, "Share") != null);
        StartApp.tap(bar, "Share");
        EmailReceiptActivity email = StartApp.next(details);
        Toolbar emailBar = email.findViewById(R.id.toolbar_actionbar);
        // The toolbar must hold exactly one text, its title, and a back navigation icon.
        assertTrue(StartApp.texts(emailBar), StartApp.texts(emailBar).equals("Email receipt|") && emailBar.getNavigationIcon() != null);

        // A comma ends the first address, which becomes a chip; the second is sent as typed.
        ((TextView) email.findViewById(R.id.email_edit_text)).setText("sam@example.com,");
        ViewGroup chips = email.findViewById(R.id.email_chip_layout);
        // The comma is handled later, so the test waits until a chip exists and the field has been
        // cleared for the next address.
        StartApp.idleUntil(() -> chips.getChildCount() > 0 && email.<TextView>findViewById(R.id.email_edit_text).length() == 0);
        assertTrue(StartApp.texts(chips), StartApp.texts(chips).contains("sam@example.com|"));
        ((TextView) email.findViewById(R.id.email_edit_text)).setText("kim@example.com");
        // The button is pressed through the payment test's helper, not through `touch`.
        PaymentV2ActivityTest.press(email.findViewById(R.id.send_email_button));
        // This waits for the screen to finish, because the send result closes it later.
        StartApp.idleUntil(email::isFinishing);

        assertTrue(email.isFinishing());
        // The toast uses its own layout, so the message is read from `txt_toast_message` inside
        // the toast's view.
        TextView message = ShadowToast.getLatestToast().getView().findViewById(R.id.txt_toast_message);
        assertEquals("Success! Email receipts were sent.", message.getText().toString());
    }
}
