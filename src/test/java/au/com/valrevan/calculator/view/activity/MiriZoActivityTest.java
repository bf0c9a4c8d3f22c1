/*
 * Runs the currency converter reached from the dashboard while the network country is "us", and
 * checks the converted amount. Each test finds the dashboard's exchange-rate text and touches its
 * first ancestor with a click listener. It then types into the converter's top amount and polls
 * until the bottom amount shows the conversion at the shown rate of 1.52.
 */
package au.com.valrevan.calculator.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import au.com.afg.R;
import au.com.valrevan.StartApp;
import au.com.valrevan.dashboard.view.activity.DashboardActivity;

/** Abroad, the dashboard's exchange-rate quick action opens the currency converter, which converts at the backend's rate. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class MiriZoActivityTest {

    @Test
    public void quickActionConvertsAtTheRate() throws InterruptedException {
        TelephonyManager telephony = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        // The country is set before the dashboard starts; the quick-action text awaited below is
        // the USD one.
        shadowOf(telephony).setNetworkCountryIso("us");
        DashboardActivity dashboard = StartApp.dashboard();
        StartApp.shownOnceIdle(dashboard, "1 USD is about $1.52");
        View action = StartApp.find(dashboard.getWindow().getDecorView(), "1 USD is about $1.52");
        while (!action.hasOnClickListeners()) action = (View) action.getParent();
        StartApp.touch(action);

        MiriZoActivity converter = StartApp.next(dashboard);
        TextView top = converter.findViewById(R.id.et_amount_top);
        // The top field takes focus before its text is set, as it would when a user types there.
        top.requestFocus();
        top.setText("100");
        TextView bottom = converter.findViewById(R.id.et_amount_bottom);
        // 100 at a rate of 1.52 gives 152, shown as $152.00. The wait only lets the conversion
        // settle; the assertion below is what reports a wrong value.
        StartApp.idleUntil(() -> "$152.00".contentEquals(bottom.getText()));

        assertEquals("$152.00", bottom.getText().toString());
    }

    /** A lone decimal point typed in the top amount does not stop the conversion of the amount typed after it. */
    @Test
    public void convertsAfterALeadingPoint() throws InterruptedException {
        TelephonyManager telephony = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setNetworkCountryIso("us");
        DashboardActivity dashboard = StartApp.dashboard();
        StartApp.shownOnceIdle(dashboard, "1 USD is about $1.52");
        View action = StartApp.find(dashboard.getWindow().getDecorView(), "1 USD is about $1.52");
        while (!action.hasOnClickListeners()) action = (View) action.getParent();
        StartApp.touch(action);

        MiriZoActivity converter = StartApp.next(dashboard);
        TextView top = converter.findViewById(R.id.et_amount_top);
        top.requestFocus();
        // setText replaces the text, so the top field holds "." alone and then "100"; the bottom
        // amount must still reach $152.00 for the second value.
        top.setText(".");
        top.setText("100");
        TextView bottom = converter.findViewById(R.id.et_amount_bottom);
        StartApp.idleUntil(() -> "$152.00".contentEquals(bottom.getText()));

        assertEquals("$152.00", bottom.getText().toString());
    }
}
