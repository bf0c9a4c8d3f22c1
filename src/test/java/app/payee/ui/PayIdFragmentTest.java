package app.payee.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import accountselector.AttachmentFragment;
import app.di6.AppComponent;
import app.di6.AppComponentProvider;
import au.com.afg.R;
import au.com.valrevan.StartApp;
import au.com.valrevan.banking.payments.view.activity.PaymentV2Activity;
import au.com.valrevan.repository.accounts.model.Account;

/** J45: a PayID is looked up and its holder's name shown to verify; confirming goes on to the payment details. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class PayIdFragmentTest {

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 30 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    @Test
    public void payIdVerifiedThenConfirmed() throws InterruptedException {
        StartApp.logIn();
        AppComponent app = ((AppComponentProvider) RuntimeEnvironment.getApplication()).getAppComponent();
        Account from = app.getAccountRepository().loadAccountList().blockingGet().getAll().get(0);
        app.getPaymentModel().createDefaultPaymentTemplateForPayee(null, System.currentTimeMillis(), from, null, null, null).blockingGet();
        PaymentV2Activity payment = Robolectric.buildActivity(PaymentV2Activity.class).setup().get();
        idleUntil(() -> payment.findViewById(R.id.button) != null);
        payment.findViewById(R.id.button).performClick(); // "add new payee"
        idleUntil(() -> payment.findViewById(R.id.et_pay_id) != null);

        ((ViewPager) payment.findViewById(R.id.viewpager)).setCurrentItem(2); // the " PayID " tab
        payment.findViewById(R.id.et_pay_id).requestFocus();
        ((TextView) payment.findViewById(R.id.et_pay_id)).setText("lee.nguyen@example.com");
        payment.findViewById(R.id.et_account_name).requestFocus(); // leaving the PayID field
        idleUntil(() -> false); // the typed PayID settles
        payment.findViewById(R.id.btn_continue).performClick(); // look up
        TextView name = payment.findViewById(R.id.txt_pay_id_name);
        idleUntil(() -> name.getText().length() > 0);
        assertEquals("Lee Nguyen", name.getText().toString());

        payment.findViewById(R.id.btn_continue).performClick(); // confirm
        idleUntil(() -> payment.getSupportFragmentManager().findFragmentById(R.id.fragment) instanceof AttachmentFragment);
        assertTrue(payment.getSupportFragmentManager().findFragmentById(R.id.fragment) instanceof AttachmentFragment);
    }
}
