package au.com.valrevan.banking.offers.view.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import au.com.afg.R;
import au.com.valrevan.StartApp;
import au.com.valrevan.dashboard.view.activity.DashboardActivity;

/** J87: the menu's product offers open the offers; accepting the savings offer opens the account and shows its number. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class OffersActivityTest {

    /** The first view under {@code view}, shown or not, whose text is {@code text}. */
    private static View titled(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View found = titled(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void acceptedSavingsOfferOpensTheAccount() throws InterruptedException {
        DashboardActivity dashboard = StartApp.dashboard();
        ((BottomNavigationView) dashboard.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.menu_hamburger);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        View menu = dashboard.findViewById(R.id.navdrawer_recycler_view);
        StartApp.idleUntil(() -> {
            menu.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
            menu.layout(0, 0, 1000, 5000);
            return titled(menu, "Open product offers") != null;
        });
        View row = titled(menu, "Open product offers");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        OffersActivity offers = StartApp.next(dashboard);
        assertTrue(StartApp.shownOnceIdle(offers, "Bonus Saver").contains("Open a savings account"));

        TextView next = offers.findViewById(R.id.txt_done);
        next.performClick();
        assertTrue(StartApp.shownOnceIdle(offers, "Linked account").contains("Everyday Account"));
        next.performClick();

        String shown = StartApp.shownOnceIdle(offers, "Account number");
        assertTrue(shown, shown.contains("BSB 182-512, account number 100000029"));
        assertTrue(shown, shown.contains("Your Savings Account is open, Jordan"));
    }
}
