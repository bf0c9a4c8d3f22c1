package au.com.valrevan.quickpay.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.di6.AppComponent;
import app.di6.AppComponentProvider;
import au.com.afg.R;
import au.com.valrevan.StartApp;
import au.com.valrevan.banking.payments.view.activity.PaymentV2Activity;
import au.com.valrevan.banking.payments.view.activity.PaymentV2ActivityTest;
import au.com.valrevan.dashboard.view.activity.DashboardActivity;
import au.com.valrevan.quickpay.view.fragment.ClosingBalanceFragment;
import au.com.valrevan.repository.statement.model.AccountStatementList;

/** J41: a credit card's closing balance is repaid from its statement pop-up, from the account that repays it. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class QuickPayStatementPopUpActivityTest {

    @Test
    public void closingBalanceRepaid() throws InterruptedException {
        StartApp.logIn();
        AppComponent app = ((AppComponentProvider) RuntimeEnvironment.getApplication()).getAppComponent();
        app.getAccountRepository().loadAccountList().blockingGet(); // as the dashboard loads them before its statements
        AccountStatementList statement = app.getStatementRepository().getAccountStatements(false).blockingGet().get(0);
        QuickPayStatementPopUpActivity popUp = StartApp.show(QuickPayStatementPopUpActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), null, statement));
        ((ViewPager) popUp.findViewById(R.id.viewpager)).setCurrentItem(1); // "Closing balance"
        String closing = PaymentV2ActivityTest.shown(popUp, "Everyday");
        assertTrue(closing, closing.contains("$1,102.16") && closing.contains("Everyday"));

        for (Fragment page : popUp.getSupportFragmentManager().getFragments()) {
            if (page instanceof ClosingBalanceFragment) page.requireView().findViewById(R.id.btn_pay_now).performClick();
        }
        StartApp.idleUntil(() -> popUp.findViewById(R.id.layout_success).isShown());
        assertEquals(View.VISIBLE, popUp.findViewById(R.id.layout_success).getVisibility());
        StartApp.idleUntil(popUp::isFinishing);
        assertTrue(popUp.isFinishing());
    }

    /** J41: the dashboard's credit-card tile "Make a payment" repays the card from a chosen account. */
    @Test
    public void cardRepaidFromDashboardTile() throws InterruptedException {
        DashboardActivity dashboard = StartApp.dashboard();
        PaymentV2ActivityTest.tap(dashboard, "Make a payment");
        PaymentV2Activity payment = StartApp.next(dashboard);
        PaymentV2ActivityTest.shown(payment, "Paying to Visa");
        PaymentV2ActivityTest.tap(payment, "Everyday");
        String dial = PaymentV2ActivityTest.shown(payment, "$35.00");
        assertTrue(dial, dial.contains("$1,234.56|$35.00|"));
        payment.findViewById(R.id.creditCardRepaymentDialNextButton).performClick();
        String confirm = PaymentV2ActivityTest.shown(payment, "Visa");
        assertTrue(confirm, confirm.contains("$1,234.56|") && confirm.indexOf("Everyday") < confirm.lastIndexOf("Visa"));
    }
}
