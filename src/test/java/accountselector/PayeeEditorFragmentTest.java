package accountselector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import au.com.afg.R;
import au.com.valrevan.SmartDividerView;
import au.com.valrevan.StartApp;
import au.com.valrevan.banking.payments.view.activity.PaymentV2Activity;
import au.com.valrevan.banking.payments.view.activity.PaymentV2ActivityTest;
import timber.log.Timber;

/** A bank-account payee added in the payee editor becomes the payment's recipient. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class PayeeEditorFragmentTest {

    /** Starts "pay someone" from the dashboard's Pay options, from Everyday, and taps "Add a new payee". */
    public static PaymentV2Activity openPaymentToNewPayee() throws InterruptedException {
        PaymentV2Activity payment = PaymentV2ActivityTest.fromDashboardPay(false);
        PaymentV2ActivityTest.tap(payment, "Everyday");
        PaymentV2ActivityTest.tap(payment, "Add a new payee");
        StartApp.idleUntil(() -> payment.findViewById(R.id.et_bsb) != null);
        return payment;
    }

    /** The colour drawn behind {@code view}: the first opaque colour that it or a parent has as its background. */
    private static int behind(View view) {
        for (View up = view; ; up = (View) up.getParent()) {
            Drawable drawn = up.getBackground();
            int colour = drawn instanceof ColorDrawable ? ((ColorDrawable) drawn).getColor()
                    : drawn instanceof MaterialShapeDrawable ? ((MaterialShapeDrawable) drawn).getFillColor().getDefaultColor() : 0;
            if (colour >>> 24 != 0) return colour & 0xFFFFFF;
        }
    }

    @Test
    public void newPayeeBecomesRecipient() throws InterruptedException {
        PaymentV2Activity payment = openPaymentToNewPayee();
        // The tabs read in a colour other than the one drawn behind them
        TabLayout tabs = payment.findViewById(R.id.tab_layout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            TextView tab = (TextView) tabs.getTabAt(i).getCustomView();
            assertTrue(tab.getText() + " is not shown", StartApp.seen(tab));
            assertNotEquals(tab.getText().toString(), behind(tab), tab.getCurrentTextColor() & 0xFFFFFF);
        }
        ((TextView) payment.findViewById(R.id.et_bsb)).setText("033000");
        payment.findViewById(R.id.et_account_number).requestFocus(); // leaving the BSB looks it up
        ((TextView) payment.findViewById(R.id.et_account_number)).setText("11223344");
        ((TextView) payment.findViewById(R.id.et_account_name)).setText("Jo Citizen");
        // Each filled field keeps its label above it, over a line that does not read as an error
        String form = StartApp.texts(payment.findViewById(R.id.layout_payee));
        assertTrue(form, form.contains("Account name|Jo Citizen|") && form.contains("Account number|11223344|") && form.contains("BSB|033"));
        SmartDividerView line = payment.findViewById(R.id.et_account_name_divider);
        assertNotEquals(line.getErrorColor(), line.getFilledColor());
        PaymentV2ActivityTest.press(payment.findViewById(R.id.btn_continue)); // Save

        PaymentV2ActivityTest.shown(payment, "Attach a receipt");
        ((TextView) payment.findViewById(R.id.txt_amount)).setText("40.00");
        StartApp.idleUntil(() -> payment.findViewById(R.id.btn_next).isEnabled());
        StartApp.touch(payment.findViewById(R.id.btn_next));
        String confirm = PaymentV2ActivityTest.shown(payment, "Jo Citizen");
        assertTrue(confirm, confirm.contains("Jo Citizen|033-000  |  11223344|") && confirm.contains("$40.00|"));
    }

    /** A saved payee edited from the payee list is sent to the bank, and the payment closes. */
    @Test
    public void editedPayeeIsSent() throws InterruptedException {
        List<String> requests = new ArrayList<>();
        Timber.plant(new Timber.Tree() {
            @Override
            protected void log(int priority, String tag, String message, Throwable t) {
                if ("MockAssetManager".equals(tag)) synchronized (requests) { requests.add(message); }
            }
        });
        PaymentV2Activity payment = PaymentV2ActivityTest.fromDashboardPay(false);
        PaymentV2ActivityTest.tap(payment, "Everyday");
        PaymentV2ActivityTest.shown(payment, "Sam Carter");
        ((SwipeLayout) StartApp.row(payment, "Sam Carter").findViewById(R.id.swipe)).open(false); // swiped open, as a user does to reach Edit
        StartApp.touch(StartApp.row(payment, "Sam Carter").findViewById(R.id.layout_edit));
        StartApp.idleUntil(() -> payment.findViewById(R.id.et_account_name) != null);
        TextView name = payment.findViewById(R.id.et_account_name);
        assertEquals("Sam Carter", name.getText().toString());
        name.requestFocus();
        name.setText("Samuel Carter");
        PaymentV2ActivityTest.press(payment.findViewById(R.id.btn_continue)); // Save

        PaymentV2ActivityTest.waitUntil(payment::isFinishing);
        synchronized (requests) {
            assertTrue(requests.toString(), requests.toString().contains("ChannelApi/postEditPayee"));
        }
        assertTrue(payment.isFinishing());
    }
}
