/*
 * Builds result screens straight from the activity's companion intent factories, one for a
 * successful password reset and one for a failure. It then checks what each screen's single button
 * does.
 */
package au.com.valrevan.authentication.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.auth.flow.FailedPayload;
import app.auth.flow.SuccessPasswordResetPayload;
import auth.errors.ErrorMessage;
import au.com.valrevan.StartApp;
import au.com.valrevan.launch.view.activity.SplashActivity;
import resource.ids.R;

/** The password-reset result shows its message and its button logs in with the recovered MAC. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class ValrevanRecoverDetailsResultActivityTest {

    @Test
    public void loginButtonOpensLoginWithMac() throws InterruptedException {
        // The payload holds a title, the message, the MAC "12345678" and a password; the message
        // and the MAC are what the assertions below read back.
        Intent intent = ValrevanRecoverDetailsResultActivity.Companion.createRecoverSuccessPasswordIntent(RuntimeEnvironment.getApplication(),
                new SuccessPasswordResetPayload("Password reset", "You may now login", "12345678", "secret", true, false));
        ValrevanRecoverDetailsResultActivity result = StartApp.show(intent);

        assertEquals("You may now login", ((TextView) result.findViewById(R.id.txtMessage)).getText().toString());
        TextView login = result.findViewById(R.id.btn1);
        // The button's label includes the recovered MAC, so the user can see which MAC the button
        // will use to log in.
        assertTrue(login.getText().toString().contains("12345678"));
        StartApp.touch(login);

        Intent next = StartApp.nextStarted(result);
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        // The MAC travels to the splash screen under the "EXTRA_MAC" extra. That is how the next
        // login starts with it filled in.
        assertEquals("12345678", next.getStringExtra("EXTRA_MAC"));
    }

    @Test
    public void invalidTokenButtonGoesBack() {
        // A failure caused by an invalid token gives a result whose button finishes the screen
        // instead of starting another one.
        Intent intent = ValrevanRecoverDetailsResultActivity.Companion.createRecoverFailedIntent(RuntimeEnvironment.getApplication(),
                new FailedPayload(ErrorMessage.INVALID_TOKEN));
        ValrevanRecoverDetailsResultActivity result = StartApp.show(intent);

        StartApp.touch(result.findViewById(R.id.btn1));
        assertTrue(result.isFinishing());
    }
}
