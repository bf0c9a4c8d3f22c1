package au.com.valrevan.dashboard.view.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import au.com.afg.R;
import au.com.valrevan.StartApp;
import dashboard4.DashboardOrderPresenter;

/** J15: a tile dragged to a new place on the management screen, opened from the dashboard's last row, shows in that place on the dashboard. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class DashboardManagementActivityTest {

    @Test
    public void draggedTileShowsInItsNewPlace() throws InterruptedException {
        DashboardActivity dashboard = StartApp.dashboard();
        String before = StartApp.shownOnceIdle(dashboard, "Awaiting approval");
        RecyclerView list = dashboard.findViewById(R.id.recyclerViewSummary);
        assertTrue(before, before.indexOf("Verify my details") < before.indexOf("Awaiting approval"));
        // The user scrolls down to the end of the list.
        for (int i = 0; i < 20 && StartApp.find(list, "hidden tiles") == null; i++) {
            list.scrollBy(0, 2000);
            StartApp.shownOnceIdle(dashboard, "hidden tiles");
        }
        String shown = StartApp.texts(list);
        assertTrue(shown, shown.contains("3 hidden tiles|"));

        View row = StartApp.row(dashboard, "hidden tiles");
        row.findViewById(R.id.fab_settings).performClick();
        DashboardManagementActivity screen = StartApp.next(dashboard);
        // The dashboard goes to the background while the management screen shows.
        ReflectionHelpers.callInstanceMethod(Activity.class, dashboard, "performPause");
        String tiles = StartApp.shownOnceIdle(screen, "Hidden tiles");
        assertTrue(tiles, tiles.contains("Visible tiles|Verify your identity|Google Pay|Payments to approve|"));

        // "Verify your identity" is dragged down, past "Payments to approve", and dropped.
        DashboardOrderPresenter presenter = (DashboardOrderPresenter) screen.mPresenter;
        presenter.onItemMoved(1, 2);
        presenter.onItemMoved(2, 3);
        presenter.onItemDragEnd(3);
        screen.onBackPressed();
        StartApp.idleUntil(screen::isFinishing);
        ReflectionHelpers.callInstanceMethod(Activity.class, dashboard, "performResume",
                ClassParameter.from(boolean.class, false), ClassParameter.from(String.class, "back"));
        list.scrollToPosition(0);
        String after = StartApp.shownOnceIdle(dashboard, "Awaiting approval");
        assertTrue(after, after.indexOf("Awaiting approval") < after.indexOf("Verify my details"));
    }
}
