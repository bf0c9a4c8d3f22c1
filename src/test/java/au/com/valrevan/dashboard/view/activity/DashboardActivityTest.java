package au.com.valrevan.dashboard.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Menu;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.dashboard.DashboardFragment;
import au.com.afg.R;
import au.com.valrevan.StartApp;

/** J13: the dashboard opens on its dashboard tab, with the four tabs of its bottom navigation. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class DashboardActivityTest {

    @Test
    public void opensOnDashboardTab() {
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class,
                DashboardActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), false)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        Menu tabs = ((BottomNavigationView) dashboard.findViewById(R.id.bottom_navigation)).getMenu();
        assertEquals(4, tabs.size());
        assertEquals(R.id.menu_dash_board, tabs.getItem(0).getItemId());
        assertTrue(dashboard.getSupportFragmentManager().findFragmentById(R.id.dashboard_fragment_container) instanceof DashboardFragment);
    }
}
