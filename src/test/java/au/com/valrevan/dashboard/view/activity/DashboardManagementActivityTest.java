package au.com.valrevan.dashboard.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import com.valrevan.service.api.preference.model.dashboard.WidgetDto;

import au.com.afg.R;
import au.com.valrevan.MBankingApplication;
import au.com.valrevan.StartApp;
import dashboard4.DashboardOrderPresenter;

/** J15: a tile dragged to a new place on the management screen, opened from the dashboard's last row, keeps that place in the saved order. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class DashboardManagementActivityTest {

    private static List<WidgetDto> savedOrder(Application app) throws InterruptedException {
        AtomicReference<List<WidgetDto>> order = new AtomicReference<>();
        ((MBankingApplication) app).getAppComponent().getDashboardOrderModel().getWidgetList(true, false)
                .firstOrError().subscribe(list -> order.set(new ArrayList<>(list.getActiveWidgetList())));
        StartApp.idleUntil(() -> order.get() != null);
        return order.get();
    }

    @Test
    public void draggedWidgetKeepsItsNewPlace() throws InterruptedException {
        DashboardActivity dashboard = StartApp.dashboard();
        StartApp.shownOnceIdle(dashboard, "Bank accounts");
        RecyclerView list = dashboard.findViewById(R.id.recyclerViewSummary);
        // The user scrolls down to the end of the list.
        for (int i = 0; i < 20 && StartApp.find(list, "hidden tiles") == null; i++) {
            list.scrollBy(0, 2000);
            StartApp.shownOnceIdle(dashboard, "hidden tiles");
        }
        String shown = StartApp.texts(list);
        assertTrue(shown, shown.contains("3 hidden tiles|"));

        View row = StartApp.find(dashboard.getWindow().getDecorView(), "hidden tiles");
        assertNotNull(row);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.findViewById(R.id.fab_settings).performClick();
        DashboardManagementActivity screen = StartApp.next(dashboard);
        List<WidgetDto> before = savedOrder(dashboard.getApplication());

        DashboardOrderPresenter presenter = (DashboardOrderPresenter) screen.mPresenter;
        presenter.onItemMoved(1, 2);
        presenter.onItemDragEnd(2);
        screen.onBackPressed();
        StartApp.idleUntil(screen::isFinishing);

        List<WidgetDto> after = savedOrder(dashboard.getApplication());
        assertNotEquals(before, after);
        assertEquals(new HashSet<>(before), new HashSet<>(after));
    }
}
