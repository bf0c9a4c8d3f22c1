/*
 * Drives the location services setting end to end under Robolectric. It opens the settings hub
 * through SettingsActivityTest.openSettings, taps the "Location services" row and flips the
 * switch. It then checks the consent stored in the app component, answers two dialogs in turn, and
 * checks the intent started for the system's app details screen. The dialog helper must be called
 * once per dialog, in the order the dialogs appear.
 */
package au.com.valrevan.banking.settings.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.di6.AppComponentProvider;
import au.com.afg.R;
import au.com.valrevan.StartApp;

/**
 * Switching location services on in settings saves the user's consent and, with the permission not yet
 * given, explains why and leads to the app's system settings.
 */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class LocationServicesSettingsActivityTest {

    /**
     * Idles the main looper so any pending dialog gets built, then takes the most recent dialog.
     * It reads that dialog's message before pressing the positive button, so the text returned
     * belongs to the dialog that was answered.
     */
    private static String confirm() {
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        String message = StartApp.texts(dialog.findViewById(android.R.id.message));
        StartApp.touch(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        return message;
    }

    @Test
    public void switchOnSavesConsentAndOpensAppSettings() throws InterruptedException {
        SettingsActivity settings = SettingsActivityTest.openSettings(() -> { });
        StartApp.touch(StartApp.waitFor(settings, "Location services"));
        LocationServicesSettingsActivity location = StartApp.next(settings);

        StartApp.touch(location.findViewById(R.id.switch_location_services));

        // Consent is checked right after the switch tap, before either dialog is answered.
        assertTrue(((AppComponentProvider) RuntimeEnvironment.getApplication()).getAppComponent().getLocationConsent().isConsentGiven());
        // The order of these calls matters: answering the first dialog is expected to bring up the
        // second, and answering the second is expected to start the app settings intent read
        // below.
        assertTrue(confirm().contains("Allow all the time"));
        assertTrue(confirm().contains("Turn it on in the app's settings"));
        Intent appSettings = StartApp.nextStarted(location);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, appSettings.getAction());
    }
}
