package au.com.valrevan.carloan.activity;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import app.directdebit2.AddPayeeFragment;
import app.directdebit2.DirectDebitConfirmFragment;
import app.directdebit2.DirectDebitSuccessFragment;
import au.com.afg.R;
import au.com.valrevan.StartApp;
import au.com.valrevan.accountv2.view.activity.AccountDetailsActivity;
import au.com.valrevan.accountv2.view.activity.AccountDetailsActivityTest;
import au.com.valrevan.ui.directdebit.activity.DirectDebitActivityTest;

/** A loan's repayment direct debit is changed to an account the customer picks, and the backend takes it. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class CarLoanDirectDebitActivityTest {

    @Test
    public void repaymentDirectDebitIsChanged() throws InterruptedException {
        // The request log is taken before any screen opens, so it is already in place for the
        // requests searched later.
        List<String> requests = DirectDebitActivityTest.requests();
        StartApp.dashboard();
        AccountDetailsActivity homeLoan = AccountDetailsActivityTest.account("Home loan");
        // Waits for any "$" amount, so the account details have loaded before the sheet is used.
        StartApp.shownOnceIdle(homeLoan, "$");
        // The home loan's "I want to" sheet (DirectDebitStarter opens the loan's first repayment).
        CarLoanDirectDebitActivity screen = StartApp.show(AccountDetailsActivityTest.choose(homeLoan, "manage direct debit"));
        String shown = StartApp.shownOnceIdle(screen, "Update direct debit");
        // The home loan already has a direct debit, so its screen offers an update and shows the
        // total repayment of $2,450.00.
        assertTrue(shown, shown.contains("Your monthly total repayment of $2,450.00|"));
        // An existing debit goes to updateDirectDebits; the next test's new debit goes to
        // addDirectDebits.
        DirectDebitActivityTest.payFromRainyDay(screen, requests, "ChannelApi/directDebit/updateDirectDebits", DirectDebitSuccessFragment.class);
    }

    /** The investment loan has no repayment direct debit; one is set up from its "I want to" sheet. */
    @Test
    public void repaymentDirectDebitIsSetUp() throws InterruptedException {
        List<String> requests = DirectDebitActivityTest.requests();
        StartApp.dashboard();
        AccountDetailsActivity loan = AccountDetailsActivityTest.account("Investment loan");
        StartApp.shownOnceIdle(loan, "$");
        CarLoanDirectDebitActivity screen = StartApp.show(AccountDetailsActivityTest.choose(loan, "setup direct debit"));
        String shown = StartApp.shownOnceIdle(screen, "Choose the account your car loan repayments are debited from.");
        // The investment loan's screen offers only setting up, never an update.
        assertTrue(shown, shown.contains("Set up direct debit") && !shown.contains("Update direct debit"));
        DirectDebitActivityTest.payFromRainyDay(screen, requests, "ChannelApi/directDebit/addDirectDebits", DirectDebitSuccessFragment.class);
    }

    /** A new payee typed in, with no BSB looked up, is the account the confirmation debits from, BSB included. */
    @Test
    public void newPayeeIsConfirmedWithTheTypedBsb() throws InterruptedException {
        StartApp.dashboard();
        AccountDetailsActivity homeLoan = AccountDetailsActivityTest.account("Home loan");
        StartApp.shownOnceIdle(homeLoan, "$");
        CarLoanDirectDebitActivity screen = StartApp.show(AccountDetailsActivityTest.choose(homeLoan, "manage direct debit"));
        StartApp.shownOnceIdle(screen, "Update direct debit");
        StartApp.touch(screen.findViewById(R.id.setup_direct_debit_button));
        // Each step waits for the next view or fragment to exist before touching it.
        // AddPayeeFragment and DirectDebitConfirmFragment are found by their class names, used as
        // tags.
        StartApp.idleUntil(() -> screen.findViewById(R.id.add_new_account_button) != null);
        StartApp.touch(screen.findViewById(R.id.add_new_account_button));
        StartApp.idleUntil(() -> screen.getSupportFragmentManager().findFragmentByTag(AddPayeeFragment.class.getName()) != null);
        View page = screen.getSupportFragmentManager().findFragmentByTag(AddPayeeFragment.class.getName()).requireView();

        ((TextView) page.findViewById(R.id.text_input_account_name)).setText("Jo Citizen");
        ((TextView) page.findViewById(R.id.text_input_account_number)).setText("12345678");
        ((TextView) page.findViewById(R.id.text_input_bsb)).setText("062000");
        StartApp.touch(page.findViewById(R.id.payee_review_button));
        StartApp.idleUntil(() -> screen.getSupportFragmentManager().findFragmentByTag(DirectDebitConfirmFragment.class.getName()) != null);
        View confirmPage = screen.getSupportFragmentManager().findFragmentByTag(DirectDebitConfirmFragment.class.getName()).requireView();
        // The confirmation page exists before its texts are filled in, so the wait is for the
        // typed account name.
        StartApp.idleUntil(() -> StartApp.texts(confirmPage).contains("Jo Citizen"));
        String confirm = StartApp.texts(confirmPage);
        // The typed BSB 062000 is shown as 062-000 on the line after the account name, followed by
        // the separator.
        assertTrue(confirm, confirm.contains("Jo Citizen\n062-000  |  "));
    }
}
