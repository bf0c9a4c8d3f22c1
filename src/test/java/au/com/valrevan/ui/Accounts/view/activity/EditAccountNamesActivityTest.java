package au.com.valrevan.ui.Accounts.view.activity;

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

/** J17: an account renamed on the nicknames screen, opened from the dashboard's account menu, shows its new name there and on the dashboard. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class EditAccountNamesActivityTest {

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
    public void renamedAccountShowsItsNickname() throws InterruptedException {
        DashboardActivity dashboard = StartApp.dashboard();
        StartApp.shownOnceIdle(dashboard, "Rainy day");
        row(dashboard, "Bank accounts").findViewById(R.id.img_menu).performClick();
        tap(sheet(dashboard), "Edit account nicknames");
        EditAccountNamesActivity names = StartApp.next(dashboard);
        // The dashboard goes to the background while the nicknames screen shows.
        ReflectionHelpers.callInstanceMethod(Activity.class, dashboard, "performPause");
        StartApp.shownOnceIdle(names, "Rainy day");

        tap(row(names, "Rainy day"), "Rainy day");
        View nickname = sheet(names);
        ((EditText) nickname.findViewById(R.id.edt_field)).setText("Holiday fund");
        tap(nickname, "Save");
        String shown = StartApp.shownOnceIdle(names, "Holiday fund");
        assertTrue(shown, shown.contains("182-512  |  100000029|$12,500.00||Holiday fund|"));

        names.onBackPressed();
        StartApp.idleUntil(names::isFinishing);
        ReflectionHelpers.callInstanceMethod(Activity.class, dashboard, "performResume",
                ClassParameter.from(boolean.class, false), ClassParameter.from(String.class, "back"));
        String after = StartApp.shownOnceIdle(dashboard, "Holiday fund");
        assertTrue(after, after.contains("182-512  |  100000029|$12,500.00||Holiday fund|"));
    }
}
