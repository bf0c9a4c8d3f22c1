package au.com.valrevan.banking.securitysettings.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import au.com.afg.securitysettings.R;
import au.com.valrevan.StartApp;
import au.com.valrevan.widget.OneUISeekBar;

/**
 * Security settings' recommended Security level opens on the mock's Standard level, with the three levels named;
 * Ultimate, dragged to at the bar's end, enables Save, and once the backend takes it, it is the saved level, also when
 * the screen is opened again.
 */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class SecurityStepUpActivityTest {

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    @Test
    public void savedLevelIsKept() throws InterruptedException {
        SecuritySettingsActivity settings = SecuritySettingsActivityTest.openSecuritySettings();
        SecuritySettingsActivityTest.tap(settings, "Recommended for you");
        Activity recommended = StartApp.next(settings);
        SecuritySettingsActivityTest.tap(recommended, "Security level");
        SecurityStepUpActivity stepUp = StartApp.next(recommended);
        idle();
        OneUISeekBar bar = stepUp.findViewById(R.id.seek_bar);
        View save = stepUp.findViewById(R.id.btn_save);
        assertEquals(0, bar.getCurrentSeekPoint());
        assertFalse(save.isEnabled());

        assertTrue(StartApp.shownOnceIdle(stepUp, "Ultimate").contains("Standard|Enhanced|Ultimate"));

        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            float x = action == MotionEvent.ACTION_DOWN ? 0 : bar.getWidth();
            bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, bar.getHeight() / 2f, 0));
        }
        idle();
        assertTrue(save.isEnabled());
        StartApp.touch(save);
        idle();

        assertEquals(2, bar.getCurrentSeekPoint());
        assertFalse(save.isEnabled());

        // Closed and opened again, the screen shows the level the backend now holds.
        stepUp.onBackPressed();
        assertTrue(stepUp.isFinishing());
        SecuritySettingsActivityTest.tap(recommended, "Security level");
        SecurityStepUpActivity again = StartApp.next(recommended);
        OneUISeekBar againBar = again.findViewById(R.id.seek_bar);
        StartApp.idleUntil(() -> againBar.getCurrentSeekPoint() == 2);
        assertEquals(2, againBar.getCurrentSeekPoint());
    }
}
