package au.com.valrevan.accountclosure.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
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

/** J91: the close option of a wealth account opens the closure screen, which says how to close it. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class AccountClosureActivityTest {

    @Test
    public void showsTheClosureInstructions() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        StartApp.logIn();
        Account wealth = null;
        for (Account account : ((MBankingApplication) app).getAppComponent().getAccountRepository().getAccountList().blockingGet().getAccountList()) {
            if ("investment".equals(String.valueOf(account.getAccountType()))) wealth = account;
        }

        AccountClosureActivity screen = StartApp.show(AccountClosureActivity.Companion.createIntent(app, wealth));
        TextView header = screen.findViewById(R.id.header_text);
        for (int i = 0; i < 30 && header.getText().length() == 0; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }

        assertEquals("To close this account, talk to your adviser", header.getText().toString());
    }
}
