package au.com.valrevan.authentication.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import androidx.core.graphics.ColorUtils;

import com.google.android.material.button.MaterialButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import au.com.valrevan.StartApp;
import resource.ids.R;

/** The login screen's "Forgotten your details?" opens the hub, whose "Forgot your MAC?" opens MAC recovery and "Forgot your password?" password reset. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class ValrevanForgottenDetailsActivityTest {

    @Test
    public void buttonsOpenRecoveryFlows() throws InterruptedException {
        ValrevanLoginWithMacActivity login = StartApp.show(new Intent(RuntimeEnvironment.getApplication(), ValrevanLoginWithMacActivity.class));
        StartApp.touch(login.findViewById(au.com.afg.R.id.cruiser));
        ValrevanForgottenDetailsActivity hub = StartApp.next(login);
        // The buttons' fill stands out from the navy picture behind them, and their words read on it at 4.5:1.
        int navy = ((BitmapDrawable) ((ImageView) hub.findViewById(au.com.afg.R.id.video_fragment)).getDrawable()).getBitmap().getPixel(0, 0);
        MaterialButton password = hub.findViewById(R.id.btn_password);
        int fill = password.getBackgroundTintList().getDefaultColor();
        assertTrue(String.format("#%08X on #%08X", fill, navy), ColorUtils.calculateContrast(fill, navy) >= 3
                && ColorUtils.calculateContrast(password.getCurrentTextColor(), fill) >= 4.5);

        StartApp.touch(hub.findViewById(R.id.btn_mac));
        assertEquals(ValrevanRecoverMacActivity.class.getName(), StartApp.nextStarted(hub).getComponent().getClassName());

        StartApp.touch(hub.findViewById(R.id.btn_password));
        assertEquals(ValrevanRecoverPasswordActivity.class.getName(), StartApp.nextStarted(hub).getComponent().getClassName());
    }
}
