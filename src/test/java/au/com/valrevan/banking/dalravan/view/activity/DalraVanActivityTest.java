/*
 * Walks from the dashboard's verify tile into the identity check and confirms the prefilled
 * profile text. It fills the mobile number and picks an occupation through the search screen,
 * whose result is delivered back with receiveResult. A second touch on the occupation field must
 * start the search again. The first submit brings up the authorisation checkbox; only the submit
 * after it is ticked reaches the verified message.
 */
package au.com.valrevan.banking.dalravan.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import au.com.afg.R;
import au.com.valrevan.StartApp;
import au.com.valrevan.banking.securitysettings.view.activity.SecuritySettingsActivityTest;
import au.com.valrevan.dashboard.view.activity.DashboardActivity;
import au.com.valrevan.dashboard.view.activity.DashboardActivityTest;
import au.com.valrevan.occupation.view.SearchOccupationActivity;

/** The dashboard's verify-your-details tile opens the identity check; prefilled from the profile, completed with a mobile number and an occupation picked from the search (which each touch on the field opens), it is submitted. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class DalraVanActivityTest {

    @Test
    public void verifyIdentity() throws InterruptedException {
        DashboardActivity dashboard = StartApp.dashboard();
        DashboardActivityTest.tile(dashboard, "Verify my details");
        StartApp.tap(dashboard.getWindow().getDecorView(), "Verify my details");
        DalraVanActivity check = StartApp.next(dashboard);

        String shown = StartApp.shownOnceIdle(check, "12 Harbour Street");
        assertTrue(shown, shown.contains("Jordan Carter"));
        // Guards against a missing profile field being rendered as the literal text null.
        assertFalse(shown, shown.contains("null"));
        ((EditText) check.findViewById(R.id.edit_mobile_number)).setText("0412 345 678");

        StartApp.touch(check.findViewById(R.id.edit_Occupation));
        Intent searchIntent = StartApp.nextStarted(check);
        SearchOccupationActivity search = StartApp.show(searchIntent);
        SecuritySettingsActivityTest.tap(search, "Engineer");
        assertTrue(search.isFinishing());
        // The search's result code and data are handed to the check screen explicitly, because the
        // test runner does not route results between activities by itself.
        shadowOf(check).receiveResult(searchIntent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        assertTrue(StartApp.shownOnceIdle(check, "Engineer").contains("Engineer"));
        // A second touch on the field opens the search again, to change the occupation.
        StartApp.touch(check.findViewById(R.id.edit_Occupation));
        Intent again = StartApp.nextStarted(check);
        // Compares class names with a null guard, so a touch that starts nothing fails on the
        // assertion rather than on a null pointer.
        assertEquals(SearchOccupationActivity.class.getName(), again == null ? null : again.getComponent().getClassName());

        // This first submit only reveals the agreement; the screen is verified only after the
        // checkbox is ticked and submit is touched again.
        StartApp.touch(check.findViewById(R.id.btn_submit));
        StartApp.shownOnceIdle(check, "I agree");
        ((CheckBox) check.findViewById(R.id.checkbox_authorise)).setChecked(true);
        StartApp.touch(check.findViewById(R.id.btn_submit));

        assertNotNull(StartApp.waitFor(check, "your details have been verified"));
    }
}
