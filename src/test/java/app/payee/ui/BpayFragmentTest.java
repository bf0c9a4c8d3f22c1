package app.payee.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import accountselector.PayeeEditorFragmentTest;
import au.com.afg.R;
import au.com.valrevan.StartApp;
import au.com.valrevan.banking.payments.view.activity.PaymentV2Activity;
import au.com.valrevan.banking.payments.view.activity.PaymentV2ActivityTest;

/** A BPAY biller code is looked up by name, and the payment to it with its CRN is a BPAY payment. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class BpayFragmentTest {

    @Test
    public void billerLookedUpAndPaidWithCrn() throws InterruptedException {
        PaymentV2Activity payment = PayeeEditorFragmentTest.openPaymentToNewPayee();
        TextView billerCode = lookUp(payment, "23796");
        ((TextView) payment.findViewById(R.id.et_crn)).setText("4000123456");
        StartApp.idleUntil(() -> billerCode.getText().toString().contains("CITY POWER"));
        String form = StartApp.texts((View) billerCode.getParent());
        assertTrue(form, form.contains("Biller code|23796 (CITY POWER)|") && form.contains("Customer reference number|4000123456|"));
        PaymentV2ActivityTest.press(payment.findViewById(R.id.btn_continue));

        assertTrue(PaymentV2ActivityTest.shown(payment, "Attach a receipt").contains("Financial: BPAY Payments"));
        ((TextView) payment.findViewById(R.id.txt_amount)).setText("88.00");
        StartApp.idleUntil(() -> payment.findViewById(R.id.btn_next).isEnabled());
        PaymentV2ActivityTest.press(payment.findViewById(R.id.btn_next));
        String confirm = PaymentV2ActivityTest.shown(payment, "CITY POWER");
        assertTrue(confirm, confirm.contains("BPAY") && confirm.contains("4000123456") && confirm.contains("$88.00|"));
    }

    /** Another biller code finds its own biller, and a code that no biller has is reported as not valid. */
    @Test
    public void eachCodeFindsItsOwnBiller() throws InterruptedException {
        PaymentV2Activity payment = PayeeEditorFragmentTest.openPaymentToNewPayee();
        TextView billerCode = lookUp(payment, "75556");
        StartApp.idleUntil(() -> billerCode.getText().toString().contains("("));
        assertEquals("75556 (HARBOUR WATER)", billerCode.getText().toString());

        lookUp(payment, "99999");
        TextView error = payment.findViewById(R.id.txt_biller_code_error);
        StartApp.idleUntil(error::isShown);
        assertEquals("Not a valid biller code", error.getText().toString());
    }

    /** Types {@code code} in the "Biller" tab's biller code and leaves the field, which looks it up. */
    private static TextView lookUp(PaymentV2Activity payment, String code) {
        ((ViewPager) payment.findViewById(R.id.viewpager)).setCurrentItem(1, false); // the "Biller" tab (smooth scroll advances only on draws)
        TextView billerCode = payment.findViewById(R.id.et_biller_code);
        billerCode.requestFocus();
        billerCode.setText(code);
        payment.findViewById(R.id.et_crn).requestFocus();
        return billerCode;
    }
}
