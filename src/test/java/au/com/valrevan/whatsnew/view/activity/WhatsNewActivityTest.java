package au.com.valrevan.whatsnew.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import au.com.afg.whatsnew.R;
import au.com.valrevan.StartApp;
import au.com.valrevan.dashboard.view.activity.DashboardActivity;

/** The menu's "What's new" shows its page's title and message, its dismiss button closes the screen, and the seen page shows again from the menu. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class WhatsNewActivityTest {

    /** Taps the menu's "What's new" row; returns the screen that it opens, once its pages show. */
    private static WhatsNewActivity openFromMenu(DashboardActivity dashboard) throws InterruptedException {
        View row = StartApp.waitFor(dashboard, dashboard.getString(au.com.afg.R.string.drawer_title_whats_new));
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        StartApp.touch(row);
        WhatsNewActivity whatsNew = StartApp.next(dashboard);
        ViewGroup dismiss = whatsNew.findViewById(R.id.view_swap_dismiss);
        StartApp.idleUntil(() -> dismiss.getChildCount() > 0);
        return whatsNew;
    }

    @Test
    public void pageShownAndDismissed() throws InterruptedException {
        DashboardActivity dashboard = StartApp.dashboard();
        ((BottomNavigationView) dashboard.findViewById(au.com.afg.R.id.bottom_navigation)).setSelectedItemId(au.com.afg.R.id.menu_hamburger);
        WhatsNewActivity whatsNew = openFromMenu(dashboard);

        String title = whatsNew.getString(au.com.afg.R.string.whats_new_acc_migration_title);
        String shown = StartApp.shownOnceIdle(whatsNew, title);
        assertTrue(shown, shown.contains(title + "|") && shown.contains(whatsNew.getString(au.com.afg.R.string.whats_new_acc_migration_message) + "|"));
        View dismiss = ((ViewGroup) whatsNew.findViewById(R.id.view_swap_dismiss)).getChildAt(0);
        assertTrue(StartApp.seen(dismiss));
        StartApp.touch(dismiss);
        assertTrue(whatsNew.isFinishing());

        // The page is now seen; the menu asks for every page, so opening it again shows the page, not an empty screen.
        ViewGroup again = openFromMenu(dashboard).findViewById(R.id.view_swap_title);
        assertEquals(whatsNew.getString(au.com.afg.R.string.whats_new_acc_migration_title),
                ((TextView) again.getChildAt(0)).getText().toString());
    }
}
