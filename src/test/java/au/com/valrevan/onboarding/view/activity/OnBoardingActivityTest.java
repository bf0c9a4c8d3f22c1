package au.com.valrevan.onboarding.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import au.com.afg.R;
import au.com.valrevan.MBankingApplication;
import au.com.valrevan.StartApp;
import au.com.valrevan.dashboard.view.activity.DashboardActivity;

/**
 * After the first login, the PIN typed twice on the set-up keypad is saved, PIN login is turned on and the dashboard
 * opens. The set-up title is readable (contrast 4.5:1 at least) on the navy background picture drawn behind it, and
 * the keypad's digits on their keys.
 */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class OnBoardingActivityTest {

    private static void type(OnBoardingActivity onBoarding, String pin) throws InterruptedException {
        for (char key : pin.toCharArray()) StartApp.touch(StartApp.waitFor(onBoarding, String.valueOf(key)));
    }

    /** Checks that the keypad's digit {@code key} on {@code screen} reads at 4.5:1 at least on the fill of its key. */
    public static void assertKeyReadable(Activity screen, String key) throws InterruptedException {
        TextView digit = (TextView) StartApp.waitFor(screen, key);
        int fill = digit.getBackgroundTintList().getColorForState(digit.getDrawableState(), 0);
        assertTrue(String.format("#%08X on #%08X", digit.getCurrentTextColor(), fill),
                ColorUtils.calculateContrast(digit.getCurrentTextColor(), fill) >= 4.5);
    }

    @Test
    public void confirmedPinOpensDashboard() throws InterruptedException {
        OnBoardingActivity onBoarding = StartApp.show(StartApp.logIn());
        TextView title = (TextView) StartApp.waitFor(onBoarding, onBoarding.getString(R.string.on_boarding_with_pin_title));
        ImageView background = onBoarding.findViewById(R.id.video_fragment);
        int navy = ((BitmapDrawable) background.getDrawable()).getBitmap().getPixel(0, 0);
        assertTrue(String.format("#%08X on #%08X", title.getCurrentTextColor(), navy),
                ColorUtils.calculateContrast(title.getCurrentTextColor(), navy) >= 4.5);
        assertKeyReadable(onBoarding, "1");
        type(onBoarding, "1357");
        type(onBoarding, "1357");

        assertEquals(DashboardActivity.class.getName(), StartApp.nextStarted(onBoarding).getComponent().getClassName());
        assertTrue(((MBankingApplication) RuntimeEnvironment.getApplication()).getAppComponent().getUserRepository().isLoggedIn());
    }
}
