package au.com.valrevan.account.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CompoundButton;

import androidx.fragment.app.DialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.cards3.CardService;
import app.di6.AppComponent;
import au.com.afg.R;
import au.com.valrevan.MBankingApplication;
import au.com.valrevan.StartApp;
import au.com.valrevan.accountv2.view.activity.AccountDetailsActivity;
import au.com.valrevan.accountv2.view.activity.AccountDetailsActivityTest;
import au.com.valrevan.accountv2.view.activity.AccountInfoActivity;
import au.com.valrevan.dashboard.view.activity.DashboardActivity;
import au.com.valrevan.repository.accounts.model.Account;

/** The credit card's details show its overlimit and limit-increase-invite consents; switching them sends them to the backend. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class OverlimitConsentDialogFragmentTest {

    @Test
    public void confirmedOptOutWithdrawsTheConsent() throws InterruptedException {
        StartApp.dashboard();
        AppComponent app = ((MBankingApplication) RuntimeEnvironment.getApplication()).getAppComponent();
        Account credit = null;
        // The last account typed "credit_card" wins; calling equals on the constant means a null
        // type simply doesn't match.
        for (Account account : app.getAccountRepository().getAccountList().blockingGet().getAccountList()) {
            if ("credit_card".equals(account.getAccountType())) credit = account;
        }
        AccountInfoActivity info = StartApp.show(app.getIntentFactory().createAccountInfoIntent(credit, false));
        StartApp.shownOnceIdle(info, "Overlimit opt-in");
        // Takes the first view with this id anywhere in the screen, unlike the second test, which
        // looks only inside its labelled row.
        CompoundButton toggle = info.findViewById(R.id.switch_value);
        assertTrue(toggle.isChecked());
        StartApp.touch(toggle);

        // The switch's tap is expected to raise a dialog tagged "overlimit consent"; fragment
        // transactions finish later on the main looper, so the test polls for it.
        StartApp.idleUntil(() -> info.getSupportFragmentManager().findFragmentByTag("overlimit consent") != null);
        DialogFragment confirm = (DialogFragment) info.getSupportFragmentManager().findFragmentByTag("overlimit consent");
        StartApp.touch(confirm.getDialog().findViewById(R.id.btn_confirm));

        // Copied into a local because a lambda may capture only effectively final variables, and
        // credit is reassigned in the loop.
        String id = credit.getId();
        StartApp.idleUntil(() -> !app.getCardService().getConsents(id).blockingGet().isConsentProvidedForOverlimit());
        assertFalse(app.getCardService().getConsents(id).blockingGet().isConsentProvidedForOverlimit());
    }

    /** The credit card's details, opened from the dashboard, turn limit-increase invitations on and off; each choice is sent to the backend. */
    @Test
    public void switchSendsTheInviteConsent() throws InterruptedException {
        DashboardActivity dashboard = StartApp.dashboard();
        StartApp.shownOnceIdle(dashboard, "Rainy day");
        StartApp.tap(StartApp.row(dashboard, "Card ending in 7730"), "Visa");
        AccountDetailsActivity visa = StartApp.next(dashboard);
        StartApp.shownOnceIdle(visa, "Skyline");
        // choose returns the intent that the sheet's option starts; show starts it as the info
        // screen.
        AccountInfoActivity info = StartApp.show(AccountDetailsActivityTest.choose(visa, "view account details"));
        StartApp.shownOnceIdle(info, "Credit limit increase invitations");
        CompoundButton toggle = StartApp.row(info, "Credit limit increase invitations").findViewById(R.id.switch_value);
        assertFalse(toggle.isChecked());

        CardService cards = ((MBankingApplication) RuntimeEnvironment.getApplication()).getAppComponent().getCardService();
        // The id comes from the "account" extra of the intent that opened the details screen, so
        // the backend is read for the same card the dashboard row opened.
        String id = ((Account) visa.getIntent().getSerializableExtra("account")).getId();
        StartApp.touch(toggle);
        // Polls until the backend reports invite consent as given; its raw field must then read
        // "yes".
        StartApp.idleUntil(() -> cards.getConsents(id).blockingGet().isConsentProvidedForCreditLimitInvite());
        assertEquals("yes", cards.getConsents(id).blockingGet().getCreditLimitIncreaseInvite());
        StartApp.shownOnceIdle(info, "Credit limit increase invitations");
        // The row and switch are looked up again after the update rather than reusing the earlier
        // reference.
        toggle = StartApp.row(info, "Credit limit increase invitations").findViewById(R.id.switch_value);
        assertTrue(toggle.isChecked());
        StartApp.touch(toggle);
        // Turning the switch off again must bring the stored field back to "no".
        StartApp.idleUntil(() -> !cards.getConsents(id).blockingGet().isConsentProvidedForCreditLimitInvite());
        assertEquals("no", cards.getConsents(id).blockingGet().getCreditLimitIncreaseInvite());
    }
}
