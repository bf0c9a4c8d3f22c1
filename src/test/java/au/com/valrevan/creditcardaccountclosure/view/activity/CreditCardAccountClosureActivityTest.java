/*
 * Drives the credit-card closure flow in a logged-in session. It picks a credit-card account from
 * the account repository, opens the closure screen for it, chooses the second reason and accepts
 * the terms. Each step is awaited through the shared done button, whose label changes as the flow
 * moves on, and the flow must end on the continue-to-dashboard label.
 */
package au.com.valrevan.creditcardaccountclosure.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import au.com.afg.R;
import au.com.valrevan.MBankingApplication;
import au.com.valrevan.StartApp;
import au.com.valrevan.repository.accounts.model.Account;

/** Choosing a reason and agreeing to the terms closes the credit-card account; the screen offers the way back to the dashboard. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class CreditCardAccountClosureActivityTest {

    /**
     * Polls up to 30 times: each pass sleeps 100 ms of real time for background work, then moves
     * the main looper's clock on by 1 s. It stops as soon as the button reads `until`, but it
     * never fails by itself, so a step that never arrives is caught only by a later touch or
     * assertion.
     */
    private static void idle(View decor, TextView done, String until) throws InterruptedException {
        for (int i = 0; i < 30 && !done.getText().toString().equals(until); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    @Test
    public void closingTheAccountSucceeds() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        StartApp.logIn();
        Account credit = null;
        // The last account whose type reads "credit_card" is kept; if there is none, `credit`
        // stays null and is passed on to the intent as it is.
        for (Account account : ((MBankingApplication) app).getAppComponent().getAccountRepository().getAccountList().blockingGet().getAccountList()) {
            if ("credit_card".equals(String.valueOf(account.getAccountType()))) credit = account;
        }

        CreditCardAccountClosureActivity screen = StartApp.show(CreditCardAccountClosureActivity.Companion.createIntent(app, credit));
        View decor = screen.getWindow().getDecorView();
        TextView done = screen.findViewById(R.id.txt_done);
        idle(decor, done, app.getString(R.string.next));
        // Adapter position 1 is the second reason row, and it has a view holder only once the list
        // has been laid out by the idle above.
        StartApp.touch(screen.getRecyclerView().findViewHolderForAdapterPosition(1).itemView);
        StartApp.touch(done);
        // Each touch on the done button moves the flow one step, so its next label is awaited
        // before the button is touched again.
        idle(decor, done, app.getString(R.string.account_closure_terms_button));
        StartApp.touch(done);
        idle(decor, done, app.getString(R.string.account_closure_button_continue_to_dashboard));

        // This assertion is needed because `idle` returns quietly after its 30 passes even if the
        // label never changed.
        assertEquals(app.getString(R.string.account_closure_button_continue_to_dashboard), done.getText().toString());
    }
}
