package au.com.valrevan.account.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.cards3.CardService;
import au.com.afg.R;
import au.com.valrevan.MBankingApplication;
import au.com.valrevan.StartApp;
import au.com.valrevan.accountv2.view.activity.AccountDetailsActivity;
import au.com.valrevan.accountv2.view.activity.AccountDetailsActivityTest;
import au.com.valrevan.accountv2.view.activity.AccountInfoActivity;
import au.com.valrevan.dashboard.view.activity.DashboardActivity;
import au.com.valrevan.repository.accounts.model.Account;

/** J53: the credit card's details turn limit-increase invitations on and off; each choice is sent to the backend. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class CreditLimitInviteConsentTest {

    @Test
    public void switchSendsTheInviteConsent() throws InterruptedException {
        DashboardActivity dashboard = StartApp.dashboard();
        StartApp.shownOnceIdle(dashboard, "Rainy day");
        RecyclerView accounts = dashboard.findViewById(R.id.recyclerViewSummary);
        accounts.scrollBy(0, 3000);
        StartApp.tap(StartApp.row(dashboard, "Card ending in 7730"), "Visa");
        AccountDetailsActivity visa = StartApp.next(dashboard);
        StartApp.shownOnceIdle(visa, "Skyline");
        AccountInfoActivity info = StartApp.show(AccountDetailsActivityTest.choose(visa, "view account details"));
        StartApp.shownOnceIdle(info, "Credit limit increase invitations");
        CompoundButton toggle = StartApp.row(info, "Credit limit increase invitations").findViewById(R.id.switch_value);
        assertFalse(toggle.isChecked());

        CardService cards = ((MBankingApplication) RuntimeEnvironment.getApplication()).getAppComponent().getCardService();
        String id = ((Account) visa.getIntent().getSerializableExtra("account")).getId();
        toggle.performClick();
        StartApp.idleUntil(() -> cards.getConsents(id).blockingGet().isConsentProvidedForCreditLimitInvite());
        assertEquals("yes", cards.getConsents(id).blockingGet().getCreditLimitIncreaseInvite());
        StartApp.shownOnceIdle(info, "Credit limit increase invitations");
        toggle = StartApp.row(info, "Credit limit increase invitations").findViewById(R.id.switch_value);
        assertTrue(toggle.isChecked());
        toggle.performClick();
        StartApp.idleUntil(() -> !cards.getConsents(id).blockingGet().isConsentProvidedForCreditLimitInvite());
        assertEquals("no", cards.getConsents(id).blockingGet().getCreditLimitIncreaseInvite());
    }
}
