package au.com.valrevan.budget.view.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import au.com.valrevan.MBankingApplication;
import au.com.valrevan.StartApp;

@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class AddEditBudgetActivityTest {

    /** J99: a new budget starts by choosing among the budget categories of the backend. */
    @Test
    public void newBudgetListsTheCategories() throws InterruptedException {
        StartApp.logIn();
        Activity screen = StartApp.show(((MBankingApplication) RuntimeEnvironment.getApplication())
                .getAppComponent().getIntentFactory().createAddEditBudgetIntent(null, true));
        String shown = StartApp.shownOnceIdle(screen, "Groceries");
        assertTrue(shown, shown.contains("Budget category") && shown.contains("Groceries"));
    }
}
