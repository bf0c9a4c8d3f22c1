package au.com.valrevan.authentication.view.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import au.com.valrevan.StartApp;
import au.com.valrevan.repository.user.model.PasswordState;
import resource.ids.R;

/** J9: a new password that meets the rules is sent to the backend and the change-password screen closes. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class ValrevanChangePasswordActivityTest {

    @Test
    public void newPasswordSavedClosesScreen() throws InterruptedException {
        StartApp.logIn();
        ValrevanChangePasswordActivity change = Robolectric.buildActivity(ValrevanChangePasswordActivity.class,
                ValrevanChangePasswordActivity.Factory.createIntent(RuntimeEnvironment.getApplication(),
                        new PasswordState("12345678", "Jordan"))).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        ((EditText) change.findViewById(R.id.edt_new_password)).setText("NewPassw0rd!9");
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        change.findViewById(R.id.txt_next).performClick();
        for (int i = 0; i < 30 && !change.isFinishing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }

        assertTrue(change.isFinishing());
    }
}
