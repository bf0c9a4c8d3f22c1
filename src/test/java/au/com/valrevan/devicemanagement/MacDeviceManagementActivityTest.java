package au.com.valrevan.devicemanagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import au.com.afg.R;
import au.com.valrevan.StartApp;

/** J72: the user's authenticator devices are listed, and unlinking one asks to confirm the deactivation. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class MacDeviceManagementActivityTest {

    private static List<String> names(View view, List<String> into) {
        if (view.getId() == R.id.txtDeviceName) into.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) names(((ViewGroup) view).getChildAt(i), into);
        }
        return into;
    }

    @Test
    public void devicesListedAndUnlinkConfirmed() throws InterruptedException {
        StartApp.logIn();
        MacDeviceManagementActivity devices = Robolectric.buildActivity(MacDeviceManagementActivity.class).setup().get();
        for (int i = 0; i < 30 && devices.findViewById(R.id.txtUnlink) == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertEquals(List.of("Jordan's Pixel 8", "iPad"), names(devices.findViewById(R.id.list), new ArrayList<>()));

        devices.findViewById(R.id.txtUnlink).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        assertEquals("Deactivate", ((TextView) confirm.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
    }
}
