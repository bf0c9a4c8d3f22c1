package app.payee.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import accountselector.AttachmentFragment;
import accountselector.PayeeEditorFragmentTest;
import app.di6.AppComponent;
import app.di6.AppComponentProvider;
import au.com.afg.R;
import au.com.valrevan.StartApp;
import au.com.valrevan.banking.payments.view.activity.PaymentV2Activity;

/** J44: a BPAY biller code is looked up by name, and its CRN goes on to the payment's details. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class BpayFragmentTest {

    @Test
    public void billerLookedUpAndCrnCarriedToPayment() throws InterruptedException {
        PaymentV2Activity payment = PayeeEditorFragmentTest.openPaymentToNewPayee();
        AppComponent app = ((AppComponentProvider) RuntimeEnvironment.getApplication()).getAppComponent();
        StartApp.idleUntil(() -> payment.findViewById(R.id.et_biller_code) != null);

        ((ViewPager) payment.findViewById(R.id.viewpager)).setCurrentItem(1); // the " Biller " tab
        TextView billerCode = payment.findViewById(R.id.et_biller_code);
        billerCode.requestFocus();
        billerCode.setText("23796");
        payment.findViewById(R.id.et_crn).requestFocus();
        ((TextView) payment.findViewById(R.id.et_crn)).setText("4000123456");
        StartApp.idleUntil(() -> billerCode.getText().toString().contains("CITY POWER"));
        assertEquals("23796 (CITY POWER)", billerCode.getText().toString());

        payment.findViewById(R.id.btn_continue).performClick();
        StartApp.idleUntil(() -> payment.getSupportFragmentManager().findFragmentById(R.id.fragment) instanceof AttachmentFragment);
        assertTrue(payment.getSupportFragmentManager().findFragmentById(R.id.fragment) instanceof AttachmentFragment);
        assertEquals("4000123456", app.getPaymentModel().getDefaultPaymentTemplate().blockingGet().getRecipient().getToPayee().getReference());
    }
}
