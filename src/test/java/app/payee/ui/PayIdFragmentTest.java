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

/** J45: a PayID is looked up and its holder's name shown to verify; confirming goes on to the payment details. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class PayIdFragmentTest {

    @Test
    public void payIdVerifiedThenConfirmed() throws InterruptedException {
        PaymentV2Activity payment = PayeeEditorFragmentTest.openPaymentToNewPayee();
        AppComponent app = ((AppComponentProvider) RuntimeEnvironment.getApplication()).getAppComponent();
        StartApp.idleUntil(() -> payment.findViewById(R.id.et_pay_id) != null);

        ((ViewPager) payment.findViewById(R.id.viewpager)).setCurrentItem(2); // the " PayID " tab
        payment.findViewById(R.id.et_pay_id).requestFocus();
        ((TextView) payment.findViewById(R.id.et_pay_id)).setText("lee.nguyen@example.com");
        payment.findViewById(R.id.et_account_name).requestFocus(); // leaving the PayID field
        StartApp.idleUntil(() -> false); // the typed PayID settles
        payment.findViewById(R.id.btn_continue).performClick(); // look up
        TextView name = payment.findViewById(R.id.txt_pay_id_name);
        StartApp.idleUntil(() -> name.getText().length() > 0);
        assertEquals("Lee Nguyen", name.getText().toString());

        payment.findViewById(R.id.btn_continue).performClick(); // confirm
        StartApp.idleUntil(() -> payment.getSupportFragmentManager().findFragmentById(R.id.fragment) instanceof AttachmentFragment);
        assertTrue(payment.getSupportFragmentManager().findFragmentById(R.id.fragment) instanceof AttachmentFragment);
    }
}
