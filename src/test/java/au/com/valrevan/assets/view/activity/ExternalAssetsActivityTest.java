package au.com.valrevan.assets.view.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import au.com.afg.R;
import au.com.valrevan.StartApp;
import au.com.valrevan.dashboard.view.activity.DashboardActivity;

/** The Insights tab's net position adds the user's own assets and debts to the accounts; its button lists them. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class ExternalAssetsActivityTest {

    @Test
    public void netPositionListsExternalAssets() throws InterruptedException {
        DashboardActivity dashboard = StartApp.dashboard();
        StartApp.shownOnceIdle(dashboard, "Bank accounts");
        ((BottomNavigationView) dashboard.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.menu_insights);

        StartApp.shownOnceIdle(dashboard, "Net position");
        View insights = dashboard.findViewById(R.id.insight_fragment_container);
        String shown = StartApp.texts(insights);
        // Accounts: assets $104,085.31, debts -$662,700.00 (the two loans); outside the bank: $892,000.00 of assets, a $18,500.00 car loan.
        assertTrue(shown, shown.startsWith("Insights|") && shown.contains("Net position|$314,885.31|Assets|$996,085.31|Liabilities|-$681,200.00|"));

        View button = StartApp.find(insights, "External assets");
        assertNotNull(shown, button);
        StartApp.touch(button);
        ExternalAssetsActivity assets = StartApp.next(dashboard);
        String listed = StartApp.shownOnceIdle(assets, "Car loan");
        // The title bar reads first, with the screen's own title.
        assertTrue(listed, listed.startsWith("External assets|") && listed.contains("Family home|$850,000.00|"));
        assertTrue(listed, listed.contains("Car loan|-$18,500.00|"));
        assertTrue(listed, listed.contains("$873,500.00|"));
    }
}
