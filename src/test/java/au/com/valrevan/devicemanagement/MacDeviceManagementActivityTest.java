package au.com.valrevan.devicemanagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.time.Duration;
import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import au.com.afg.R;
import au.com.valrevan.StartApp;
import au.com.valrevan.banking.settings.view.activity.SettingsActivity;
import au.com.valrevan.banking.settings.view.activity.SettingsActivityTest;

/** With browser registration off, settings lists the user's devices, and unlinking one asks to confirm and raises its MFA challenge. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class MacDeviceManagementActivityTest {

    /**
     * The bank's remote config turns browser registration off (settings then offers device management instead of
     * the security settings). The host's remote-config stand-in has no server, so its value is set in place.
     */
    @SuppressWarnings("unchecked")
    public static void browserRegistrationOff() {
        try {
            Field values = FirebaseRemoteConfig.class.getDeclaredField("defaults");
            values.setAccessible(true);
            ((Map<String, String>) values.get(FirebaseRemoteConfig.getInstance())).put("browser_registration", "false");
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Turns browser registration off, opens device management from settings and taps the iPad's "Unlink", then the confirmation's OK; returns the device screen. */
    public static MacDeviceManagementActivity unlinkIpad() throws InterruptedException {
        SettingsActivity settings = SettingsActivityTest.openSettings(MacDeviceManagementActivityTest::browserRegistrationOff);
        StartApp.touch(StartApp.waitFor(settings, "Device management"));
        MacDeviceManagementActivity devices = StartApp.next(settings);
        StartApp.shownOnceIdle(devices, "iPad");
        View ipad = StartApp.find(devices.findViewById(R.id.list), "iPad");
        StartApp.touch(((View) ipad.getParent().getParent()).findViewById(R.id.txtUnlink));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Deactivate", ((android.widget.TextView) confirm.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        StartApp.touch(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        return devices;
    }

    @Test
    public void unlinkRaisesDeregisterChallenge() throws InterruptedException {
        MacDeviceManagementActivity devices = unlinkIpad();

        Intent challenge = StartApp.nextStarted(devices);
        assertEquals("DEVICE_DEREGISTER", challenge.getStringExtra("mfaAction"));
        assertEquals("MFA-DEV-0002", challenge.getStringExtra("activityId"));
        assertTrue(StartApp.texts(devices.findViewById(R.id.list)).contains("Jordan's Pixel 8|"));
    }
}
