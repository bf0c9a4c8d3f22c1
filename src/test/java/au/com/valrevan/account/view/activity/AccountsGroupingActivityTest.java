package au.com.valrevan.account.view.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import au.com.afg.R;
import au.com.valrevan.StartApp;
import au.com.valrevan.dashboard.view.activity.DashboardActivity;

/** J16: on the grouping screen, opened from the dashboard's account menu, a group is renamed and an account hidden; back on the dashboard the account is gone. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class AccountsGroupingActivityTest {

    /** The list row that shows {@code text}. */
    private static View row(Activity activity, String text) {
        View view = StartApp.find(activity.getWindow().getDecorView(), text);
        assertNotNull(text + " is not shown", view);
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }

    /** The laid-out window of the sheet or dialog fragment the activity shows, once it shows one. */
    private static View sheet(AppCompatActivity activity) throws InterruptedException {
        View[] shown = new View[1];
        StartApp.idleUntil(() -> {
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null) {
                    shown[0] = ((DialogFragment) fragment).getDialog().getWindow().getDecorView();
                }
            }
            return shown[0] != null;
        });
        assertNotNull("no sheet is shown", shown[0]);
        shown[0].measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        shown[0].layout(0, 0, 1080, shown[0].getMeasuredHeight());
        return shown[0];
    }

    private static void tap(View root, String text) {
        View view = StartApp.find(root, text);
        assertNotNull(text + " is not shown in " + StartApp.texts(root), view);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
    }

    @Test
    public void renamesGroupAndHidesAccount() throws InterruptedException {
        DashboardActivity dashboard = StartApp.dashboard();
        StartApp.shownOnceIdle(dashboard, "Rainy day");
        row(dashboard, "Bank accounts").findViewById(R.id.img_menu).performClick();
        tap(sheet(dashboard), "Manage account groups");
        AccountsGroupingActivity grouping = StartApp.next(dashboard);
        // The dashboard goes to the background while the grouping screen shows.
        ReflectionHelpers.callInstanceMethod(Activity.class, dashboard, "performPause");
        StartApp.shownOnceIdle(grouping, "Term deposit");

        tap(grouping.getWindow().getDecorView(), "Bank accounts");
        View rename = sheet(grouping);
        ((EditText) rename.findViewById(R.id.edt_name)).setText("Daily banking");
        tap(rename, "Save");
        row(grouping, "Rainy day").findViewById(R.id.image_account_visibility).performClick();
        String shown = StartApp.shownOnceIdle(grouping, "Daily banking");
        assertTrue(shown, shown.contains("Daily banking|182-512  |  100000011 | $4,150.75|"));

        grouping.onBackPressed();
        StartApp.idleUntil(grouping::isFinishing);
        ReflectionHelpers.callInstanceMethod(Activity.class, dashboard, "performResume",
                ClassParameter.from(boolean.class, false), ClassParameter.from(String.class, "back"));
        String after = StartApp.shownOnceIdle(dashboard, "Visa");
        assertTrue(after, after.contains("Everyday|"));
        assertFalse(after, after.contains("Rainy day"));
    }
}
