package au.com.valrevan.quickpay.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import java.lang.reflect.Field;
import java.util.Map;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.featureflags.FeatureFlag;
import au.com.afg.R;
import au.com.valrevan.StartApp;
import au.com.valrevan.banking.payments.view.activity.PaymentV2Activity;
import au.com.valrevan.banking.payments.view.activity.PaymentV2ActivityTest;
import au.com.valrevan.dashboard.view.activity.DashboardActivity;
import au.com.valrevan.dashboard.view.activity.DashboardActivityTest;
import au.com.valrevan.quickpay.view.fragment.ClosingBalanceFragment;
import au.com.valrevan.quickpay.view.fragment.MinDueFragment;

/** A credit card is repaid from the dashboard: its statement pop-up, or its repayment tile. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class QuickPayStatementPopUpActivityTest {

    /** Opens the dashboard as it stands when the bank's remote config turns the credit-card repayment tile off: its credit-card statement tile shows instead. */
    @SuppressWarnings("unchecked")
    private static DashboardActivity dashboardWithStatementTile() throws Exception {
        // Remote Config's stand-in has no server, so the value goes where the app reads its remote values.
        Field values = FirebaseRemoteConfig.class.getDeclaredField("defaults");
        values.setAccessible(true);
        ((Map<String, String>) values.get(FirebaseRemoteConfig.getInstance())).put(FeatureFlag.CREDIT_CARD_REPAYMENT.getKey(), "false");
        return StartApp.dashboard();
    }

    /** Taps the pop-up's tab that shows {@code label}: a tab takes taps with no click listener of its own. */
    private static void tapTab(Activity popUp, String label) {
        StartApp.touch(((View) StartApp.find(popUp.findViewById(R.id.tab_layout), label).getParent()));
        for (int i = 0; i < 30; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            slide(popUp.getWindow().getDecorView());
        }
    }

    /** Steps each pager's page slide on, as the frames that a device draws would (Robolectric draws none here). */
    private static void slide(View view) {
        if (view instanceof androidx.viewpager.widget.ViewPager) view.computeScroll();
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) slide(((android.view.ViewGroup) view).getChildAt(i));
        }
    }

    /** The dashboard's statement tile opens the statement pop-up, which repays the card's closing balance from Everyday. */
    @Test
    public void closingBalanceRepaidFromStatementTile() throws Exception {
        DashboardActivity dashboard = dashboardWithStatementTile();
        String tile = DashboardActivityTest.tile(dashboard, "Payment options");
        assertTrue(tile, tile.contains("Visa"));
        PaymentV2ActivityTest.tap(dashboard, "Payment options");
        QuickPayStatementPopUpActivity popUp = StartApp.next(dashboard);
        tapTab(popUp, "Closing balance");
        String closing = PaymentV2ActivityTest.shown(popUp, "$1,102.16");
        assertTrue(closing, closing.contains("Everyday") && closing.contains("Closing balance|$1,102.16|Change the amount or account|Pay now|"));

        for (Fragment page : popUp.getSupportFragmentManager().getFragments()) {
            if (page instanceof ClosingBalanceFragment) StartApp.touch(page.requireView().findViewById(R.id.btn_pay_now));
        }
        PaymentV2ActivityTest.waitUntil(() -> popUp.findViewById(R.id.layout_success).isShown());
        assertTrue(StartApp.texts(popUp.getWindow().getDecorView()), popUp.findViewById(R.id.layout_success).isShown());
        StartApp.idleUntil(popUp::isFinishing);
        assertTrue(popUp.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(popUp).getResultCode());
    }

    /** The statement tile's Pay now opens the pop-up on the minimum due, which reads before its Pay now and is paid from there. */
    @Test
    public void minimumDuePaidFromStatementTile() throws Exception {
        DashboardActivity dashboard = dashboardWithStatementTile();
        DashboardActivityTest.tile(dashboard, "Pay now");
        PaymentV2ActivityTest.tap(dashboard, "Pay now");
        QuickPayStatementPopUpActivity popUp = StartApp.next(dashboard);
        tapTab(popUp, "Minimum due");
        String due = PaymentV2ActivityTest.shown(popUp, "$35.00");
        assertTrue(due, due.contains("Pay your card statement|") && due.contains("Minimum due|$35.00|Change the amount or account|Pay now|"));

        for (Fragment page : popUp.getSupportFragmentManager().getFragments()) {
            if (page instanceof MinDueFragment) StartApp.touch(page.requireView().findViewById(R.id.btn_pay_now));
        }
        PaymentV2ActivityTest.waitUntil(() -> popUp.findViewById(R.id.layout_success).isShown());
        assertTrue(StartApp.texts(popUp.getWindow().getDecorView()), popUp.findViewById(R.id.layout_success).isShown());
        StartApp.idleUntil(popUp::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(popUp).getResultCode());
    }

    /**
     * The dashboard's credit-card repayment tile "Make a payment" repays the card from a chosen account through to
     * the receipt; the dial's title asks for the amount and its hints name the minimum due and the closing balance.
     */
    @Test
    public void cardRepaidFromDashboardTile() throws InterruptedException {
        DashboardActivity dashboard = StartApp.dashboard();
        DashboardActivityTest.tile(dashboard, "Make a payment");
        PaymentV2ActivityTest.tap(dashboard, "Make a payment");
        PaymentV2Activity payment = StartApp.next(dashboard);
        PaymentV2ActivityTest.shown(payment, "Paying to Visa");
        PaymentV2ActivityTest.tap(payment, "Everyday");
        String dial = PaymentV2ActivityTest.shown(payment, "$35.00");
        assertTrue(dial, dial.contains("How much do you want to repay?|")
                && dial.contains("$1,234.56|Minimum due $35.00|Closing balance $1,234.56|"));
        StartApp.touch(payment.findViewById(R.id.creditCardRepaymentDialNextButton));
        String confirm = PaymentV2ActivityTest.shown(payment, "Visa");
        assertTrue(confirm, confirm.contains("$1,234.56|") && confirm.indexOf("Everyday") < confirm.lastIndexOf("Visa"));
        StartApp.touch(payment.findViewById(R.id.btn_next));
        for (int i = 0; i < 5 && PaymentV2ActivityTest.inDialog("Pay now") == null; i++) StartApp.idleUntil(() -> PaymentV2ActivityTest.inDialog("Pay now") != null);
        View payNow = PaymentV2ActivityTest.inDialog("Pay now");
        while (!payNow.hasOnClickListeners()) payNow = (View) payNow.getParent();
        StartApp.touch(payNow);
        String receipt = PaymentV2ActivityTest.shown(payment, "Receipt number");
        assertTrue(receipt, receipt.contains("$1,234.56|") && receipt.contains("From/Everyday/") && receipt.contains("To/Visa"));
    }
}
