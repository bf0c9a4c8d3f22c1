package au.com.valrevan.ui.Accounts.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import au.com.afg.R;
import au.com.valrevan.MBankingApplication;
import au.com.valrevan.StartApp;
import au.com.valrevan.dashboard.view.activity.DashboardActivity;

/** J14: an account ticked on the quick view screen, opened from the dashboard's account menu, is the one quick balance shows. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class SelectQuickBalanceActivityTest {

    /** The list row that shows {@code text}. */
    private static View row(AppCompatActivity activity, String text) {
        View view = StartApp.find(activity.getWindow().getDecorView(), text);
        assertNotNull(text + " is not shown", view);
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }

    /** Opens the dashboard's manage-accounts sheet from a group's options and taps {@code option}. */
    static void openFromAccountMenu(DashboardActivity dashboard, String option) throws InterruptedException {
        StartApp.shownOnceIdle(dashboard, "Bank accounts");
        row(dashboard, "Bank accounts").findViewById(R.id.img_menu).performClick();
        View[] sheet = new View[1];
        StartApp.idleUntil(() -> {
            for (Fragment fragment : dashboard.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null) {
                    sheet[0] = ((DialogFragment) fragment).getDialog().getWindow().getDecorView();
                }
            }
            return sheet[0] != null;
        });
        sheet[0].measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        sheet[0].layout(0, 0, 1080, sheet[0].getMeasuredHeight());
        View tapped = StartApp.find(sheet[0], option);
        assertNotNull(option + " is not in " + StartApp.texts(sheet[0]), tapped);
        while (!tapped.hasOnClickListeners()) tapped = (View) tapped.getParent();
        tapped.performClick();
    }

    private static CheckBox checkBox(View view) {
        if (view instanceof CheckBox) return (CheckBox) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            CheckBox found = checkBox(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void tickedAccountIsTheQuickBalance() throws InterruptedException {
        DashboardActivity dashboard = StartApp.dashboard();
        openFromAccountMenu(dashboard, "Choose quick view accounts");
        SelectQuickBalanceActivity quickView = StartApp.next(dashboard);
        String shown = StartApp.shownOnceIdle(quickView, "Term deposit");
        assertTrue(shown, shown.contains("Everyday|182-512  |  100000011|$4,150.75|"));

        checkBox(row(quickView, "Everyday")).performClick();
        quickView.onBackPressed();
        StartApp.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        StartApp.idleUntil(quickView::isFinishing);

        assertTrue(quickView.isFinishing());
        assertEquals(Collections.singletonList("BNK00001"), ((MBankingApplication) quickView.getApplication())
                .getAppComponent().getAccountRepository().getAccountNumbers().blockingGet());
    }
}
