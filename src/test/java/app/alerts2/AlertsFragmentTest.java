package app.alerts2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import au.com.afg.R;
import au.com.valrevan.StartApp;
import au.com.valrevan.dashboard.view.activity.DashboardActivity;
import timber.log.Timber;

/** The notifications tab lists the backend's alerts, acts on each one, and answers a joint invitation. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class AlertsFragmentTest {

    /** The mock backend's requests, as its asset loader logs them. */
    private final List<String> requests = new ArrayList<>();

    private DashboardActivity openAlerts() throws InterruptedException {
        Timber.plant(new Timber.Tree() {
            @Override
            protected void log(int priority, String tag, String message, Throwable t) {
                if ("MockAssetManager".equals(tag)) synchronized (requests) { requests.add(message); }
            }
        });
        DashboardActivity dashboard = StartApp.dashboard();
        ((BottomNavigationView) dashboard.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.menu_notifications);
        return dashboard;
    }

    private boolean requested(String asset) {
        synchronized (requests) {
            for (String request : requests) if (request.contains(asset)) return true;
        }
        return false;
    }

    /** Taps the list row that shows {@code text}. */
    private static void tapRow(DashboardActivity dashboard, String text) throws InterruptedException {
        StartApp.shownOnceIdle(dashboard, text);
        View view = StartApp.find(dashboard.getWindow().getDecorView(), text);
        assertNotNull(text, view);
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        StartApp.touch(view);
    }

    /** Tapping an alert marks it read at the backend and opens what it tells of; the invitation says when it expires. */
    @Test
    public void tappedAlertsAreReadAndOpenTheirAccounts() throws InterruptedException {
        DashboardActivity dashboard = openAlerts();

        tapRow(dashboard, "Your home loan repayments are now paid by direct debit");
        Intent accountInfo = StartApp.nextStarted(dashboard);
        assertEquals("au.com.valrevan.accountv2.view.activity.AccountInfoActivity", accountInfo.getComponent().getClassName());
        StartApp.idleUntil(() -> requested("ChannelApi/markAlertRead"));
        assertTrue(requested("ChannelApi/markAlertRead"));

        tapRow(dashboard, "Your new Term deposit 6 months");
        Intent newAccount = StartApp.nextStarted(dashboard);
        androidx.appcompat.app.AppCompatActivity account = StartApp.show(newAccount);
        String open = StartApp.shownOnceIdle(account, "is open");
        assertTrue(open, open.contains("Your Term Deposit 6 months is open, Jordan|Account number|BSB 182-512, account number 100000053|"));
        // The new account is renamed on its screen: the screen and then the account list read the new nickname.
        StartApp.touch(account.findViewById(R.id.btn_edit_nick_name));
        View sheet = StartApp.sheet(account);
        ((TextView) sheet.findViewById(R.id.edit_txt)).setText("Holiday fund");
        StartApp.tap(sheet, "Done");
        View root = account.getWindow().getDecorView();
        StartApp.shownOnceIdle(account, "Nickname: Holiday fund");
        // The screen keeps it: it does not go back to the old nickname once its account list has changed.
        StartApp.idleUntil(() -> StartApp.texts(root).contains("Nickname: Term deposit"));
        assertTrue(StartApp.texts(root), StartApp.texts(root).contains("|Account nickname|Nickname: Holiday fund|"));
        StartApp.tap(root, "Go to my accounts");
        DashboardActivity accounts = StartApp.next(account);
        StartApp.shownOnceIdle(accounts, "Holiday fund");
        String row = StartApp.texts(StartApp.row(accounts, "Holiday fund"));
        assertTrue(row, row.contains("100000053"));

        String shown = StartApp.shownOnceIdle(dashboard, "Expire");
        assertTrue(shown, shown.matches("(?s).*\\|(Expires in \\d+ days?, on \\d\\d \\w\\w\\w( \\d{4})?|Expired on .*)\\|.*"));
    }

    /** A year-in-review alert opens the year in review of its id, whose picture loads from the backend's address. */
    @Test
    public void yearInReviewAlertOpensTheReview() throws InterruptedException {
        DashboardActivity dashboard = openAlerts();

        tapRow(dashboard, "Your 2026 year in review is ready");
        Intent opened = StartApp.nextStarted(dashboard);
        assertEquals("YIR-2026", opened.getStringExtra("extra_year_in_review_id"));
        Activity review = StartApp.show(opened);
        ImageView picture = review.findViewById(R.id.img_year_in_review);
        StartApp.idleUntil(() -> picture.getDrawable() != null);
        assertNotNull(picture.getDrawable());
        assertFalse(review.findViewById(R.id.layout_error_state).isShown());
    }

    /** "Approve" on a joint invitation sends the approval and opens the new joint account; "Deny" declines it; "Review" opens the application asked to join. */
    @Test
    public void approveOpensTheJointAccountAndDenyDeclines() throws InterruptedException {
        DashboardActivity dashboard = openAlerts();
        StartApp.shownOnceIdle(dashboard, "Review");
        StartApp.tap(dashboard.getWindow().getDecorView(), "Review");
        String review = StartApp.shownOnceIdle(StartApp.next(dashboard), "Everyday Account");
        assertTrue(review, review.contains("A transaction account with a Visa Debit card|Everyday Account|"));

        StartApp.tap(dashboard.getWindow().getDecorView(), "Approve");
        Intent opened = StartApp.nextStarted(dashboard);
        assertTrue(requested("ChannelApi/approvePendingApplication"));
        String joint = StartApp.shownOnceIdle(StartApp.show(opened), "is open");
        assertTrue(joint, joint.contains("Your Cash Management Account is open, Jordan|Account number|BSB 182-512, account number 100000079|"));

        ShadowToast.reset();
        StartApp.tap(dashboard.getWindow().getDecorView(), "Deny");
        StartApp.idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertTrue(requested("ChannelApi/denyApplication"));
        assertEquals("Application declined", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.txt_toast_message)).getText().toString());
    }
}
