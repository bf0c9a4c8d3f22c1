package au.com.valrevan.payment.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.di6.AppComponent;
import app.di6.AppComponentProvider;
import au.com.afg.R;
import au.com.valrevan.StartApp;
import au.com.valrevan.repository.accounts.model.Account;

/** J35: the legacy payment form goes from the filled-in form through review and confirm to the receipt. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class PaymentActivityTest {

    private static void idleUntil(TextView title, String text) throws InterruptedException {
        for (int i = 0; i < 30 && !text.contentEquals(title.getText()); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    @Test
    public void confirmedPaymentShowsReceipt() throws InterruptedException {
        StartApp.logIn();
        AppComponent app = ((AppComponentProvider) RuntimeEnvironment.getApplication()).getAppComponent();
        List<Account> accounts = app.getAccountRepository().loadAccountList().blockingGet().getAll();
        app.getPaymentModel().createTransferTemplate(accounts.get(0), accounts.get(1), System.currentTimeMillis(), "rent", new BigDecimal("10.00"), false).blockingGet();
        // the extras of PaymentActivityNavigator's bundle
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentActivity.class)
                .putExtra("payment_navigator", "PaymentActivityNavigator").putExtra("payment_template_id", "default_payment_template");
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, intent).setup().get();
        TextView title = payment.findViewById(R.id.txt_toolbar_title);

        idleUntil(title, payment.getString(R.string.edit_payment_toolbar_pay));
        payment.findViewById(R.id.btn_next).performClick();
        idleUntil(title, payment.getString(R.string.edit_payment_toolbar_confirm));
        payment.findViewById(R.id.btn_next).performClick();
        idleUntil(title, payment.getString(R.string.payment_toolbar_receipt));

        assertEquals(payment.getString(R.string.payment_toolbar_receipt), title.getText().toString());
    }
}
