/*
 * Opens the dashboard's Insights tab and checks what its list shows. The net position must equal
 * assets less liabilities, and the monthly budgets must appear, with no account rows from the
 * dashboard. A tapped spending category opens a trends screen for that category alone. A helper
 * selects the tab and waits until the fragment exists, has a view and its list contains the
 * expected text.
 */
package au.com.valrevan.dashboard.view.fragment;

import static org.junit.Assert.assertTrue;


import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import au.com.afg.R;
import au.com.valrevan.StartApp;
import au.com.valrevan.dashboard.view.activity.DashboardActivity;

/** The dashboard's Insights tab shows the customer's net position, spending and monthly budgets, not the dashboard's accounts. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class InsightsFragmentTest {

    /** Opens the Insights tab and lays its list out until it shows {@code expected}; returns the list. */
    private static RecyclerView insights(DashboardActivity dashboard, String expected) throws InterruptedException {
        ((BottomNavigationView) dashboard.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.menu_insights);
        // This is a one-slot holder, because the lambda below can only capture effectively final
        // locals but must hand the list back.
        RecyclerView[] list = {null};
        StartApp.idleUntil(() -> {
            InsightsFragment insights = (InsightsFragment) dashboard.getSupportFragmentManager().findFragmentByTag("InsightsFragment");
            // Selecting the tab adds the fragment later, so the check keeps failing until the
            // fragment can be found by its tag and its view exists.
            if (insights == null || insights.getView() == null) return false;
            // The list is read again on each pass, so the one returned belongs to the fragment's
            // current view.
            list[0] = insights.binding.recyclerViewSummary;
            return StartApp.find(list[0], expected) != null;
        });
        return list[0];
    }

    @Test
    public void showsNetPositionAndBudgets() throws InterruptedException {
        RecyclerView list = insights(StartApp.dashboard(), "Net position");
        String shown = StartApp.texts(list);
        // The figures must balance: $996,085.31 in assets less $681,200.00 in liabilities is
        // $314,885.31. If "Everyday" is absent, the list holds no dashboard account rows.
        assertTrue(shown, shown.contains("Net position|$314,885.31|Assets|$996,085.31|Liabilities|-$681,200.00") && !shown.contains("Everyday"));

        // The result of this lookup is not used; the list text is read again after it for the
        // budget assertion.
        StartApp.find(list, "of 600.00 budget");
        shown = StartApp.texts(list);
        assertTrue(shown, shown.contains("Groceries|Supermarkets|229.76 spent|of 600.00 budget") && !shown.contains("Everyday"));
    }

    /** Tapping a category of the last 30 days' spending opens that category's spending trends, which name its own top merchant. */
    @Test
    public void categoryOpensItsSpendingTrends() throws InterruptedException {
        DashboardActivity dashboard = StartApp.dashboard();
        RecyclerView list = insights(dashboard, "spent in the last 30 days");
        StartApp.find(list, "Food and drink");
        String chart = StartApp.texts(list);
        // The total is $1,799.66, and Travel makes up $1,089.00 of it.
        assertTrue(chart, chart.contains("$1,799.66 spent in the last 30 days|Travel|Groceries|Bills|Transfers|Shopping|Food and drink|"));
        // Going by the assertions that follow, `pie_chart1` opens the Travel trends and
        // `pie_chart2` opens the Groceries trends, each on a new screen.
        StartApp.touch(list.findViewById(R.id.pie_chart1));

        String shown = StartApp.shownOnceIdle(StartApp.next(dashboard), "Skyline Airways");
        // Travel's own total matches its single top merchant, and the absence of the other
        // category's merchant shows the screen is filtered.
        assertTrue(shown, shown.contains("Travel spending|$1,089.00 spent in the last 30 days|") && shown.contains("Skyline Airways|$1,089.00") && !shown.contains("Fresh Market"));

        // The Insights list is still the dashboard's list, so the second chart is tapped there
        // after the first trends screen has opened.
        StartApp.touch(list.findViewById(R.id.pie_chart2));
        shown = StartApp.shownOnceIdle(StartApp.next(dashboard), "Fresh Market");
        assertTrue(shown, shown.contains("Groceries spending|$229.76 spent in the last 30 days|") && shown.contains("Fresh Market|$229.76") && !shown.contains("Skyline"));
    }
}
