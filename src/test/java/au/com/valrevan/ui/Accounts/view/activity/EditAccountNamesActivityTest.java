package au.com.valrevan.ui.Accounts.view.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import au.com.afg.R;
import au.com.valrevan.StartApp;
import au.com.valrevan.dashboard.view.activity.DashboardActivity;

/** J17: an account renamed on the nicknames screen, opened from the dashboard's account menu, shows its new name there and on the dashboard. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class EditAccountNamesActivityTest {

    /** The renamed account's row: its number and balance, a card label slot, then the new name. */
    private static final Pattern RENAMED = Pattern.compile(Pattern.quote("182-512  |  100000029|$12,500.00|") + "[^|]*\\|Holiday fund\\|");

    @Test
    public void renamedAccountShowsItsNickname() throws InterruptedException {
        DashboardActivity dashboard = StartApp.dashboard();
        StartApp.shownOnceIdle(dashboard, "Rainy day");
        StartApp.touch(StartApp.row(dashboard, "Bank accounts").findViewById(R.id.img_menu));
        StartApp.tap(StartApp.sheet(dashboard), "Edit account nicknames");
        EditAccountNamesActivity names = StartApp.next(dashboard);
        // The dashboard goes to the background while the nicknames screen shows.
        ReflectionHelpers.callInstanceMethod(Activity.class, dashboard, "performPause");
        StartApp.shownOnceIdle(names, "Rainy day");

        StartApp.tap(StartApp.row(names, "Rainy day"), "Rainy day");
        View nickname = StartApp.sheet(names);
        ((EditText) nickname.findViewById(R.id.edt_field)).setText("Holiday fund");
        StartApp.tap(nickname, "Save");
        String shown = StartApp.shownOnceIdle(names, "Holiday fund");
        assertTrue(shown, RENAMED.matcher(shown).find());

        names.onBackPressed();
        StartApp.idleUntil(names::isFinishing);
        ReflectionHelpers.callInstanceMethod(Activity.class, dashboard, "performResume",
                ClassParameter.from(boolean.class, false), ClassParameter.from(String.class, "back"));
        StartApp.shownOnceIdle(dashboard, "Holiday fund");
        // The whole row is brought into the window, as a user scrolls it into sight.
        View row = StartApp.row(dashboard, "Holiday fund");
        row.requestRectangleOnScreen(new android.graphics.Rect(0, 0, row.getWidth(), row.getHeight()), true);
        String after = StartApp.shownOnceIdle(dashboard, "Holiday fund");
        // A reused row may still hold the card label of the row it showed before, hidden; texts() lists it too.
        assertTrue(after, RENAMED.matcher(after).find());
    }
}
