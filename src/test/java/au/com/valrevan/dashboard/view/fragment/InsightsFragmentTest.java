package au.com.valrevan.dashboard.view.fragment;

import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import au.com.afg.R;
import au.com.valrevan.StartApp;
import au.com.valrevan.dashboard.view.activity.DashboardActivity;

/** J30: the dashboard's Insights tab shows the customer's net position and monthly budgets, not the dashboard's accounts. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class InsightsFragmentTest {

    @Test
    public void showsNetPositionAndBudgets() throws InterruptedException {
        DashboardActivity dashboard = StartApp.dashboard();
        ((BottomNavigationView) dashboard.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.menu_insights);
        String[] shown = {""};
        StartApp.idleUntil(() -> {
            InsightsFragment insights = (InsightsFragment) dashboard.getSupportFragmentManager().findFragmentByTag("InsightsFragment");
            if (insights == null || insights.getView() == null) return false;
            RecyclerView list = insights.binding.recyclerViewSummary;
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
            shown[0] = StartApp.texts(list);
            return shown[0].contains("budgets");
        });

        assertTrue(shown[0], shown[0].contains("Net position|$314,885.31|Assets|$996,085.31|Liabilities|-$681,200.00") && shown[0].contains("Groceries||0.00 spent|of 600.00 budget")
                && !shown[0].contains("Everyday"));
    }
}
