package au.com.valrevan.useraccount;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import au.com.valrevan.StartApp;

/** J11: the saved logins list shows the MAC that logged in on this device. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class MacManageAccountsActivityTest {

    @Test
    public void listsLoggedInMac() throws InterruptedException {
        StartApp.logIn();
        MacManageAccountsActivity accounts = Robolectric.buildActivity(MacManageAccountsActivity.class).setup().get();
        TextView mac = null;
        for (int i = 0; i < 30 && mac == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            mac = accounts.findViewById(au.com.afg.R.id.txtMac);
        }

        assertEquals("12345678", mac.getText().toString());
    }
}
