/*
 * Drives a term deposit's change of maturity instruction from start to end. After the dashboard
 * loads, the test takes a term account from the repository and opens its info screen by intent. It
 * taps the maturity date row to reach the maturity screen, picks "Withdraw funds" in the first
 * drop-down and submits through the menu. It then checks the success dialog and the maturity
 * screen's own text. spinnerIn walks the view tree, so the drop-down is found without knowing its
 * id.
 */
package au.com.valrevan.account.view.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import au.com.afg.R;
import au.com.valrevan.MBankingApplication;
import au.com.valrevan.StartApp;
import au.com.valrevan.accountv2.view.activity.AccountInfoActivity;
import au.com.valrevan.repository.accounts.model.Account;

/** The term deposit's maturity date on its details opens its maturity instructions; "Withdraw funds" is submitted and confirmed. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class UpdateTermDepositAccountMaturityActivityTest {

    /** The first drop-down under {@code view}, or null. */
    private static Spinner spinnerIn(View view) {
        // Depth-first and pre-order: a view that is itself a drop-down wins before its children
        // are searched, and children are tried in index order, so the first match in layout order
        // is returned.
        if (view instanceof Spinner) return (Spinner) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Spinner found = spinnerIn(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        // Reached for a leaf that is not a drop-down, or for a group with none below it; the
        // caller's loop then moves on to the next child.
        return null;
    }

    @Test
    public void changedInstructionIsSent() throws InterruptedException {
        MBankingApplication application = (MBankingApplication) RuntimeEnvironment.getApplication();
        StartApp.dashboard();
        // The loop keeps the last account whose type contains "term", not the first; accounts with
        // a null type are skipped before contains is called.
        Account deposit = null;
        for (Account account : application.getAppComponent().getAccountRepository().getAccountList().blockingGet().getAccountList()) {
            if (account.getAccountType() != null && account.getAccountType().contains("term")) deposit = account;
        }
        AccountInfoActivity info = StartApp.show(application.getAppComponent().getIntentFactory().createAccountInfoIntent(deposit, false));
        View list = info.getRecyclerView();
        StartApp.idleUntil(() -> StartApp.find(list, "aturity") != null);
        // Climbs from the matched text to the first view, itself included, that has a click
        // listener, and touches that.
        View row = StartApp.find(list, "Term maturity date");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        StartApp.touch(row);
        Activity maturity = StartApp.next(info);
        StartApp.shownOnceIdle(maturity, "Choose what happens at maturity");
        Spinner instructions = spinnerIn(maturity.getWindow().getDecorView());
        // Items are compared through String.valueOf, so their toString text is what must match; if
        // several match the last one is selected, and if none match the selection is left as it
        // was.
        for (int i = 0; i < instructions.getAdapter().getCount(); i++) {
            if ("Withdraw funds".equals(String.valueOf(instructions.getAdapter().getItem(i)))) instructions.setSelection(i);
        }
        // Runs the main looper's pending work, such as the selection's callbacks, before the menu
        // item is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric's clickMenuItem hands this item id to the activity's menu handling without
        // touching a toolbar view.
        shadowOf(maturity).clickMenuItem(R.id.menu_submit_maturity);
        // The success dialog is added by a fragment transaction, so the test polls for its tag
        // before casting.
        StartApp.idleUntil(() -> ((AppCompatActivity) maturity).getSupportFragmentManager().findFragmentByTag("fragmentSuccess") != null);
        DialogFragment done = (DialogFragment) ((AppCompatActivity) maturity).getSupportFragmentManager().findFragmentByTag("fragmentSuccess");
        String shown = StartApp.texts(done.getDialog().getWindow().getDecorView());
        assertTrue(shown, shown.contains("Maturity instructions updated"));
        assertTrue(StartApp.texts(maturity.getWindow().getDecorView()).contains("Maturity instructions|Withdraw funds|"));
    }
}
