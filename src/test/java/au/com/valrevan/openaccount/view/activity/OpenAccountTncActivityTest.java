package au.com.valrevan.openaccount.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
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
import au.com.valrevan.repository.openaccount.model.NewAccount;

/** With product offers switched off, the menu's "Open savings account" opens the offer; accepted, with the everyday account whose settings it copies picked, and confirmed, the account opens with the offer's product under the number the bank gives, and takes the nickname entered or none. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class OpenAccountTncActivityTest {

    @Test
    public void opensASavingsAccountAndNamesIt() throws Exception {
        OpenAccountEnterNicknameActivity nickname = openAccount();
        ((EditText) nickname.findViewById(R.id.et_nickname)).setText("Holiday fund");
        // Next takes the name once the screen has checked it against the names of the accounts held.
        StartApp.idleUntil(() -> !StartApp.texts(nickname.getWindow().getDecorView()).contains("A nickname can not be empty"));
        StartApp.touch(nickname.findViewById(R.id.btn_next));
        StartApp.idleUntil(nickname::isFinishing);

        Account opened = heldAccount("100000087");
        assertEquals("SV001", opened.getProduct().getProductKey());
        assertEquals("Holiday fund", opened.getNickname());
    }

    /** Skipping the nickname, the accounts that the app holds carry the new account too (opening one clears the held list). */
    @Test
    public void opensASavingsAccountWithoutNickname() throws Exception {
        OpenAccountEnterNicknameActivity nickname = openAccount();
        StartApp.touch(nickname.findViewById(R.id.txt_action_menu));
        // The tap's debouncer takes taps again once the main looper runs (a static of the view binder's, which the next test shares).
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Bonus Saver", heldAccount("100000087").getAccountName());
    }

    /** From the menu's "Open savings account", with product offers switched off, accepts the offer, picks the Bills account to copy and confirms. */
    @SuppressWarnings("unchecked")
    private static OpenAccountEnterNicknameActivity openAccount() throws Exception {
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
            StartApp.touch(terms.findViewById(R.id.btn_next));
            OpenAccountPickAccountToCopyActivity pick = StartApp.next(terms);
            View sheet = pickAccountToCopy(pick, "Bills");
            assertTrue(StartApp.texts(sheet).contains("Open a new savings account?"));
            StartApp.tap(sheet, "Open account");

            Intent opened = StartApp.nextStarted(pick);
            // The account opens with the settings of the account picked.
            assertEquals("BNK00007", ((NewAccount) opened.getSerializableExtra("ACCOUNT_DATA")).getCopyAccount().getMSourceAccountId());
            OpenAccountEnterNicknameActivity nickname = StartApp.show(opened);
            assertTrue(StartApp.shownOnceIdle(nickname, "100000087").contains("182-512  |  100000087"));
            return nickname;
        } finally {
            remoteConfig.put("product_offers", "true");
        }
    }

    /** On the screen that lists the everyday accounts whose settings the new one copies, taps the one named {@code name}; returns the sheet that then asks to open the account. */
    private static View pickAccountToCopy(OpenAccountPickAccountToCopyActivity pick, String name) throws InterruptedException {
        String listed = StartApp.shownOnceIdle(pick, name);
        assertTrue(listed, listed.contains("Everyday|12 Harbour Street") && listed.contains(name + "|12 Harbour Street"));
        StartApp.tap(StartApp.row(pick, name), name);
        return StartApp.sheet(pick);
    }

    /** The account of that number among those the app holds. */
    private static Account heldAccount(String number) {
        for (Account account : ((MBankingApplication) RuntimeEnvironment.getApplication()).getAppComponent()
                .getAccountRepository().getAccountList().blockingGet().getAccountList()) {
            if (number.equals(account.getAccountNumber())) return account;
        }
        throw new AssertionError("no account " + number);
    }
}
