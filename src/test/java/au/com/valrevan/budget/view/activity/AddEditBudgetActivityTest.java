/*
 * Drives the budget screens from the dashboard's Insights tab and checks what the budget list
 * shows afterwards. insights switches the bottom navigation to Insights and polls until the tab's
 * list offers "Modify budgets". Each screen test starts the modify screen from that list, steps on
 * to the add or edit screen, saves, then reopens the list to read the result. tap waits for a
 * text, finds it and touches the nearest view around it that has a click listener. The last test
 * skips the screens and calls the budget repository directly, right after the cache is emptied.
 */
package au.com.valrevan.budget.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.di6.AppComponent;
import au.com.afg.R;
import au.com.valrevan.MBankingApplication;
import au.com.valrevan.StartApp;
import au.com.valrevan.dashboard.view.activity.DashboardActivity;
import au.com.valrevan.dashboard.view.fragment.InsightsFragment;

@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class AddEditBudgetActivityTest {

    /** The Insights tab's list, once it shows its budgets (scrolled to them). */
    private static RecyclerView insights(DashboardActivity dashboard) throws InterruptedException {
        ((BottomNavigationView) dashboard.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.menu_insights);
        // A one-slot array, since the lambda below can't assign a local; it keeps the list seen on
        // the last check and stays null until the fragment's view exists.
        RecyclerView[] list = {null};
        java.util.function.BooleanSupplier budgetsShown = () -> {
            InsightsFragment insights = (InsightsFragment) dashboard.getSupportFragmentManager().findFragmentByTag("InsightsFragment");
            // Returns false while the fragment isn't added yet or has no view, so the polling
            // below keeps waiting rather than reading a missing view.
            if (insights == null || insights.getView() == null) return false;
            list[0] = insights.binding.recyclerViewSummary;
            return StartApp.find(list[0], "Modify budgets") != null;
        };
        // The budgets come with the Insights tab's own loads, which a busy machine may finish after one wait.
        for (int wait = 0; wait < 3 && !budgetsShown.getAsBoolean(); wait++) StartApp.idleUntil(budgetsShown);
        return list[0];
    }

    /**
     * Precondition: the view showing text, or one of its ancestors, has a click listener; the
     * climb stops at the first one, since the text's own view may not be the one that handles the
     * tap.
     */
    private static void tap(Activity screen, String text) throws InterruptedException {
        StartApp.shownOnceIdle(screen, text);
        View view = StartApp.find(screen.getWindow().getDecorView(), text);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        StartApp.touch(view);
    }

    /** From the Insights tab's budgets, a new budget for a chosen sub-category is saved with its amount and listed with the others. */
    @Test
    public void newBudgetIsListed() throws InterruptedException {
        DashboardActivity dashboard = StartApp.dashboard();
        // The modify screen is opened from the list's own "Modify budgets" link, so the path is
        // the one a user takes.
        StartApp.touch(insights(dashboard).findViewById(au.com.afg.budget.R.id.txt_modify_budgets));
        Activity modify = StartApp.next(dashboard);
        String shown = StartApp.shownOnceIdle(modify, "Bills");
        // These are the backend's starting budgets: $600 for Supermarkets and $400 for Utilities.
        assertTrue(shown, shown.contains("Groceries|Supermarkets|$600") && shown.contains("Bills|Utilities|$400"));

        StartApp.touch(modify.findViewById(au.com.afg.budget.R.id.txt_next));
        Activity add = StartApp.next(modify);
        // The category comes first, then its sub-category; the screen must show the sub-category's
        // "You spent $" line before the amount is typed.
        tap(add, "Groceries");
        tap(add, "Supermarkets");
        StartApp.shownOnceIdle(add, "You spent $");
        ((TextView) add.findViewById(au.com.afg.budget.R.id.et_amount)).setText("250");
        StartApp.touch(add.findViewById(au.com.afg.budget.R.id.txt_next));
        // Saving finishes the add screen; waiting for that keeps the reopened list from being read
        // before the save is done.
        StartApp.idleUntil(add::isFinishing);

        // Re-selects the Insights tab and reopens the modify screen, so the list is read again
        // after the save.
        StartApp.touch(insights(dashboard).findViewById(au.com.afg.budget.R.id.txt_modify_budgets));
        shown = StartApp.shownOnceIdle(StartApp.next(dashboard), "Supermarkets");
        // The 250 typed shows as $250 in the row, with no cents.
        assertTrue(shown, shown.contains("Groceries|Supermarkets|$250"));
    }

    /** A budget of the backend's list opens with its category, sub-category and amount; the amount saved is listed. */
    @Test
    public void listedBudgetIsEdited() throws InterruptedException {
        DashboardActivity dashboard = StartApp.dashboard();
        StartApp.touch(insights(dashboard).findViewById(au.com.afg.budget.R.id.txt_modify_budgets));
        Activity modify = StartApp.next(dashboard);
        tap(modify, "Bills");
        Activity edit = StartApp.next(modify);
        String shown = StartApp.shownOnceIdle(edit, "Utilities");
        // The edit screen shows the amount with cents ($400.00), where the list shows $400.
        assertTrue(shown, shown.contains("Update your budget for Utilities||$400.00|"));

        ((TextView) edit.findViewById(au.com.afg.budget.R.id.et_amount)).setText("450");
        StartApp.touch(edit.findViewById(au.com.afg.budget.R.id.txt_next));
        StartApp.idleUntil(edit::isFinishing);
        StartApp.touch(insights(dashboard).findViewById(au.com.afg.budget.R.id.txt_modify_budgets));
        // Waits for "$450" rather than a name, since the row's names would also match a list still
        // showing $400.
        shown = StartApp.shownOnceIdle(StartApp.next(dashboard), "$450");
        assertTrue(shown, shown.contains("Bills|Utilities|$450"));
    }

    /** The budgets that the Insights tab loads read the user's accounts even when it opens before any account list is cached. */
    @Test
    public void budgetsLoadBeforeAccountsAreCached() throws InterruptedException {
        StartApp.logIn();
        AppComponent app = ((MBankingApplication) RuntimeEnvironment.getApplication()).getAppComponent();
        app.getCache().clear();
        // Emptying the cache first means no account list is cached when the summary is requested;
        // the backend's data gives 3 budgets.
        assertEquals(3, app.getBudgetRepository().getBudgetSummary().blockingGet().getBudgets().size());
    }
}
