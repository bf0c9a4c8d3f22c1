package au.com.valrevan.banking.wealth.view.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.accounts.AccountKt2Kt;
import app.di6.AppComponent;
import au.com.valrevan.MBankingApplication;
import au.com.valrevan.StartApp;
import au.com.valrevan.repository.accounts.model.Account;

/** J95: the wealth details screen shows the account's details and its adviser from the backend. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class DetailsActivityTest {

    private static String texts(View view) {
        if (view instanceof TextView) return ((TextView) view).getText() + "|";
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    @Test
    public void showsTheAdviser() throws InterruptedException {
        StartApp.logIn();
        AppComponent component = ((MBankingApplication) RuntimeEnvironment.getApplication()).getAppComponent();
        Account wealth = null;
        for (Account account : component.getAccountRepository().getAccountList().blockingGet().getAccountList()) {
            if (AccountKt2Kt.isWealthAccount(account)) wealth = account;
        }
        Intent intent = DetailsActivity.Companion.newIntent(RuntimeEnvironment.getApplication(), wealth, false, false);

        Activity screen = Robolectric.buildActivity(DetailsActivity.class, intent).setup().get();
        String shown = "";
        for (int i = 0; i < 30 && !shown.contains("Priya Shah"); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            View root = screen.getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 4000);
            shown = texts(root);
        }
        assertTrue(shown, shown.contains("Priya Shah") && shown.contains("Adviser name"));
    }
}
