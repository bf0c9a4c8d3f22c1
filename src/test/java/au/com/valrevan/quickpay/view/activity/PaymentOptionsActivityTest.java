/*
 * Logs in, loads the account list from the repository and picks a credit card from it. It then
 * opens that card's repayment options and checks that the first option reads "BPAY". Tapping it
 * swaps the option content for the view pager, which shows biller code 24406 between its label and
 * Copy.
 */
package au.com.valrevan.quickpay.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.accounts.AccountHelper;
import app.di6.AppComponentProvider;
import au.com.afg.R;
import au.com.valrevan.StartApp;
import au.com.valrevan.repository.accounts.model.Account;

/** A credit card's repayment options: "BPAY" shows the card's BPAY biller code, under its label, to pay it with or copy. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class PaymentOptionsActivityTest {

    @Test
    public void bpayOptionShowsBillerCode() throws InterruptedException {
        StartApp.logIn();
        Account card = null;
        for (Account account : ((AppComponentProvider) RuntimeEnvironment.getApplication()).getAppComponent()
                .getAccountRepository().loadAccountList().blockingGet().getAll()) {
            // With no break, the last credit card in the list is used. If there is none, card
            // stays null and null is passed to createIntent.
            if (AccountHelper.INSTANCE.isCreditCard(account)) card = account;
        }
        PaymentOptionsActivity options = StartApp.show(PaymentOptionsActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), card));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("BPAY", ((TextView) options.findViewById(R.id.txt_option1)).getText().toString());

        StartApp.tap(options.getWindow().getDecorView(), "BPAY");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // The tap hides the option content (GONE, not just invisible) and shows the pager in its
        // place.
        assertEquals(View.VISIBLE, options.findViewById(R.id.layout_view_pager).getVisibility());
        assertEquals(View.GONE, options.findViewById(R.id.view_content).getVisibility());
        assertEquals("24406", ((TextView) options.findViewById(R.id.txt_biller_code)).getText().toString());
        String bpay = StartApp.texts(options.getWindow().getDecorView());
        assertTrue(bpay, bpay.contains("Biller code|24406|Copy|"));
    }
}
