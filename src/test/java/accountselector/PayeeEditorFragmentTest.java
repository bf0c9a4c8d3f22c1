package accountselector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.di6.AppComponent;
import app.di6.AppComponentProvider;
import au.com.afg.R;
import au.com.valrevan.StartApp;
import au.com.valrevan.banking.payments.view.activity.PaymentV2Activity;
import au.com.valrevan.repository.accounts.model.Account;

/** J43: a bank-account payee added in the payee editor is saved and becomes the payment's recipient. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class PayeeEditorFragmentTest {

    /** Logs in, starts a payment from the first account, and presses "add new payee" on the payee step. */
    public static PaymentV2Activity openPaymentToNewPayee() throws InterruptedException {
        StartApp.logIn();
        AppComponent app = ((AppComponentProvider) RuntimeEnvironment.getApplication()).getAppComponent();
        Account from = app.getAccountRepository().loadAccountList().blockingGet().getAll().get(0);
        app.getPaymentModel().createDefaultPaymentTemplateForPayee(null, System.currentTimeMillis(), from, null, null, null).blockingGet();
        PaymentV2Activity payment = Robolectric.buildActivity(PaymentV2Activity.class).setup().get();
        StartApp.idleUntil(() -> payment.findViewById(R.id.button) != null);
        payment.findViewById(R.id.button).performClick(); // "add new payee"
        return payment;
    }

    @Test
    public void newPayeeBecomesRecipient() throws InterruptedException {
        PaymentV2Activity payment = openPaymentToNewPayee();
        AppComponent app = ((AppComponentProvider) RuntimeEnvironment.getApplication()).getAppComponent();
        StartApp.idleUntil(() -> payment.findViewById(R.id.et_bsb) != null);
        ((TextView) payment.findViewById(R.id.et_bsb)).setText("062000");
        ((TextView) payment.findViewById(R.id.et_account_name)).setText("87654321");
        ((TextView) payment.findViewById(R.id.et_eft)).setText("Alex Morgan");
        payment.findViewById(R.id.btn_continue).performClick();
        StartApp.idleUntil(() -> payment.getSupportFragmentManager().findFragmentById(R.id.fragment) instanceof AttachmentFragment);

        assertTrue(payment.getSupportFragmentManager().findFragmentById(R.id.fragment) instanceof AttachmentFragment);
        assertEquals("PAY0006", app.getPaymentModel().getDefaultPaymentTemplate().blockingGet().getRecipient().getToPayee().getId());
    }
}
