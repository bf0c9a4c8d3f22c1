package au.com.valrevan.banking.ntb.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import au.com.afg.R;
import au.com.valrevan.StartApp;
import au.com.valrevan.dashboard.view.activity.DashboardActivity;

/** J84: a joint applicant's invitation alert opens the pending application at the product the existing customer is asked to join; taking it leads to the customer's tax step. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class ExistingCustomerApplicationActivityTest {

    /** The shown view with id {@code id} in the alert row that reads {@code text}. */
    private static View inRow(View view, String text, int id) {
        View found = StartApp.find(view, text);
        while (found != null && found.findViewById(id) == null) found = (View) found.getParent();
        return found == null ? null : found.findViewById(id);
    }

    @Test
    public void invitationAlertOpensTheApplication() throws Exception {
        DashboardActivity dashboard = StartApp.dashboard();
        ((BottomNavigationView) dashboard.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.menu_notifications);
        StartApp.shownOnceIdle(dashboard, "Alex Morgan asked you");
        inRow(dashboard.getWindow().getDecorView(), "Alex Morgan asked you", R.id.btn_positive).performClick();
        Intent review = StartApp.nextStarted(dashboard);
        assertEquals("NTB-APP-0004", review.getStringExtra("applicationId"));
        ExistingCustomerApplicationActivity application = StartApp.show(review);
        String shown = StartApp.shownOnceIdle(application, "Everyday Account");
        assertTrue(shown, shown.contains("A transaction account with a Visa Debit card|Everyday Account|"));

        StartApp.idleUntil(() -> application.findViewById(R.id.btn_next).isEnabled());
        application.findViewById(R.id.btn_next).performClick();
        assertNotNull(StartApp.waitFor(application, "Use the TFN you already hold for me"));
        StartApp.idleUntil(() -> StartApp.find(application.getWindow().getDecorView(), "Something went wrong") != null);
        assertNull("the tax step loads the customer's details", StartApp.find(application.getWindow().getDecorView(), "Something went wrong"));
    }
}
