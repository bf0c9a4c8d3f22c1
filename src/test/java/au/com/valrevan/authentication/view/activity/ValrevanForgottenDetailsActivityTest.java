package au.com.valrevan.authentication.view.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import au.com.valrevan.StartApp;
import resource.ids.R;

/** J4: the login screen's "Forgotten your details?" opens the hub, whose "Forgot your MAC?" opens MAC recovery and "Forgot your password?" password reset. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class ValrevanForgottenDetailsActivityTest {

    @Test
    public void buttonsOpenRecoveryFlows() throws InterruptedException {
        ValrevanLoginWithMacActivity login = StartApp.show(new Intent(RuntimeEnvironment.getApplication(), ValrevanLoginWithMacActivity.class));
        StartApp.touch(login.findViewById(au.com.afg.R.id.cruiser));
        ValrevanForgottenDetailsActivity hub = StartApp.next(login);

        StartApp.touch(hub.findViewById(R.id.btn_mac));
        assertEquals(ValrevanRecoverMacActivity.class.getName(), StartApp.nextStarted(hub).getComponent().getClassName());

        StartApp.touch(hub.findViewById(R.id.btn_password));
        assertEquals(ValrevanRecoverPasswordActivity.class.getName(), StartApp.nextStarted(hub).getComponent().getClassName());
    }
}
