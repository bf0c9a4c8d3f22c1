package au.com.valrevan.dashboard.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.Menu;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.dashboard.DashboardFragment;
import au.com.afg.R;
import au.com.valrevan.StartApp;

/** J13: after log in and PIN set-up, the dashboard opens on its dashboard tab, with the four tabs of its bottom navigation. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class DashboardActivityTest {

    @Test
    public void opensOnDashboardTab() throws InterruptedException {
        DashboardActivity dashboard = StartApp.dashboard();

        Menu tabs = ((BottomNavigationView) dashboard.findViewById(R.id.bottom_navigation)).getMenu();
        assertEquals(4, tabs.size());
        assertEquals(R.id.menu_dash_board, tabs.getItem(0).getItemId());
        assertTrue(dashboard.getSupportFragmentManager().findFragmentById(R.id.dashboard_fragment_container) instanceof DashboardFragment);
    }
}
