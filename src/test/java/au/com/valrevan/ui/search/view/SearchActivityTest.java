package au.com.valrevan.ui.search.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import au.com.afg.R;
import au.com.valrevan.StartApp;
import au.com.valrevan.accountv2.view.activity.AccountDetailsActivity;
import au.com.valrevan.accountv2.view.activity.AccountDetailsActivityTest;

/** A search from an account's screen lists the matching transactions under the spending chart of the query, query after query. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class SearchActivityTest {

    /** Logs in and opens the search of the Everyday account's screen. */
    private static SearchActivity openSearch() throws InterruptedException {
        StartApp.dashboard();
        AccountDetailsActivity everyday = AccountDetailsActivityTest.account("Everyday");
        StartApp.shownOnceIdle(everyday, "Harbour Cafe");
        StartApp.touch(everyday.findViewById(R.id.layout_search));
        return StartApp.next(everyday);
    }


    /** The mock's day {@code assetDate} (its assets are written as on 2026-12-18) moved as far from today, in {@code pattern}. */
    private static String day(String assetDate, String pattern) {
        return LocalDate.parse(assetDate).plusDays(ChronoUnit.DAYS.between(LocalDate.of(2026, 12, 18), LocalDate.now()))
                .format(DateTimeFormatter.ofPattern(pattern, Locale.ENGLISH));
    }

    /** Each query lists its own transactions under the spending summary of its own. */
    @Test
    public void listsTheMatchingTransactions() throws InterruptedException {
        SearchActivity search = openSearch();
        EditText query = search.findViewById(R.id.edt_search);

        query.setText("cafe");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        String shown = StartApp.shownOnceIdle(search, "Harbour Cafe|-$");
        assertTrue(shown, shown.contains("Spending from " + day("2026-12-02", "dd MMM") + " to " + day("2026-12-12", "dd MMM") + "|Income $0.00|Spent $18.50|") && shown.contains("Harbour Cafe|-$12.00") && !shown.contains("Fresh Market|-$"));

        query.setText("market");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shown = StartApp.shownOnceIdle(search, "Fresh Market|-$");
        assertTrue(shown, shown.contains("Spending from " + day("2026-12-05", "dd MMM") + " to " + day("2026-12-11", "dd MMM") + "|Income $0.00|Spent $229.76|") && shown.contains("Fresh Market|-$145.56") && !shown.contains("Harbour Cafe|-$"));
    }

    /**
     * Selects the chart tab {@code tab} and returns what its page shows once it reads {@code title}. Robolectric draws
     * no frames, so the pager's scroll to the page is stepped on here as each drawn frame would.
     */
    private static String chartOf(SearchActivity search, int tab, String title) throws InterruptedException {
        ((TabLayout) search.findViewById(R.id.tab_layout)).getTabAt(tab).select();
        ViewPager pager = search.findViewById(R.id.viewpager);
        StartApp.idleUntil(() -> {
            pager.computeScroll();
            return pager.getScrollX() == tab * (pager.getWidth() + pager.getPageMargin());
        });
        StartApp.shownOnceIdle(search, title);
        return StartApp.texts(pager);
    }

    /** The charts of the results offer the query's own categories and merchants; a tapped merchant's bar narrows the results to it, tapped again it widens them. */
    @Test
    public void merchantBarNarrowsTheResults() throws InterruptedException {
        SearchActivity search = openSearch();
        EditText query = search.findViewById(R.id.edt_search);
        query.setText("harbour");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        StartApp.shownOnceIdle(search, "Harbour Books|-$");
        TabLayout tabs = search.findViewById(R.id.tab_layout);
        assertEquals("Over time|Categories|Merchants", tabs.getTabAt(0).getText() + "|" + tabs.getTabAt(1).getText() + "|" + tabs.getTabAt(2).getText());

        String period = day("2026-12-02", "dd MMM yyyy") + " - " + day("2026-12-16", "dd MMM yyyy");
        String categories = chartOf(search, 1, "Top categories spent");
        assertTrue(categories, categories.contains("Top categories spent|" + period + "|Shopping|Food and drink|"));
        String merchants = chartOf(search, 2, "Merchant spend");
        assertTrue(merchants, merchants.contains("Merchant spend|" + period + "|Harbour Books|$100.00|Harbour Cafe|$18.50|"));
        StartApp.tap(search.findViewById(R.id.viewpager), "Harbour Cafe");
        String shown = StartApp.shownOnceIdle(search, "|");
        for (int i = 0; i < 80 && shown.contains("Harbour Books|-$"); i++) shown = StartApp.shownOnceIdle(search, "|");
        assertTrue(shown, shown.contains("Harbour Cafe|-$6.50") && shown.contains("Harbour Cafe|-$12.00") && !shown.contains("Harbour Books|-$"));

        StartApp.tap(search.findViewById(R.id.viewpager), "Harbour Cafe");
        shown = StartApp.shownOnceIdle(search, "Harbour Books|-$");
        assertTrue(shown, shown.contains("Harbour Books|-$100.00"));
    }
}
