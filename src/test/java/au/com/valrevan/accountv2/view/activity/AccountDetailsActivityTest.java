package au.com.valrevan.accountv2.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.di6.AppComponent;
import au.com.afg.accountdetails.R;
import au.com.valrevan.MBankingApplication;
import au.com.valrevan.StartApp;
import au.com.valrevan.banking.payments.view.activity.PaymentV2Activity;
import au.com.valrevan.banking.payments.view.activity.PaymentV2ActivityTest;
import au.com.valrevan.repository.accounts.model.Account;

/** An account's screen lists its balance and transactions, and each option of its "I want to" sheet opens that option's screen. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class AccountDetailsActivityTest {

    /** Opens, from the logged-in dashboard, the screen of the mock customer's account with this nickname, through the intent that an account row builds. */
    public static AccountDetailsActivity account(String nickname) {
        AppComponent component = ((MBankingApplication) RuntimeEnvironment.getApplication()).getAppComponent();
        for (Account account : component.getAccountRepository().getAccountList().blockingGet().getAccountList()) {
            if (nickname.equals(account.getNickname())) return StartApp.show(component.getIntentFactory().createAccountDetailsIntent(account));
        }
        throw new AssertionError("no account " + nickname);
    }

    /** Taps the account screen's "I want to" button and then the sheet's row that reads {@code option}; returns what that starts. */
    public static Intent choose(AccountDetailsActivity screen, String option) throws InterruptedException {
        // Touched at its centre as a finger does, so the button must lie above the list that is drawn over the header.
        View button = StartApp.find(screen.findViewById(R.id.layout_more_options_container), "I want to");
        int[] at = new int[2];
        button.getLocationInWindow(at);
        float x = at[0] + button.getWidth() / 2f, y = at[1] + button.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        screen.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        screen.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        View sheet = StartApp.sheet(screen);
        View row = StartApp.find(sheet, option);
        if (row == null) throw new AssertionError("the sheet has no \"" + option + "\": " + StartApp.texts(sheet));
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        StartApp.touch(row);
        return StartApp.nextStarted(screen);
    }

    private static String screenOf(Intent intent) {
        return intent.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    @Test
    public void listsTheAccountsTransactions() throws InterruptedException {
        StartApp.dashboard();
        AccountDetailsActivity everyday = account("Everyday");

        String shown = StartApp.shownOnceIdle(everyday, "Harbour Cafe");
        assertTrue(shown, shown.contains("$4,250.75") && shown.contains("2 Scheduled payments") && shown.contains("Harbour Cafe|-$12.00"));
    }

    @Test
    public void sheetOptionsOpenTheirScreens() throws InterruptedException {
        StartApp.dashboard();
        AccountDetailsActivity everyday = account("Everyday");
        StartApp.shownOnceIdle(everyday, "Harbour Cafe");

        assertEquals("AccountStatementActivity", screenOf(choose(everyday, "view statements")));
        assertEquals("SelectReportTypeActivity", screenOf(choose(everyday, "view reports")));
        assertEquals("LockCardPopUpActivity", screenOf(choose(everyday, "lock card")));
        Intent closure = choose(everyday, "Close account");
        assertEquals("SavingsAccountClosureActivity", screenOf(closure));
        String closing = StartApp.shownOnceIdle(StartApp.show(closure), "Bonus Saver");
        assertTrue(closing, closing.contains("remaining $4,250.75"));
        AccountDetailsActivity visa = account("Visa");
        StartApp.shownOnceIdle(visa, "Skyline");
        assertEquals("CreditCardAccountClosureActivity", screenOf(choose(visa, "Close account")));
        AccountDetailsActivity termDeposit = account("Term deposit");
        StartApp.shownOnceIdle(termDeposit, "$");
        Intent maturity = choose(termDeposit, "maturity");
        assertEquals("UpdateTermDepositAccountMaturityActivity", screenOf(maturity));
        String instructions = StartApp.shownOnceIdle(StartApp.show(maturity), "Choose what happens at maturity");
        assertTrue(instructions, instructions.contains("Choose what happens at maturity"));
    }

    /** The sheet's "make a transfer" and "pay someone" each open a payment from this account, ready for where it goes. */
    @Test
    public void paymentsStartFromTheAccount() throws InterruptedException {
        StartApp.dashboard();
        AccountDetailsActivity everyday = account("Everyday");
        StartApp.shownOnceIdle(everyday, "Harbour Cafe");

        for (String option : new String[] {"make a transfer", "pay someone"}) {
            PaymentV2Activity payment = StartApp.show(choose(everyday, option));
            String shown = PaymentV2ActivityTest.shown(payment, "Pay to");
            assertTrue(option + ": " + shown, shown.contains("Everyday"));
            payment.finish();
        }
    }

    /** A credit card's "view rewards" opens the gift-card catalogue with the backend's suppliers. */
    @Test
    public void viewRewardsOpensTheCatalogue() throws InterruptedException {
        StartApp.dashboard();
        AccountDetailsActivity visa = account("Visa");
        StartApp.shownOnceIdle(visa, "Skyline");

        Activity catalogue = StartApp.show(choose(visa, "view rewards"));
        String shown = StartApp.shownOnceIdle(catalogue, "Food and drink");
        assertTrue(shown, shown.contains("Harbour Books") && shown.contains("Food and drink"));
    }
}
