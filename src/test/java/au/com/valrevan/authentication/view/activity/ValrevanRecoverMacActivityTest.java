/*
 * Walks MAC recovery from the login screen through the forgotten-details hub. It fills in the
 * last-name, date-of-birth and email steps, pressing "Next" after each, then checks that a
 * MAC-recovery result screen is started.
 */
package au.com.valrevan.authentication.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import au.com.valrevan.StartApp;
import resource.ids.R;

/** Name, date of birth and email sent to the backend recover the MAC, and the "MAC sent" result opens. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class ValrevanRecoverMacActivityTest {

    private static void enter(ValrevanRecoverMacActivity screen, int id, String text) throws InterruptedException {
        // Each step's fields exist only once the step before it has moved on, so the helper waits
        // for the field to appear before using it.
        StartApp.idleUntil(() -> screen.findViewById(id) != null);
        EditText field = screen.findViewById(id);
        // Focus moves to the field before the text is set, as it would when a user types into it.
        field.requestFocus();
        field.setText(text);
        // What was typed reaches the step's presenter on the main thread before the next tap.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void detailsSentOpenMacSentResult() throws InterruptedException {
        ValrevanLoginWithMacActivity login = StartApp.show(new Intent(RuntimeEnvironment.getApplication(), ValrevanLoginWithMacActivity.class));
        StartApp.touch(login.findViewById(au.com.afg.R.id.cruiser));
        ValrevanForgottenDetailsActivity hub = StartApp.next(login);
        StartApp.touch(hub.findViewById(R.id.btn_mac));
        ValrevanRecoverMacActivity recover = StartApp.next(hub);

        enter(recover, R.id.edt_last_name, "Smith");
        StartApp.tap(recover.getWindow().getDecorView(), "Next");
        // Day, month and year are three separate fields on one step, so "Next" is pressed only
        // after all three are filled.
        enter(recover, R.id.edt_dob_day, "05");
        enter(recover, R.id.edt_dob_month, "03");
        enter(recover, R.id.edt_dob_year, "1990");
        StartApp.tap(recover.getWindow().getDecorView(), "Next");
        enter(recover, R.id.edt_email, "jordan@example.com");
        StartApp.tap(recover.getWindow().getDecorView(), "Next");

        Intent next = StartApp.nextStarted(recover);
        assertEquals(ValrevanRecoverDetailsResultActivity.class.getName(), next.getComponent().getClassName());
        // The "dataRecoverSuccessMac" extra marks this as the MAC-recovery result, as opposed to
        // the password-reset one.
        assertNotNull(next.getSerializableExtra("dataRecoverSuccessMac"));
    }
}
