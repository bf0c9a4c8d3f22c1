package au.com.valrevan.cld.view.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import au.com.afg.R;
import au.com.valrevan.MBankingApplication;
import au.com.valrevan.StartApp;
import au.com.valrevan.repository.accounts.model.Account;

/** J52: a lower credit limit entered and submitted is sent to the backend, and the new limit is confirmed. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class CreditLimitDecreaseActivityTest {

    private static String idleAndShow(View decor, String until) throws InterruptedException {
        String shown = "";
        for (int i = 0; i < 30 && !shown.contains(until); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, 1080, 4000);
            shown = StartApp.texts(decor);
        }
        return shown;
    }

    @Test
    public void submittedLimitIsConfirmed() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        StartApp.logIn();
        Account credit = null;
        for (Account account : ((MBankingApplication) app).getAppComponent().getAccountRepository().getAccountList().blockingGet().getAccountList()) {
            if ("credit_card".equals(String.valueOf(account.getAccountType()))) credit = account;
        }

        CreditLimitDecreaseActivity screen = Robolectric.buildActivity(CreditLimitDecreaseActivity.class,
                CreditLimitDecreaseActivity.Companion.createIntent(app, credit)).setup().get();
        View decor = screen.getWindow().getDecorView();
        idleAndShow(decor, "Credit limit");
        ((EditText) decor.findViewById(R.id.et_amount)).setText("5000");
        idleAndShow(decor, "$5,000|");
        screen.findViewById(R.id.txt_done).performClick();

        String shown = idleAndShow(decor, "Cld success");
        assertTrue(shown, shown.contains("Cld success $5,000|"));
    }
}
