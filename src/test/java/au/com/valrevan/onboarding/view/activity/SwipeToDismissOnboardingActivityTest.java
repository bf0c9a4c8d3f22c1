/*
 * Opens the dashboard through StartApp.dashboard(false) and lets the main looper run until the
 * swipe-to-dismiss hint has started. It then drags across the hint's row by sending down, move and
 * up events to the hint's overlay view. The test passes once the hint is finishing and the
 * encrypted repository holds TRUE under "hint_swipe_to_dismiss".
 */
package au.com.valrevan.onboarding.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import au.com.afg.R;
import au.com.valrevan.MBankingApplication;
import au.com.valrevan.StartApp;
import au.com.valrevan.dashboard.view.activity.DashboardActivity;

/** The first time the dashboard shows its items, the swipe-to-dismiss hint opens over it; swiping its row away dismisses it for good. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class SwipeToDismissOnboardingActivityTest {

    /**
     * Gives each event the same down time and event time, the current uptime, with no meta state,
     * and sends it straight to the view so the gesture goes through that view's own touch
     * handling.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void swipedRowDismissesHint() throws InterruptedException {
        DashboardActivity dashboard = StartApp.dashboard(false);
        // The paused main looper runs only tasks due within these two seconds, so delayed work on
        // the dashboard can start the hint before next() looks for it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        SwipeToDismissOnboardingActivity hint = StartApp.next(dashboard);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        View row = hint.findViewById(R.id.row);
        int[] location = new int[2];
        row.getLocationOnScreen(location);
        // The drag follows the row's vertical centre in screen coordinates. A row at top 300 with
        // height 100 gives y 350, and a width of 1080 moves the finger from x 10 to x 550.
        float y = location[1] + row.getHeight() / 2f;
        View overlay = hint.findViewById(R.id.onBoarding);
        touch(overlay, MotionEvent.ACTION_DOWN, 10, y);
        touch(overlay, MotionEvent.ACTION_MOVE, 10 + row.getWidth() / 2f, y);
        touch(overlay, MotionEvent.ACTION_UP, 10 + row.getWidth() / 2f, y);
        StartApp.idleUntil(hint::isFinishing);

        assertTrue(hint.isFinishing());
        assertEquals(Boolean.TRUE, ((MBankingApplication) RuntimeEnvironment.getApplication()).getAppComponent()
                .getEncryptedRepository().get(Boolean.class, "hint_swipe_to_dismiss"));
    }
}
