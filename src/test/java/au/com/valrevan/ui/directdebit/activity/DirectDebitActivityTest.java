package au.com.valrevan.ui.directdebit.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import au.com.afg.R;
import au.com.valrevan.StartApp;
import au.com.valrevan.dashboard.view.activity.DashboardActivity;
import directdebit2.AddNewPayeeFragment;
import directdebit2.DirectDebitConfirmFragment;
import directdebit2.DirectDebitSuccessFragment;
import timber.log.Timber;

/** The dashboard's home-loan repayment tile changes the loan's repayment direct debit to an account the customer picks, and the backend takes it. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class DirectDebitActivityTest {

    @Test
    public void repaymentDirectDebitIsChangedFromTheTile() throws InterruptedException {
        List<String> requests = requests();
        DashboardActivity dashboard = StartApp.dashboard();
        // The dashboard's home-loan repayment tile.
        String tile = StartApp.shownOnceIdle(dashboard, "Manage direct debit");
        assertTrue(tile, tile.contains("$2,450.00"));
        StartApp.tap(dashboard.getWindow().getDecorView(), "Manage direct debit");
        DirectDebitActivity screen = StartApp.next(dashboard);
        StartApp.shownOnceIdle(screen, "Update direct debit");
        payFromRainyDay(screen, requests, "ChannelApi/directDebit/loanRepaymentUpdate", DirectDebitSuccessFragment.class);
    }

    /** The investment loan's tile offers to set up its repayment direct debit, and the backend takes it. */
    @Test
    public void repaymentDirectDebitIsSetUpFromTheTile() throws InterruptedException {
        List<String> requests = requests();
        DirectDebitActivity screen = investmentLoan();
        StartApp.shownOnceIdle(screen, "$1,180.00");
        payFromRainyDay(screen, requests, "ChannelApi/directDebit/loanRepaymentAdd", DirectDebitSuccessFragment.class);
    }

    /** The investment loan has no fees direct debit: its fees tile offers to set one up, and the backend takes it. */
    @Test
    public void feesDirectDebitIsSetUpFromItsTile() throws InterruptedException {
        List<String> requests = requests();
        DirectDebitActivity screen = investmentLoan();
        assertNotNull(StartApp.waitFor(screen, "No fees found"));
        focus(screen.findViewById(R.id.fees_tile));
        assertTrue(screen.findViewById(R.id.setup_direct_debit_button).isEnabled());
        payFromRainyDay(screen, requests, "ChannelApi/directDebit/feesAdd", DirectDebitSuccessFragment.class);
        String success = StartApp.texts(screen.getSupportFragmentManager().findFragmentByTag(DirectDebitSuccessFragment.class.getName()).requireView());
        assertTrue(success, success.contains("Rainy day"));
    }

    /** The direct-debit screen of the investment loan, opened from its tile in the dashboard's repayment carousel. */
    private static DirectDebitActivity investmentLoan() throws InterruptedException {
        DashboardActivity dashboard = StartApp.dashboard();
        // The repayment tiles' carousel is swiped to the second loan's tile.
        StartApp.shownOnceIdle(dashboard, "Manage direct debit");
        ((ViewPager2) dashboard.findViewById(R.id.direct_debit_config_view_pager)).setCurrentItem(1, false);
        StartApp.shownOnceIdle(dashboard, "Set up direct debit");
        StartApp.tap(dashboard.getWindow().getDecorView(), "Set up direct debit");
        return StartApp.next(dashboard);
    }

    /** A tap on {@code tile}, which gives it the focus. */
    private static void focus(View tile) {
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            tile.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, 10, 0));
        }
    }

    /** A tap on the home loan's fees tile offers to change the account its fees are debited from, and the backend takes it. */
    @Test
    public void feesDirectDebitIsChangedFromItsTile() throws InterruptedException {
        List<String> requests = requests();
        DirectDebitActivity screen = homeLoan();
        StartApp.shownOnceIdle(screen, "Monthly loan service fee");
        View fees = screen.findViewById(R.id.fees_tile);
        focus(fees);
        String tile = StartApp.texts(fees);
        assertTrue(tile, tile.contains("Everyday\nEveryday Account\n182-512  |  100000011|"));
        payFromRainyDay(screen, requests, "ChannelApi/directDebit/feesUpdate", DirectDebitSuccessFragment.class);
    }

    /**
     * The home loan's repayment direct debit is cancelled from its screen: the confirmation names what is
     * cancelled under its labels, and the backend takes the cancellation.
     */
    @Test
    public void repaymentDirectDebitIsCancelled() throws InterruptedException {
        List<String> requests = requests();
        DirectDebitActivity screen = homeLoan();
        StartApp.shownOnceIdle(screen, "Cancel direct debit");
        StartApp.touch(screen.findViewById(R.id.cancel_direct_debit_button));
        StartApp.idleUntil(() -> screen.getSupportFragmentManager().findFragmentByTag(DirectDebitConfirmFragment.class.getName()) != null);
        StartApp.idleUntil(() -> false);
        String confirm = StartApp.texts(screen.getSupportFragmentManager().findFragmentByTag(DirectDebitConfirmFragment.class.getName()).requireView());
        assertTrue(confirm, confirm.startsWith("Confirm cancellation|")
                && confirm.contains("|From|Everyday\nEveryday Account\n182-512  |  100000011|To|Home loan\n")
                && confirm.contains("|Amount|Your monthly repayment of $2,450.00|When|"));

        StartApp.touch(screen.findViewById(R.id.dd_update_confirm_button));
        StartApp.idleUntil(() -> screen.getSupportFragmentManager().findFragmentByTag(DirectDebitSuccessFragment.class.getName()) != null);
        String success = StartApp.texts(screen.getSupportFragmentManager().findFragmentByTag(DirectDebitSuccessFragment.class.getName()).requireView());
        assertTrue(success, success.contains("Your repayment direct debit is cancelled|Repayments will no longer be debited from"));
        synchronized (requests) {
            assertTrue(requests.toString(), requests.toString().contains("ChannelApi/directDebit/loanRepaymentDelete"));
        }
    }

    /**
     * The new-payee form reads as a user sees it: its title first, each field under its label with its line,
     * the button after the fields, and no error state before an error; a valid payee leads on to the confirmation.
     */
    @Test
    public void newPayeeFormReadsFieldsUnderTheirLabels() throws InterruptedException {
        DirectDebitActivity screen = homeLoan();
        StartApp.shownOnceIdle(screen, "Update direct debit");
        StartApp.touch(screen.findViewById(R.id.setup_direct_debit_button));
        StartApp.shownOnceIdle(screen, "Add new account");
        StartApp.tap(screen.getWindow().getDecorView(), "Add new account");
        StartApp.shownOnceIdle(screen, "Add new payee");
        ViewGroup page = (ViewGroup) screen.getSupportFragmentManager().findFragmentByTag(AddNewPayeeFragment.class.getName()).requireView();
        View error = page.findViewById(R.id.error_state), form = page.findViewById(R.id.payee_scroll_view);
        String read = StartApp.texts(page).replace(StartApp.texts(error), "");
        assertTrue(read, read.startsWith("Add new payee|") && read.endsWith("|Account name||Account number||BSB||Add payee|"));
        // Before an error, the error state lies under the white form, which is drawn after it.
        Rect under = new Rect(), over = new Rect();
        StartApp.find(error, "Continue").getGlobalVisibleRect(under);
        assertTrue("error state shown", form.getGlobalVisibleRect(over) && over.contains(under) && page.indexOfChild(form) > page.indexOfChild(error));
        assertTrue(StartApp.seen(page.findViewById(R.id.txt_input_account_number_divider)));

        ((TextView) page.findViewById(R.id.text_input_account_name)).setText("Jo Citizen");
        ((TextView) page.findViewById(R.id.text_input_account_number)).setText("12345678");
        ((TextView) page.findViewById(R.id.text_input_bsb)).setText("062000");
        StartApp.touch(page.findViewById(R.id.payee_review_button));
        StartApp.idleUntil(() -> screen.getSupportFragmentManager().findFragmentByTag(DirectDebitConfirmFragment.class.getName()) != null);
        assertNotNull(screen.getSupportFragmentManager().findFragmentByTag(DirectDebitConfirmFragment.class.getName()));
    }

    /** The home loan's direct-debit screen, opened from its repayment tile on the dashboard. */
    private static DirectDebitActivity homeLoan() throws InterruptedException {
        DashboardActivity dashboard = StartApp.dashboard();
        StartApp.shownOnceIdle(dashboard, "Manage direct debit");
        StartApp.tap(dashboard.getWindow().getDecorView(), "Manage direct debit");
        return StartApp.next(dashboard);
    }

    /** The requests that the mock backend answers from now on. */
    public static List<String> requests() {
        List<String> requests = new ArrayList<>();
        Timber.plant(new Timber.Tree() {
            @Override
            protected void log(int priority, String tag, String message, Throwable t) {
                if ("MockAssetManager".equals(tag)) synchronized (requests) { requests.add(message); }
            }
        });
        return requests;
    }

    /** On a direct-debit screen: pays from Rainy day, confirms, and checks the {@code success} fragment and that the backend got {@code request}. */
    public static void payFromRainyDay(FragmentActivity screen, List<String> requests, String request, Class<?> success) throws InterruptedException {
        StartApp.touch(screen.findViewById(R.id.setup_direct_debit_button));

        StartApp.shownOnceIdle(screen, "Rainy day");
        View row = StartApp.find(screen.getWindow().getDecorView(), "Rainy day");
        assertNotNull(row);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        StartApp.touch(row);

        StartApp.idleUntil(() -> screen.findViewById(R.id.dd_update_confirm_button) != null);
        StartApp.touch(screen.findViewById(R.id.dd_update_confirm_button));
        StartApp.idleUntil(() -> screen.getSupportFragmentManager().findFragmentByTag(success.getName()) != null);
        assertNotNull(screen.getSupportFragmentManager().findFragmentByTag(success.getName()));
        synchronized (requests) {
            assertTrue(requests.toString(), requests.toString().contains(request));
        }
    }
}
