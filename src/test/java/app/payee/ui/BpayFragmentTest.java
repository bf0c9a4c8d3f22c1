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

/** J44: a BPAY biller code is looked up by name, and its CRN goes on to the payment's details. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class BpayFragmentTest {

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 30 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    @Test
    public void billerLookedUpAndCrnCarriedToPayment() throws InterruptedException {
        StartApp.logIn();
        AppComponent app = ((AppComponentProvider) RuntimeEnvironment.getApplication()).getAppComponent();
        Account from = app.getAccountRepository().loadAccountList().blockingGet().getAll().get(0);
        app.getPaymentModel().createDefaultPaymentTemplateForPayee(null, System.currentTimeMillis(), from, null, null, null).blockingGet();
        PaymentV2Activity payment = Robolectric.buildActivity(PaymentV2Activity.class).setup().get();
        idleUntil(() -> payment.findViewById(R.id.button) != null);
        payment.findViewById(R.id.button).performClick(); // "add new payee"
        idleUntil(() -> payment.findViewById(R.id.et_biller_code) != null);

        ((ViewPager) payment.findViewById(R.id.viewpager)).setCurrentItem(1); // the " Biller " tab
        TextView billerCode = payment.findViewById(R.id.et_biller_code);
        billerCode.requestFocus();
        billerCode.setText("23796");
        payment.findViewById(R.id.et_crn).requestFocus();
        ((TextView) payment.findViewById(R.id.et_crn)).setText("4000123456");
        idleUntil(() -> billerCode.getText().toString().contains("CITY POWER"));
        assertEquals("23796 (CITY POWER)", billerCode.getText().toString());

        payment.findViewById(R.id.btn_continue).performClick();
        idleUntil(() -> payment.getSupportFragmentManager().findFragmentById(R.id.fragment) instanceof AttachmentFragment);
        assertTrue(payment.getSupportFragmentManager().findFragmentById(R.id.fragment) instanceof AttachmentFragment);
        assertEquals("4000123456", app.getPaymentModel().getDefaultPaymentTemplate().blockingGet().getRecipient().getToPayee().getReference());
    }
}
