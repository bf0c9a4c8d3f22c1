package au.com.valrevan.dashboard.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import io.reactivex.observers.TestObserver;

import au.com.afg.R;
import au.com.valrevan.MBankingApplication;
import au.com.valrevan.StartApp;
import au.com.valrevan.repository.accounts.model.Account;

@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class DashboardActivityTest {

    /**
     * Waits until the dashboard shows the tile that shows {@code text}; returns what it then shows. The tiles load after
     * the accounts and go above them, so the list goes back to its top, as a user scrolls up, before it is looked down.
     */
    public static String tile(DashboardActivity dashboard, String text) throws InterruptedException {
        RecyclerView list = dashboard.findViewById(R.id.recyclerViewSummary);
        StartApp.idleUntil(() -> {
            list.scrollToPosition(0);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            return StartApp.find(list, text) != null;
        });
        return StartApp.shownOnceIdle(dashboard, text);
    }

    /**
     * The dashboard lists the accounts in their group with their balances, an account's card only in its own row,
     * also once the list has scrolled; tapping a row low in the window, where no header lies, opens that account.
     */
    @Test
    public void listsAccountsAndOpensOne() throws InterruptedException {
        DashboardActivity dashboard = StartApp.dashboard();

        String shown = StartApp.shownOnceIdle(dashboard, "Rainy day");
        assertTrue(shown, shown.contains("Bank accounts|"));
        assertTrue(shown, shown.contains("182-512  |  100000011|$4,150.75|Card ending in 4821|Everyday|"));
        assertTrue(shown, shown.contains("182-512  |  100000029|$12,500.00|"));

        StartApp.tap(StartApp.row(dashboard, "Investment loan"), "Investment loan");
        Intent details = StartApp.nextStarted(dashboard);
        assertEquals("BNK00006", ((Account) details.getSerializableExtra("account")).getId());

        // Scrolled down to the last account and back up, the rows are drawn again in reused views.
        assertTrue(StartApp.texts(StartApp.row(dashboard, "100000061")).contains("$61,200.00|Investments|"));
        String saver = StartApp.texts(StartApp.row(dashboard, "Rainy day"));
        assertEquals("|182-512  |  100000029|$12,500.00|Rainy day|", saver);
    }


    /** The mock's day {@code assetDate} (its assets are written as on 2026-12-18) moved as far from today, in {@code pattern}. */
    private static String day(String assetDate, String pattern) {
        return LocalDate.parse(assetDate).plusDays(ChronoUnit.DAYS.between(LocalDate.of(2026, 12, 18), LocalDate.now()))
                .format(DateTimeFormatter.ofPattern(pattern, Locale.ENGLISH));
    }

    /** The credit-card tile shows the card's closing balance and minimum repayment with its due date. */
    @Test
    public void creditCardTileShowsRepayment() throws InterruptedException {
        DashboardActivity dashboard = StartApp.dashboard();

        String shown = tile(dashboard, "Minimum due");
        assertTrue(shown, shown.contains("Closing balance|$1,234.56|"));
        assertTrue(shown, shown.contains("$35.00|Minimum due|"));
        assertTrue(shown, shown.contains("Visa – Minimum repayment: $35.00 due in "));
        assertTrue(shown, shown.contains(" on " + day("2026-12-28", "dd MMM yyyy") + "|"));
    }

    /**
     * The loyalty tier of the rewards card shows; abroad, the travel-mode banner shows too, with its quick actions:
     * a lost card opens the cards list, international support dials the international number.
     */
    @Test
    public void showsLoyaltyTierAndTravelBanner() throws InterruptedException {
        TelephonyManager telephony = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setNetworkCountryIso("jp");
        DashboardActivity dashboard = StartApp.dashboard();

        String shown = tile(dashboard, "No international transaction fees");
        assertTrue(shown, shown.contains("Gold|4455 7012 3390|12450|3200|"));
        assertTrue(shown, shown.contains("No international transaction fees when using a Valrevan debit and credit card overseas"));

        tile(dashboard, "Lost your card");
        StartApp.tap(StartApp.row(dashboard, "Lost your card"), "Lost your card");
        assertEquals("au.com.valrevan.cards.view.activity.CardsListActivity", StartApp.nextStarted(dashboard).getComponent().getClassName());
        StartApp.tap(StartApp.row(dashboard, "International support"), "International support");
        Intent dial = StartApp.nextStarted(dashboard);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + dashboard.getString(R.string.international_customer_support_number), dial.getDataString());
    }

    /** Abroad where the money is worth a small fraction of a dollar, the banner gives the rate in plain digits. */
    @Test
    public void travelBannerGivesASmallRateInDigits() throws InterruptedException {
        TelephonyManager telephony = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setNetworkCountryIso("id");
        DashboardActivity dashboard = StartApp.dashboard();

        String shown = tile(dashboard, "1 IDR is about");
        assertTrue(shown, shown.contains("1 IDR is about $0.000093|"));
    }

    /** A pending application shows on the dashboard and is gone once its cancel is confirmed. */
    @Test
    public void cancelsPendingApplication() throws InterruptedException {
        DashboardActivity dashboard = StartApp.dashboard();
        String shown = tile(dashboard, "Pending accounts");
        assertTrue(shown, shown.contains("Pending accounts|Everyday Account|Awaiting approval|Cancel application|"));

        // The row offers Cancel once the user it is checked against has loaded.
        StartApp.idleUntil(() -> StartApp.find(StartApp.row(dashboard, "Everyday Account"), "Cancel application") != null);
        StartApp.tap(StartApp.row(dashboard, "Everyday Account"), "Cancel application");
        View confirm = StartApp.sheet(dashboard);
        assertTrue(StartApp.texts(confirm).contains("Cancel this application?"));
        StartApp.tap(confirm, "Cancel application");

        String after = shown;
        for (int i = 0; i < 30 && after.contains("Pending accounts"); i++) after = StartApp.shownOnceIdle(dashboard, "Bank accounts");
        assertFalse(after, after.contains("Pending accounts"));
        assertTrue(after, after.contains("Bank accounts|"));
    }

    /** Pay offers the payment choices the accounts allow; each choice opens its screen. */
    @Test
    public void payOffersChoices() throws InterruptedException {
        DashboardActivity dashboard = StartApp.dashboard();
        StartApp.shownOnceIdle(dashboard, "Rainy day");

        StartApp.touch(dashboard.findViewById(R.id.floating_action_button));
        View choices = StartApp.sheet(dashboard);
        assertEquals("Pay someone|Transfer between accounts|Marketplace|", StartApp.texts(choices));

        StartApp.tap(choices, "Transfer between accounts");
        assertEquals("au.com.valrevan.banking.payments.view.activity.PaymentV2Activity",
                StartApp.nextStarted(dashboard).getComponent().getClassName());
    }

    /** A dual-authorisation payment awaiting the user is authorised; the one awaiting the other signatory is tracked. */
    @Test
    public void authorisesDualAuthPayment() throws InterruptedException {
        DashboardActivity dashboard = StartApp.dashboard();
        String shown = tile(dashboard, "Awaiting your approval");
        assertTrue(shown, shown.contains("Awaiting approval from another signatory|$750.00|"));
        assertTrue(shown, shown.contains("Awaiting your approval|$1,200.00|"));

        StartApp.tap(StartApp.row(dashboard, "$1,200.00"), "Authorise");
        StartApp.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        StartApp.touch(ask.getButton(Dialog.BUTTON_POSITIVE));

        String receipt = StartApp.texts(StartApp.sheet(dashboard));
        assertTrue(receipt, receipt.contains("R-20261216-01|Done|"));
    }

    /** The toolbar's cards icon opens the cards list, which its toolbar titles. */
    @Test
    public void cardsIconOpensCardsList() throws InterruptedException {
        DashboardActivity dashboard = StartApp.dashboard();
        StartApp.shownOnceIdle(dashboard, "Rainy day");

        StartApp.touch(((Toolbar) dashboard.findViewById(R.id.accounts_actionbar)).getMenu()
                .findItem(R.id.menu_disabled_cards).getActionView());

        Intent cards = StartApp.nextStarted(dashboard);
        android.app.Activity list = StartApp.show(cards);
        assertEquals("au.com.valrevan.cards.view.activity.CardsListActivity", list.getClass().getName());
        String shown = StartApp.texts(list.getWindow().getDecorView());
        assertTrue(shown, shown.startsWith("Valrevan Bank cards|"));
    }

    /**
     * Before anyone has set a PIN on this device, the new password that the re-enter dialog takes is refused rather
     * than sent with a PIN nobody entered, and no session starts.
     */
    @Test
    public void newPasswordWithoutAStoredPinDoesNotLogIn() throws InterruptedException {
        MBankingApplication app = (MBankingApplication) RuntimeEnvironment.getApplication();
        TestObserver<Boolean> login = app.getAppComponent().getDashboardModel().loginWithPinAndUpdatePassword("Summer2026").test();
        login.await(5, TimeUnit.SECONDS);
        login.assertNoValues();
        assertFalse(app.getAppComponent().getNtbSessionStore().isRegistered());
    }
}
