package au.com.valrevan.dashboard.view.activity;

import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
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

/** A tile dragged to a new place on the management screen, opened from the dashboard's last row, shows in that place on the dashboard. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class DashboardManagementActivityTest {

    /** The budgets tile's title, for the current month. */
    private static final String BUDGETS = new java.text.SimpleDateFormat("MMMM", java.util.Locale.getDefault()).format(new java.util.Date()) + " budgets";

    /** Opens the management screen from the dashboard's last row ("N hidden tiles"), drags each tile from one place to another, drops it and goes back. */
    private static String drag(String hidden, DashboardActivity dashboard, int... moves) throws InterruptedException {
        RecyclerView list = dashboard.findViewById(R.id.recyclerViewSummary);
        for (int i = 0; i < 20 && StartApp.find(list, "hidden tiles") == null; i++) {
            list.scrollBy(0, 2000);
            StartApp.shownOnceIdle(dashboard, "hidden tiles");
        }
        assertTrue(StartApp.texts(list), StartApp.texts(list).contains(hidden + " hidden tiles|"));
        StartApp.touch(StartApp.row(dashboard, "hidden tiles").findViewById(R.id.fab_settings));
        DashboardManagementActivity screen = StartApp.next(dashboard);
        // The dashboard goes to the background while the management screen shows.
        ReflectionHelpers.callInstanceMethod(Activity.class, dashboard, "performPause");
        StartApp.shownOnceIdle(screen, "Hidden tiles");
        DashboardOrderPresenter presenter = (DashboardOrderPresenter) screen.mPresenter;
        for (int m = 0; m < moves.length; m += 2) {
            for (int at = moves[m]; at > moves[m + 1]; at--) presenter.onItemMoved(at, at - 1);
            presenter.onItemDragEnd(moves[m + 1]);
        }
        screen.onBackPressed();
        StartApp.idleUntil(screen::isFinishing);
        ReflectionHelpers.callInstanceMethod(Activity.class, dashboard, "performResume",
                ClassParameter.from(boolean.class, false), ClassParameter.from(String.class, "back"));
        // The budgets come from the mock a while after the other tiles, as a user waits for them.
        StartApp.waitFor(dashboard, BUDGETS);
        list.scrollToPosition(0);
        StringBuilder shown = new StringBuilder(StartApp.shownOnceIdle(dashboard, "Bank accounts"));
        // The tiles are read a half window at a time, as the user scrolls down to the last row.
        for (int i = 0; i < 40 && !shown.toString().contains("hidden tiles"); i++) {
            list.scrollBy(0, list.getHeight() / 2);
            shadowOf(Looper.getMainLooper()).idle();
            shown.append(StartApp.texts(list));
        }
        return shown.toString();
    }

    @Test
    public void draggedTileShowsInItsNewPlace() throws InterruptedException {
        DashboardActivity dashboard = StartApp.dashboard();
        StartApp.shownOnceIdle(dashboard, "Bank accounts");
        // "Budgets" and then "Net wealth" are dragged up from the hidden tiles into the visible ones.
        String shown = drag("5", dashboard, 4, 1, 5, 2);
        assertTrue(shown, -1 < shown.indexOf(BUDGETS) && shown.indexOf(BUDGETS) < shown.indexOf("Net position"));
        // "Net wealth" is dragged up past "Budgets".
        shown = drag("3", dashboard, 2, 1);
        assertTrue(shown, -1 < shown.indexOf("Net position") && shown.indexOf("Net position") < shown.indexOf(BUDGETS));
    }
}
