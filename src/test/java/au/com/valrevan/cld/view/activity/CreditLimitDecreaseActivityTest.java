/*
 * Finds the credit card among the user's accounts, opens its account info screen, follows
 * "Decrease credit limit" and submits a lower limit. Each step waits for a text to appear before
 * touching or typing, and the final text must confirm the new limit.
 */
package au.com.valrevan.cld.view.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.di6.AppComponent;
import au.com.afg.R;
import au.com.valrevan.MBankingApplication;
import au.com.valrevan.StartApp;
import au.com.valrevan.accountv2.view.activity.AccountInfoActivity;
import au.com.valrevan.repository.accounts.model.Account;

/** The credit card's details offer "Decrease credit limit"; a lower limit submitted there is sent and confirmed. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class CreditLimitDecreaseActivityTest {

    @Test
    public void submittedLimitIsConfirmed() throws InterruptedException {
        StartApp.dashboard();
        AppComponent app = ((MBankingApplication) RuntimeEnvironment.getApplication()).getAppComponent();
        Account credit = null;
        for (Account account : app.getAccountRepository().getAccountList().blockingGet().getAccountList()) {
            // The loop keeps overwriting credit, so the last account of type "credit_card" is the
            // one used.
            if ("credit_card".equals(account.getAccountType())) credit = account;
        }
        // What the account sheet's "Account details" starts for the credit card.
        AccountInfoActivity info = StartApp.show(app.getIntentFactory().createAccountInfoIntent(credit, false));
        StartApp.shownOnceIdle(info, "Decrease credit limit");
        View row = StartApp.find(info.getWindow().getDecorView(), "Decrease credit limit");
        assertNotNull(row);
        // The row's text is found, and its parent is touched as the row.
        StartApp.touch(((View) row.getParent()));

        CreditLimitDecreaseActivity screen = StartApp.next(info);
        // The current limit is $10,000; the 5000 typed must show formatted as $5,000 before Done
        // is touched.
        StartApp.shownOnceIdle(screen, "Credit limit $10,000");
        ((EditText) screen.findViewById(R.id.et_amount)).setText("5000");
        StartApp.shownOnceIdle(screen, "$5,000|");
        StartApp.touch(screen.findViewById(R.id.txt_done));

        String shown = StartApp.shownOnceIdle(screen, "Your credit limit is now");
        // The confirmation repeats the submitted limit, formatted as $5,000.
        assertTrue(shown, shown.contains("Your credit limit is now $5,000|"));
    }
}
