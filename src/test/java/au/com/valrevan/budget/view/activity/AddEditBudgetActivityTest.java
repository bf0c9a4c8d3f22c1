package au.com.valrevan.budget.view.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import au.com.valrevan.MBankingApplication;
import au.com.valrevan.StartApp;

@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class AddEditBudgetActivityTest {

    private static String texts(View view) {
        if (view instanceof TextView) return ((TextView) view).getText() + "|";
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    private static String shownOnceIdle(Activity screen, String expected) throws InterruptedException {
        String shown = "";
        for (int i = 0; i < 30 && !shown.contains(expected); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            View root = screen.getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 4000);
            shown = texts(root);
        }
        return shown;
    }

    /** J99: a new budget starts by choosing among the budget categories of the backend. */
    @Test
    public void newBudgetListsTheCategories() throws InterruptedException {
        StartApp.logIn();
        Activity screen = Robolectric.buildActivity(AddEditBudgetActivity.class, ((MBankingApplication) RuntimeEnvironment.getApplication())
                .getAppComponent().getIntentFactory().createAddEditBudgetIntent(null, true)).setup().get();
        String shown = shownOnceIdle(screen, "Groceries");
        assertTrue(shown, shown.contains("Budget category") && shown.contains("Groceries"));
    }
}
