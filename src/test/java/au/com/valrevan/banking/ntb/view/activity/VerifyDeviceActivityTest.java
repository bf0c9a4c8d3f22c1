/*
 * Robolectric test that shows the device check for a mobile number, fills its six code boxes,
 * confirms, and expects an OK result whose "verify_result" extra is true. The idle helper
 * alternates real sleeps with advancing the main looper's clock, so background work and posted
 * main-thread tasks can both run.
 */
package au.com.valrevan.banking.ntb.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import au.com.afg.R;
import au.com.valrevan.StartApp;

/** On the screen that the personal details step opens for the applicant's mobile, the SMS code sent to it, typed in and confirmed, verifies the device. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class VerifyDeviceActivityTest {

    @Test
    public void confirmedCodeVerifiesTheMobile() throws InterruptedException {
        VerifyDeviceActivity verify = StartApp.show(
                VerifyDeviceActivity.Companion.newIntent(RuntimeEnvironment.getApplication(), "0412345678"));
        // About 2 s of real time and 20 s of looper time let the screen's start-up work settle
        // before typing.
        idle(20);
        int[] boxes = {R.id.edt_1, R.id.edt_2, R.id.edt_3, R.id.edt_4, R.id.edt_5, R.id.edt_6};
        // Box i gets digit i + 1, so the code typed is 123456.
        for (int i = 0; i < boxes.length; i++) {
            ((TextView) verify.findViewById(boxes[i])).setText(String.valueOf(i + 1));
        }
        StartApp.touch(verify.findViewById(R.id.txt_action_confirm));
        // Polls at most 30 rounds, stopping as soon as the screen starts finishing.
        for (int i = 0; i < 30 && !verify.isFinishing(); i++) idle(1);

        assertTrue(verify.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(verify).getResultCode());
        assertTrue(shadowOf(verify).getResultIntent().getBooleanExtra("verify_result", false));
    }

    private static void idle(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }
}
