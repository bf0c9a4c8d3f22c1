package au.com.valrevan.ui.directdebit.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.accounts.confirm.ActionCategory;
import app.accounts.confirm.ClosureType;
import app.di6.AppComponent;
import au.com.afg.R;
import au.com.valrevan.MBankingApplication;
import au.com.valrevan.StartApp;
import au.com.valrevan.repository.accounts.model.Account;
import directdebit2.DirectDebitSuccessFragment;
import timber.log.Timber;

/** J54: the home loan's repayments are set up as a direct debit from an account the customer picks, and the backend takes it. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class DirectDebitActivityTest {

    @Test
    public void repaymentDirectDebitIsSetUp() throws InterruptedException {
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
        // What the dashboard's home-loan repayment tile starts.
        DirectDebitActivity screen = StartApp.show(DirectDebitActivity.Companion.createIntent(
                RuntimeEnvironment.getApplication(), loan, ClosureType.SAVINGS_ACCOUNT_CLOSURE, ActionCategory.REPAYMENT));
        StartApp.shownOnceIdle(screen, "Set up direct debit");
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
            assertTrue(requests.toString(), requests.toString().contains("ChannelApi/directDebit/loanRepaymentAdd"));
        }
    }
}
