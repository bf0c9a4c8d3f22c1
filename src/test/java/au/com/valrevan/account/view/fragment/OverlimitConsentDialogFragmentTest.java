package au.com.valrevan.account.view.fragment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CompoundButton;

import androidx.fragment.app.DialogFragment;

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

/** J53: the credit card's details show its overlimit consent; switching it off and confirming withdraws it at the backend. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class OverlimitConsentDialogFragmentTest {

    @Test
    public void confirmedOptOutWithdrawsTheConsent() throws InterruptedException {
        StartApp.dashboard();
        AppComponent app = ((MBankingApplication) RuntimeEnvironment.getApplication()).getAppComponent();
        Account credit = null;
        for (Account account : app.getAccountRepository().getAccountList().blockingGet().getAccountList()) {
            if ("credit_card".equals(account.getAccountType())) credit = account;
        }
        AccountInfoActivity info = StartApp.show(app.getIntentFactory().createAccountInfoIntent(credit, false));
        StartApp.shownOnceIdle(info, "Overlimit opt-in");
        CompoundButton toggle = info.findViewById(R.id.switch_value);
        assertTrue(toggle.isChecked());
        toggle.performClick();

        StartApp.idleUntil(() -> info.getSupportFragmentManager().findFragmentByTag("overlimit consent") != null);
        DialogFragment confirm = (DialogFragment) info.getSupportFragmentManager().findFragmentByTag("overlimit consent");
        confirm.getDialog().findViewById(R.id.btn_confirm).performClick();

        String id = credit.getId();
        StartApp.idleUntil(() -> !app.getCardService().getConsents(id).blockingGet().isConsentProvidedForOverlimit());
        assertFalse(app.getCardService().getConsents(id).blockingGet().isConsentProvidedForOverlimit());
    }
}
