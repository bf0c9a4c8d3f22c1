/*
 * Reaches the data-sharing consent details through security settings' Other options and its
 * connected third-party apps row, reusing SecuritySettingsActivityTest's openSecuritySettings and
 * tap helpers. openConsent picks a consent tab and provider and returns the details screen once
 * its accounts show. The tests then check whether Stop sharing is offered, and where it is, that
 * confirming it shows a toast and starts the landing again.
 */
package au.com.valrevan.banking.securitysettings.cdr.landing.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import au.com.afg.securitysettings.R;
import au.com.valrevan.StartApp;
import au.com.valrevan.banking.securitysettings.cdr.details.view.activity.TalviVexDetailsActivity;
import au.com.valrevan.banking.securitysettings.view.activity.SecuritySettingsActivityTest;

/** The backend's data-sharing consents, reached from security settings' connected third-party apps. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class CdrLandingActivityTest {

    /**
     * Tab 0 holds the active consents and tab 1 the closed ones, as the two tests use them.
     */
    private static TalviVexDetailsActivity openConsent(int tab, String provider) throws InterruptedException {
        Activity settings = SecuritySettingsActivityTest.openSecuritySettings();
        SecuritySettingsActivityTest.tap(settings, "Other options");
        Activity options = StartApp.next(settings);
        SecuritySettingsActivityTest.tap(options, "Connected third-party apps");
        CdrLandingActivity landing = StartApp.next(options);
        // Waits for the first tab's list to load before switching tabs, so the tab's list is
        // already filled when it is selected.
        StartApp.shownOnceIdle(landing, "Budget Buddy");
        ((TabLayout) landing.findViewById(R.id.tabCdrConsents)).getTabAt(tab).select();
        SecuritySettingsActivityTest.tap(landing, provider);
        TalviVexDetailsActivity details = StartApp.next(landing);
        // An account name on the details screen shows that the consent has loaded.
        StartApp.shownOnceIdle(details, "Everyday");
        return details;
    }

    /** An active consent offers Stop sharing, and confirming it revokes the consent at the backend. */
    @Test
    public void stopSharingActiveConsent() throws InterruptedException {
        TalviVexDetailsActivity details = openConsent(0, "Budget Buddy");
        View stop = details.findViewById(R.id.btnTalviVexStopSharing);
        assertEquals(View.VISIBLE, stop.getVisibility());

        StartApp.touch(stop);
        // Stop sharing opens a separate confirm screen, not a dialog.
        Activity confirm = StartApp.next(details);
        StartApp.shownOnceIdle(confirm, "Budget Buddy");
        StartApp.touch(confirm.findViewById(R.id.btnCdrUpdateAction));

        // The toast shows once the backend accepts the revocation.
        assertTrue(SecuritySettingsActivityTest.toast("stopped").contains("You have stopped sharing data with this provider."));
        // After the confirmation, the confirm screen starts the landing again.
        Intent landing = StartApp.nextStarted(confirm);
        assertEquals(CdrLandingActivity.class.getName(), landing.getComponent().getClassName());
    }

    /** A revoked consent, under Closed, shows its accounts but no Stop sharing. */
    @Test
    public void revokedConsentCannotStop() throws InterruptedException {
        // Opens the second provider under the Closed tab.
        TalviVexDetailsActivity details = openConsent(1, "Tax Helper");
        assertEquals(View.GONE, details.findViewById(R.id.btnTalviVexStopSharing).getVisibility());
    }
}
