package au.com.valrevan.emailreceipt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import com.valrevan.service.api.transaction.model.OffsetPagination;

import app.di6.AppComponent;
import app.di6.AppComponentProvider;
import au.com.afg.R;
import au.com.valrevan.StartApp;
import au.com.valrevan.banking.payments.view.activity.PaymentV2ActivityTest;
import au.com.valrevan.repository.accounts.model.Account;
import au.com.valrevan.repository.transaction.model.Transaction;
import au.com.valrevan.transaction.view.activity.TransactionDetailsActivity;

/** J38: a payment's receipt, shared from its transaction's details, is emailed to two addresses; the screen confirms and closes. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class EmailReceiptActivityTest {

    @Test
    public void receiptEmailedFromTransactionDetails() throws InterruptedException {
        StartApp.logIn();
        AppComponent app = ((AppComponentProvider) RuntimeEnvironment.getApplication()).getAppComponent();
        Account everyday = app.getAccountRepository().loadAccountList().blockingGet().getAll().get(0);
        Transaction paid = null;
        for (Transaction transaction : app.getTransactionRepository().getTransactionList(true, everyday.getId(),
                everyday.getProduct().getProductType(), new OffsetPagination(), false).blockingFirst().getTransactionList()) {
            if (transaction.isEmailRceipt()) paid = transaction;
        }
        Activity details = StartApp.show(TransactionDetailsActivity.Companion.newIntent(RuntimeEnvironment.getApplication(), paid, everyday.getResourceId()));
        shadowOf(details).clickMenuItem(R.id.menu_share);
        EmailReceiptActivity email = StartApp.next(details);

        // A comma ends the first address, which becomes a chip; the second is sent as typed.
        ((TextView) email.findViewById(R.id.email_edit_text)).setText("sam@example.com,");
        ViewGroup chips = email.findViewById(R.id.email_chip_layout);
        StartApp.idleUntil(() -> chips.getChildCount() > 0 && email.<TextView>findViewById(R.id.email_edit_text).length() == 0);
        assertTrue(StartApp.texts(chips), StartApp.texts(chips).contains("sam@example.com|"));
        ((TextView) email.findViewById(R.id.email_edit_text)).setText("kim@example.com");
        PaymentV2ActivityTest.press(email.findViewById(R.id.send_email_button));
        StartApp.idleUntil(email::isFinishing);

        assertTrue(email.isFinishing());
        TextView message = ShadowToast.getLatestToast().getView().findViewById(R.id.txt_toast_message);
        assertEquals("Success! Email receipts were sent.", message.getText().toString());
    }
}
