package au.com.valrevan.accountv2.view.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import au.com.valrevan.MBankingApplication;
import au.com.valrevan.StartApp;
import au.com.valrevan.repository.accounts.model.Account;

/** J23: the account info screen shows the account's details: its product and the BSB and number it is repaid from. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class AccountInfoActivityTest {

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    @Test
    public void showsTheAccountsDetailsAndInterest() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        StartApp.logIn();
        MBankingApplication application = (MBankingApplication) app;
        Account account = application.getAppComponent().getAccountRepository().getAccountList().blockingGet().getAccountList().get(3);

        // What the account details screen's "Account details" action starts.
        Intent started = application.getAppComponent().getIntentFactory().createAccountInfoIntent(account, false);
        AccountInfoActivity screen = Robolectric.buildActivity(AccountInfoActivity.class, started).setup().get();
        idle();
        screen.getRecyclerView().measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        screen.getRecyclerView().layout(0, 0, 1080, 6000);

        String shown = StartApp.texts(screen.getRecyclerView());
        assertTrue(shown, shown.contains("Home Loan Variable") && shown.contains("182-512  |  100000011"));
    }
}
