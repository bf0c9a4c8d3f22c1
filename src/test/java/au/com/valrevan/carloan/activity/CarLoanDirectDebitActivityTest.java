package au.com.valrevan.carloan.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import app.directdebit2.DirectDebitSuccessFragment;
import au.com.afg.R;
import au.com.valrevan.StartApp;
import au.com.valrevan.accountv2.view.activity.AccountDetailsActivity;
import au.com.valrevan.accountv2.view.activity.AccountDetailsActivityTest;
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
        AccountDetailsActivity homeLoan = AccountDetailsActivityTest.account("Home loan");
        StartApp.shownOnceIdle(homeLoan, "$");
        // The home loan's "I want to" sheet (DirectDebitStarter opens the loan's first repayment).
        CarLoanDirectDebitActivity screen = StartApp.show(AccountDetailsActivityTest.choose(homeLoan, "manage direct debit"));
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

    /** J55: the investment loan has no repayment direct debit; one is set up from its "I want to" sheet. */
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
        AccountDetailsActivity loan = AccountDetailsActivityTest.account("Investment loan");
        StartApp.shownOnceIdle(loan, "$");
        CarLoanDirectDebitActivity screen = StartApp.show(AccountDetailsActivityTest.choose(loan, "setup direct debit"));
        String shown = StartApp.shownOnceIdle(screen, "$1,180.00");
        assertTrue(shown, shown.contains("$1,180.00") && !shown.contains("Update direct debit"));
        screen.findViewById(R.id.setup_direct_debit_button).performClick();

        StartApp.shownOnceIdle(screen, "Rainy day");
        View row = StartApp.find(screen.getWindow().getDecorView(), "Rainy day");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performClick();

        StartApp.idleUntil(() -> screen.findViewById(R.id.dd_update_confirm_button) != null);
        screen.findViewById(R.id.dd_update_confirm_button).performClick();
        StartApp.idleUntil(() -> screen.getSupportFragmentManager().findFragmentByTag(DirectDebitSuccessFragment.class.getName()) != null);
        assertNotNull(screen.getSupportFragmentManager().findFragmentByTag(DirectDebitSuccessFragment.class.getName()));
        synchronized (requests) {
            assertTrue(requests.toString(), requests.toString().contains("ChannelApi/directDebit/addDirectDebits"));
        }
    }
}
