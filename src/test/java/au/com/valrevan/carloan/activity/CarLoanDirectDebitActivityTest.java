package au.com.valrevan.carloan.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.accounts.confirm.ClosureType;
import app.di6.AppComponent;
import app.directdebit2.DirectDebitSuccessFragment;
import au.com.afg.R;
import au.com.valrevan.MBankingApplication;
import au.com.valrevan.StartApp;
import au.com.valrevan.repository.accounts.model.Account;
import au.com.valrevan.repository.accounts.model.Repayment;
import au.com.valrevan.repository.payment.model.RepaymentAndAccount;
import timber.log.Timber;

/** J55: a loan's repayment direct debit is changed to an account the customer picks, and the backend takes it. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class CarLoanDirectDebitActivityTest {

    @Test
    public void repaymentDirectDebitIsChanged() throws InterruptedException {
        List<String> requests = new ArrayList<>();
        Timber.plant(new Timber.Tree() {
            @Override
            protected void log(int priority, String tag, String message, Throwable t) {
                if ("MockAssetManager".equals(tag)) synchronized (requests) { requests.add(message); }
            }
        });
        StartApp.dashboard();
        AppComponent app = ((MBankingApplication) RuntimeEnvironment.getApplication()).getAppComponent();
        Account loan = null;
        for (Account account : app.getAccountRepository().getAccountList().blockingGet().getAccountList()) {
            if ("mortgage".equals(account.getAccountType())) loan = account;
        }
        // What the account sheet's "Set up / manage direct debit" starts (DirectDebitStarter): the loan's first repayment.
        Repayment repayment = app.getAccountRepository().getPayIdStatuses(Collections.singletonList(loan.getResourceId()), false)
                .blockingGet().getRepayments().get(0);
        CarLoanDirectDebitActivity screen = StartApp.show(CarLoanDirectDebitActivity.Companion.createIntent(
                RuntimeEnvironment.getApplication(), new RepaymentAndAccount(repayment, loan, true), ClosureType.NORMAL));
        String shown = StartApp.shownOnceIdle(screen, "Update direct debit");
        assertTrue(shown, shown.contains("Your monthly total repayment of $2,450.00|"));
        screen.findViewById(R.id.setup_direct_debit_button).performClick();

        StartApp.shownOnceIdle(screen, "Rainy day");
        View row = StartApp.find(screen.getWindow().getDecorView(), "Rainy day");
        assertNotNull(row);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performClick();

        StartApp.idleUntil(() -> screen.findViewById(R.id.dd_update_confirm_button) != null);
        screen.findViewById(R.id.dd_update_confirm_button).performClick();
        StartApp.idleUntil(() -> screen.getSupportFragmentManager().findFragmentByTag(DirectDebitSuccessFragment.class.getName()) != null);
        assertNotNull(screen.getSupportFragmentManager().findFragmentByTag(DirectDebitSuccessFragment.class.getName()));
        synchronized (requests) {
            assertTrue(requests.toString(), requests.toString().contains("ChannelApi/directDebit/updateDirectDebits"));
        }
    }
}
