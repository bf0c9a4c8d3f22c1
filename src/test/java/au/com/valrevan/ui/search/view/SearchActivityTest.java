package au.com.valrevan.ui.search.view;

import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import au.com.afg.R;
import au.com.valrevan.StartApp;
import au.com.valrevan.accountv2.view.activity.AccountDetailsActivity;
import au.com.valrevan.accountv2.view.activity.AccountDetailsActivityTest;

/** J29: a search from an account's screen lists the matching transactions under the spending chart of the query, query after query. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class SearchActivityTest {

    @Test
    public void listsTheMatchingTransactions() throws InterruptedException {
        StartApp.dashboard();
        AccountDetailsActivity everyday = AccountDetailsActivityTest.account("Everyday");
        StartApp.shownOnceIdle(everyday, "Harbour Cafe");
        everyday.findViewById(R.id.layout_search).performClick();
        SearchActivity search = StartApp.next(everyday);
        EditText query = search.findViewById(R.id.edt_search);

        query.setText("cafe");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        String shown = StartApp.shownOnceIdle(search, "Harbour Cafe|-$");
        assertTrue(shown, shown.contains("Income $5,350.00|Spent $3,161.60") && shown.contains("Harbour Cafe|-$12.00") && !shown.contains("Fresh Market|-$"));

        query.setText("market");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shown = StartApp.shownOnceIdle(search, "Fresh Market|-$");
        assertTrue(shown, shown.contains("Fresh Market|-$145.56") && !shown.contains("Harbour Cafe|-$"));
    }
}
