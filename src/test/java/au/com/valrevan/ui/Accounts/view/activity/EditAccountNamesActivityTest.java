package au.com.valrevan.ui.Accounts.view.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import au.com.afg.R;
import au.com.valrevan.StartApp;
import au.com.valrevan.dashboard.view.activity.DashboardActivity;

/** An account renamed on the nicknames screen, opened from the dashboard's account menu, shows its new name there and on the dashboard. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class EditAccountNamesActivityTest {

    /** The renamed account's row: its number, balance and new name, and no card, as the account has none. */
    private static final String RENAMED = "|182-512  |  100000029|$12,500.00|Holiday fund|";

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
        StartApp.shownOnceIdle(names, "Holiday fund");
        assertEquals(RENAMED, StartApp.texts(StartApp.row(names, "Holiday fund")));

        names.onBackPressed();
        StartApp.idleUntil(names::isFinishing);
        ReflectionHelpers.callInstanceMethod(Activity.class, dashboard, "performResume",
                ClassParameter.from(boolean.class, false), ClassParameter.from(String.class, "back"));
        StartApp.shownOnceIdle(dashboard, "Holiday fund");
        // The whole row is brought into the window, as a user scrolls it into sight.
        View row = StartApp.row(dashboard, "Holiday fund");
        row.requestRectangleOnScreen(new android.graphics.Rect(0, 0, row.getWidth(), row.getHeight()), true);
        StartApp.shownOnceIdle(dashboard, "Holiday fund");
        assertEquals(RENAMED, StartApp.texts(StartApp.row(dashboard, "Holiday fund")));
    }
}
