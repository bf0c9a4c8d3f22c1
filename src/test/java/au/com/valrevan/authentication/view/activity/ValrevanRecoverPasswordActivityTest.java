/*
 * Walks a password reset from the launcher: welcome screen, MAC login, forgotten-details hub, then
 * the reset flow's MAC, mobile number and new password steps. The `step` helper fills one step and
 * presses "Next", so the three calls in order move through the whole flow. The test ends on the
 * result screen, which must show the MAC.
 */
package au.com.valrevan.authentication.view.activity;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import au.com.afg.R;
import au.com.valrevan.StartApp;

/** From the login screen's "Forgotten your details?", a password reset with MAC, mobile number and a new password ends on the result that logs in with the MAC. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class ValrevanRecoverPasswordActivityTest {

    private static void step(Activity screen, int field, String text) throws InterruptedException {
        // The next step's field appears only after the previous "Next" has been handled, so the
        // helper waits for it rather than looking it up at once.
        StartApp.idleUntil(() -> screen.findViewById(field) != null);
        EditText edit = screen.findViewById(field);
        edit.requestFocus();
        edit.setText(text);
        // What was typed reaches the step's presenter on the main thread before the tap.
        shadowOf(Looper.getMainLooper()).idle();
        // "Next" is pressed from the window's root view, so whichever step is current receives the
        // tap.
        StartApp.tap(screen.getWindow().getDecorView(), "Next");
    }

    @Test
    public void newPasswordSetEndsOnResult() throws InterruptedException {
        Activity welcome = StartApp.next(StartApp.show(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName())));
        TextView logIn = welcome.findViewById(R.id.txt_goto_login);
        ((Spanned) logIn.getText()).getSpans(0, logIn.length(), ClickableSpan.class)[0].onClick(logIn);
        Activity login = StartApp.next(welcome);
        // The control with id cruiser is the login screen's way into the forgotten-details hub.
        StartApp.touch(login.findViewById(R.id.cruiser));
        Activity hub = StartApp.next(login);
        StartApp.touch(hub.findViewById(R.id.btn_password));
        ValrevanRecoverPasswordActivity recover = StartApp.next(hub);

        step(recover, R.id.edt_mac, "12345678");
        step(recover, R.id.edt_phone_number, "0412345678");
        // The last "Next" submits the reset, and the result screen is the activity the recovery
        // screen then starts.
        step(recover, R.id.edt_new_password, "Sunny-Harbour-42!");

        ValrevanRecoverDetailsResultActivity result = StartApp.next(recover);
        // The result screen shows the MAC given in the first step, so its appearance ties the
        // result to this reset.
        assertNotNull(StartApp.waitFor(result, "12345678"));
    }
}
