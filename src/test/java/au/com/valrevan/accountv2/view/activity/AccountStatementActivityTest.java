package au.com.valrevan.accountv2.view.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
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

/** J31: an account's statement screen lists the statements the backend holds for it. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class AccountStatementActivityTest {

    @Test
    public void listsTheAccountsStatements() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        StartApp.logIn();
        Account account = ((MBankingApplication) app).getAppComponent().getAccountRepository().getAccountList().blockingGet().getAccountList().get(0);

        AccountStatementActivity screen = Robolectric.buildActivity(AccountStatementActivity.class,
                AccountStatementActivity.Companion.createIntent(app, account)).setup().get();
        for (int i = 0; i < 30; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        screen.getRecyclerView().measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        screen.getRecyclerView().layout(0, 0, 1080, 4000);

        String shown = StartApp.texts(screen.getRecyclerView());
        assertTrue(shown, shown.contains("November 2026"));
    }
}
