package au.com.valrevan.openaccount.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import au.com.afg.R;
import au.com.valrevan.MBankingApplication;
import au.com.valrevan.StartApp;
import au.com.valrevan.dashboard.view.activity.DashboardActivity;
import au.com.valrevan.repository.accounts.model.Account;

/** J86: with product offers switched off, the menu's "Open savings account" opens the offer; accepted and confirmed, the account opens with the offer's product under the number the bank gives, and takes the nickname entered. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class OpenAccountTncActivityTest {

    @Test
    @SuppressWarnings("unchecked")
    public void opensASavingsAccountAndNamesIt() throws Exception {
        // The remote config's product_offers flag hides the menu's savings row (DrawerPresenter): a config with it off.
        Field field = FirebaseRemoteConfig.class.getDeclaredField("defaults");
        field.setAccessible(true);
        Map<String, String> remoteConfig = (Map<String, String>) field.get(FirebaseRemoteConfig.getInstance());
        remoteConfig.put("product_offers", "false");
        try {
            DashboardActivity dashboard = StartApp.dashboard();
            StartApp.tapMenuRow(dashboard, "Open savings account");

            OpenAccountTncActivity terms = StartApp.next(dashboard);
            assertTrue(StartApp.shownOnceIdle(terms, "Bonus Saver").contains("I agree to the Terms and conditions"));
            terms.findViewById(R.id.btn_next).performClick();
            View sheet = StartApp.sheet(terms);
            assertTrue(StartApp.texts(sheet).contains("Open a new savings account?"));
            StartApp.tap(sheet, "Open account");

            OpenAccountEnterNicknameActivity nickname = StartApp.next(terms);
            assertTrue(StartApp.shownOnceIdle(nickname, "100000087").contains("182-512  |  100000087"));
            ((EditText) nickname.findViewById(R.id.et_nickname)).setText("Holiday fund");
            nickname.findViewById(R.id.btn_next).performClick();
            StartApp.idleUntil(nickname::isFinishing);

            Account opened = null;
            for (Account account : ((MBankingApplication) RuntimeEnvironment.getApplication()).getAppComponent()
                    .getAccountRepository().getAccountList().blockingGet().getAccountList()) {
                if ("100000087".equals(account.getAccountNumber())) opened = account;
            }
            assertEquals("SV001", opened.getProduct().getProductKey());
            assertEquals("Holiday fund", opened.getNickname());
        } finally {
            remoteConfig.put("product_offers", "true");
        }
    }
}
