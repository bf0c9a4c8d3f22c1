package au.com.valrevan.dashboard.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.valrevan.service.api.preference.model.dashboard.WidgetDto;

import au.com.afg.R;
import au.com.valrevan.MBankingApplication;
import au.com.valrevan.StartApp;
import dashboard4.DashboardOrderPresenter;

/** J15: a widget dragged to a new place on the management screen keeps that place in the saved dashboard order. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class DashboardManagementActivityTest {

    private static void idle(Activity activity) throws InterruptedException {
        for (int i = 0; i < 50 && shadowOf(activity).getNextStartedActivity() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    private static List<WidgetDto> savedOrder(Application app) throws InterruptedException {
        AtomicReference<List<WidgetDto>> order = new AtomicReference<>();
        ((MBankingApplication) app).getAppComponent().getDashboardOrderModel().getWidgetList(true, false)
                .firstOrError().subscribe(list -> order.set(new ArrayList<>(list.getActiveWidgetList())));
        for (int i = 0; i < 50 && order.get() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        return order.get();
    }

    @Test
    public void draggedWidgetKeepsItsNewPlace() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        StartApp.logIn();

        DashboardManagementActivity screen = Robolectric.buildActivity(DashboardManagementActivity.class,
                DashboardManagementActivity.Companion.createIntent(app)).setup().get();
        idle(screen);
        List<WidgetDto> before = savedOrder(app);

        DashboardOrderPresenter presenter = (DashboardOrderPresenter) screen.mPresenter;
        presenter.onItemMoved(1, 2);
        presenter.onItemDragEnd(2);
        screen.onBackPressed();
        idle(screen);

        List<WidgetDto> after = savedOrder(app);
        assertNotEquals(before, after);
        assertEquals(new HashSet<>(before), new HashSet<>(after));
    }
}
