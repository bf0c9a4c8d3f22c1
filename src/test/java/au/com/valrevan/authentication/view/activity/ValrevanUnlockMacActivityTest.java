/*
 * Starts from the locked-MAC screen built by its factory and moves into the unlock flow. It checks
 * that the MAC is already filled in, then completes the mobile-number and six-digit SMS-code
 * steps. The test ends on a result screen that carries the unlock-success extra and shows the MAC.
 */
package au.com.valrevan.authentication.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import au.com.afg.R;
import au.com.valrevan.StartApp;
import au.com.valrevan.authentication.view.SmsCodeView;

/** The locked-MAC screen's unlock starts with its MAC filled in; the mobile number gets an SMS code, and the code unlocks the MAC. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class ValrevanUnlockMacActivityTest {

    @Test
    public void smsCodeUnlocksMac() throws InterruptedException {
        // The locked screen is created with the MAC "12345678", and the unlock screen is expected
        // to inherit that value.
        ValrevanLockedMacActivity locked = StartApp.show(
                ValrevanLockedMacActivity.Factory.createIntent(RuntimeEnvironment.getApplication(), true, "12345678"));
        StartApp.touch(locked.findViewById(R.id.btn_unlock_mac));
        ValrevanUnlockMacActivity unlock = StartApp.next(locked);
        assertEquals("12345678", ((EditText) unlock.findViewById(R.id.edt_mac)).getText().toString());

        // The first "Next" accepts the prefilled MAC without editing it; the phone field appears
        // only after that.
        StartApp.tap(unlock.getWindow().getDecorView(), "Next");
        StartApp.idleUntil(() -> unlock.findViewById(R.id.edt_phone_number) != null);
        ((EditText) unlock.findViewById(R.id.edt_phone_number)).setText("0412345678");
        // Running the main looper lets the typed number be handled before "Next" is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        StartApp.tap(unlock.getWindow().getDecorView(), "Next");
        StartApp.idleUntil(() -> unlock.findViewById(R.id.sms_code) != null);
        SmsCodeView code = unlock.findViewById(R.id.sms_code);
        // Each of the code view's six boxes holds one digit, so filling them with i + 1 enters the
        // code "123456".
        EditText[] digits = {code.getEdt1(), code.getEdt2(), code.getEdt3(), code.getEdt4(), code.getEdt5(), code.getEdt6()};
        for (int i = 0; i < digits.length; i++) digits[i].setText(String.valueOf(i + 1));
        shadowOf(Looper.getMainLooper()).idle();
        StartApp.tap(unlock.getWindow().getDecorView(), "Next");

        ValrevanRecoverDetailsResultActivity result = StartApp.next(unlock);
        // The "dataUnlockSuccessMac" extra marks this result as a MAC unlock, not a recovery.
        assertNotNull(result.getIntent().getSerializableExtra("dataUnlockSuccessMac"));
        assertNotNull(StartApp.waitFor(result, "12345678"));
    }
}
