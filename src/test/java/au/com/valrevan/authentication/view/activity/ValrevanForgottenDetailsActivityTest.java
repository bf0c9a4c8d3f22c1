package au.com.valrevan.authentication.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import au.com.valrevan.StartApp;
import resource.ids.R;

/** J4: on the forgotten-details hub, "Forgot your MAC?" opens MAC recovery and "Forgot your password?" opens password reset. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class ValrevanForgottenDetailsActivityTest {

    @Test
    public void buttonsOpenRecoveryFlows() throws InterruptedException {
        ValrevanForgottenDetailsActivity hub = Robolectric.buildActivity(ValrevanForgottenDetailsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        hub.findViewById(R.id.btn_mac).performClick();
        assertEquals(ValrevanRecoverMacActivity.class.getName(), StartApp.nextStarted(hub).getComponent().getClassName());

        hub.findViewById(R.id.btn_password).performClick();
        assertEquals(ValrevanRecoverPasswordActivity.class.getName(), StartApp.nextStarted(hub).getComponent().getClassName());
    }
}
