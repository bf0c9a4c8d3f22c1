package au.com.valrevan.ui.Accounts.view.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import au.com.afg.R;
import au.com.valrevan.StartApp;
import au.com.valrevan.dashboard.view.activity.DashboardActivity;

/**
 * Accounts ticked on the quick view screen, opened from the dashboard's account menu, show with their balances
 * on the dashboard before login, once the user has logged out and started the app again: each with its own balance.
 */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class SelectQuickBalanceActivityTest {

    private static CheckBox checkBox(View view) {
        if (view instanceof CheckBox) return (CheckBox) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            CheckBox found = checkBox(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void tickedAccountsShowBeforeLogin() throws InterruptedException {
        DashboardActivity dashboard = StartApp.dashboard();
        StartApp.shownOnceIdle(dashboard, "Bank accounts");
        StartApp.touch(StartApp.row(dashboard, "Bank accounts").findViewById(R.id.img_menu));
        StartApp.tap(StartApp.sheet(dashboard), "Choose quick view accounts");
        SelectQuickBalanceActivity quickView = StartApp.next(dashboard);
        String shown = StartApp.shownOnceIdle(quickView, "Term deposit");
        assertTrue(shown, shown.contains("Everyday||182-512  |  100000011|$4,150.75|"));

        StartApp.touch(checkBox(StartApp.row(quickView, "Visa")));
        StartApp.touch(checkBox(StartApp.row(quickView, "Investment loan")));
        StartApp.touch(checkBox(StartApp.row(quickView, "Term deposit")));
        quickView.onBackPressed();
        StartApp.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        StartApp.touch(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE));
        StartApp.idleUntil(quickView::isFinishing);
        assertTrue(quickView.isFinishing());

        StartApp.tapMenuRow(dashboard, dashboard.getString(R.string.drawer_title_log_out));
        StartApp.nextStarted(dashboard);
        // The app is started again from its launcher; it opens the dashboard before login.
        Activity splash = StartApp.show(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName()));
        DashboardActivity loggedOut = StartApp.next(splash);
        StartApp.shownOnceIdle(loggedOut, "Term deposit");
        // Rainy day was not chosen: reading again once it has had time to show, the list is the one left after every load.
        String balances = StartApp.shownOnceIdle(loggedOut, "Rainy day");
        assertTrue(balances, balances.contains("Bank accounts||$1,234.56||Visa|"));
        assertTrue(balances, balances.contains("|$25,000.00||Term deposit|"));
        assertFalse(balances, balances.contains("Everyday"));
        // The third account chosen, Investment loan, is saved with its own balance: the last row, below the two that show.
        RecyclerView list = (RecyclerView) StartApp.row(loggedOut, "Visa").getParent();
        StartApp.idleUntil(() -> {
            list.scrollBy(0, 1000);
            return StartApp.find(list, "Investment loan") != null;
        });
        balances = StartApp.texts(list);
        assertTrue(balances, balances.contains("|-$210,400.00||Investment loan|"));
        // Below them, a customer who can open a savings account sees the offer's hint.
        StartApp.idleUntil(() -> {
            list.scrollBy(0, 1000);
            return StartApp.find(list, "Grow your savings") != null;
        });
        assertTrue(StartApp.texts(list), StartApp.texts(list).contains("Grow your savings|Bonus interest each month you deposit|"));
    }
}
