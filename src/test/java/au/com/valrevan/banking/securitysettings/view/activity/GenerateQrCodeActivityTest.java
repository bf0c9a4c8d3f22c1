package au.com.valrevan.banking.securitysettings.view.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import au.com.valrevan.StartApp;

/** J12: the QR login screen fetches an auth code from the backend and shows it as a QR code. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class GenerateQrCodeActivityTest {

    @Test
    public void showsQrCodeOfAuthCode() throws InterruptedException {
        StartApp.logIn();
        GenerateQrCodeActivity qr = Robolectric.buildActivity(GenerateQrCodeActivity.class).setup().get();
        ImageView image = null;
        for (int i = 0; i < 30 && (image == null || image.getDrawable() == null); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            image = qr.findViewById(au.com.afg.R.id.generate_Qr_code_image_view);
        }

        assertTrue(image.getDrawable() instanceof BitmapDrawable);
    }
}
