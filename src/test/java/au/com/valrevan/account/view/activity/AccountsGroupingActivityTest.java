package au.com.valrevan.account.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import app.accounts.grouping.AccountGroupingViewModel;
import app.accounts.grouping.AccountsVisibilityUiState;
import app.accounts.grouping.LoadResult;
import app.di3.DaggerAppComponent;
import au.com.afg.R;
import au.com.valrevan.MBankingApplication;
import au.com.valrevan.StartApp;
import au.com.valrevan.dashboard.view.activity.DashboardActivity;

/** On the grouping screen, opened from the dashboard's account menu, a group is renamed and an account hidden; back on the dashboard the group shows its new name and the account is gone, and the grouping screen and a new login keep the name. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class AccountsGroupingActivityTest {

    @Test
    public void renamesGroupAndHidesAccount() throws InterruptedException {
        DashboardActivity dashboard = StartApp.dashboard();
        AccountsGroupingActivity grouping = openGrouping(dashboard, "Bank accounts");
        StartApp.tap(grouping.getWindow().getDecorView(), "Bank accounts");
        View rename = StartApp.sheet(grouping);
        ((EditText) rename.findViewById(R.id.edt_name)).setText("Daily banking");
        StartApp.tap(rename, "Save");
        StartApp.touch(StartApp.row(grouping, "Rainy day").findViewById(R.id.image_account_visibility));
        String shown = StartApp.shownOnceIdle(grouping, "Daily banking");
        assertTrue(shown, shown.contains("Daily banking|182-512  |  100000011 | $4,150.75|Card ending in 4821|"));
        // The list has been scrolled to its foot and back: the saver's row, drawn again in a reused view, shows no card, as it has none.
        String saver = StartApp.texts(StartApp.row(grouping, "Rainy day"));
        assertFalse(saver, saver.contains("Card ending"));

        grouping.onBackPressed();
        StartApp.idleUntil(grouping::isFinishing);
        ReflectionHelpers.callInstanceMethod(Activity.class, dashboard, "performResume",
                ClassParameter.from(boolean.class, false), ClassParameter.from(String.class, "back"));
        String after = StartApp.shownOnceIdle(dashboard, "Daily banking");
        assertTrue(after, after.contains("Daily banking|"));
        assertFalse(after, after.contains("Bank accounts"));
        assertTrue(after, after.contains("Everyday|"));
        assertFalse(after, after.contains("Rainy day"));

        // The group is kept as the user's account order: the grouping screen, which fetches the accounts afresh, and a new login show it.
        String again = StartApp.shownOnceIdle(openGrouping(dashboard, "Daily banking"), "Daily banking");
        assertFalse(again, again.contains("Bank accounts"));
        String afterLogin = StartApp.shownOnceIdle(StartApp.dashboard(), "Daily banking");
        assertFalse(afterLogin, afterLogin.contains("Bank accounts"));
    }

    /** Back tapped while a fresh grouping screen still loads its list saves nothing; once the list shows, back saves the order. */
    @Test
    public void savesOrderAfterBackTappedWhileLoading() throws InterruptedException {
        StartApp.dashboard();
        AccountsGroupingActivity grouping = new AccountsGroupingActivity();
        DaggerAppComponent.builder()
                .appDependencies(((MBankingApplication) RuntimeEnvironment.getApplication()).getAppComponent())
                .build()
                .injectAccountsGrouping(grouping);
        AccountGroupingViewModel model = grouping.viewModelFactory.create(AccountGroupingViewModel.class);
        model.saveAccountOrder();
        model.refresh();
        StartApp.idleUntil(() -> model.getGroupListLiveData().getValue() instanceof LoadResult.Success);
        model.saveAccountOrder();
        StartApp.idleUntil(() -> model.getVisibilityLiveData().getValue() == AccountsVisibilityUiState.Success.INSTANCE);
        assertEquals(AccountsVisibilityUiState.Success.INSTANCE, model.getVisibilityLiveData().getValue());
    }

    private static AccountsGroupingActivity openGrouping(DashboardActivity dashboard, String group) throws InterruptedException {
        StartApp.shownOnceIdle(dashboard, group);
        StartApp.touch(StartApp.row(dashboard, group).findViewById(R.id.img_menu));
        StartApp.tap(StartApp.sheet(dashboard), "Manage account groups");
        AccountsGroupingActivity grouping = StartApp.next(dashboard);
        // The dashboard goes to the background while the grouping screen shows.
        ReflectionHelpers.callInstanceMethod(Activity.class, dashboard, "performPause");
        StartApp.shownOnceIdle(grouping, "Term deposit");
        return grouping;
    }
}
