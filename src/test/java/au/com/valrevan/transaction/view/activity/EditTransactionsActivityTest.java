package au.com.valrevan.transaction.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.di6.AppComponentProvider;
import app.transaction2.TransactionRepositoryImpl;

import au.com.afg.R;
import au.com.valrevan.StartApp;
import au.com.valrevan.accountv2.view.activity.AccountDetailsActivity;
import au.com.valrevan.accountv2.view.activity.AccountDetailsActivityTest;

/** Two transactions selected on an account's screen are given a new category together, and the result lists both with it. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class EditTransactionsActivityTest {

    /** The list row of {@code screen} that shows {@code text}. */
    private static View row(Activity screen, String text) {
        View view = StartApp.find(screen.getWindow().getDecorView(), text);
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }

    /** Where {@code view} lies in its window: left, top, right, bottom. */
    private static int[] edges(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new int[] {at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight()};
    }

    @Test
    public void categorisesTheSelectedTransactions() throws InterruptedException {
        StartApp.dashboard();
        AccountDetailsActivity everyday = AccountDetailsActivityTest.account("Everyday");
        StartApp.shownOnceIdle(everyday, "Harbour Cafe");
        // The row's logo slot, whichever of its cards shows (the merchant's logo once it has loaded).
        StartApp.touch((View) row(everyday, "Harbour Cafe").findViewById(R.id.cv_img_category).getParent());
        TextView count = everyday.findViewById(R.id.selected_count);
        StartApp.idleUntil(() -> StartApp.seen(count));
        assertEquals("1 transaction selected", count.getText().toString());
        // A debit and a credit: the bar totals them signed (1,500.00 in less 12.00 out), as the edit screen does.
        StartApp.touch(row(everyday, "Transfer from Taylor Carter"));
        String selected = StartApp.shownOnceIdle(everyday, "2 transactions selected");
        assertTrue(selected, selected.contains("2 transactions selected|$1,488.00"));
        // The selection bar is opaque, lies below the list rather than over its rows, and keeps its texts apart.
        View bar = everyday.findViewById(R.id.edit_button_container);
        int[] total = edges(everyday.findViewById(R.id.selected_total));
        assertEquals(PixelFormat.OPAQUE, bar.getBackground() == null ? PixelFormat.TRANSPARENT : bar.getBackground().getOpacity());
        assertTrue(edges(everyday.findViewById(R.id.recycler_view))[3] <= edges(bar)[1]);
        assertTrue(edges(count)[2] < total[0] && total[2] < edges(everyday.findViewById(R.id.btn_edit_selection))[0]);
        StartApp.tap(everyday.findViewById(R.id.edit_button_container), "Edit");
        EditTransactionsActivity edit = StartApp.next(everyday);

        String editing = StartApp.shownOnceIdle(edit, "Category");
        assertTrue(editing, editing.contains("Transactions selected|2|$1,488.00|"));
        // The category row reads its label first and the value below it.
        View root = edit.getWindow().getDecorView();
        assertTrue(editing, edges(StartApp.find(root, "Category"))[1] < edges(StartApp.find(root, "Uncategorised"))[1]);
        // The tax switch sits level with its own label, not a row below it.
        int[] tax = edges(StartApp.find(root, "Tax related"));
        int[] taxSwitch = edges(row(edit, "Tax related").findViewById(R.id.switch_value));
        assertTrue(tax[1] < taxSwitch[3] && taxSwitch[1] < tax[3]);
        StartApp.tap(edit.getWindow().getDecorView(), "Category");
        Intent pick = StartApp.nextStarted(edit);
        Activity categories = StartApp.show(pick);
        StartApp.shownOnceIdle(categories, "Groceries");
        StartApp.tap(categories.getWindow().getDecorView(), "Groceries");
        StartApp.shownOnceIdle(categories, "Supermarkets");
        StartApp.tap(categories.getWindow().getDecorView(), "Supermarkets");
        StartApp.idleUntil(categories::isFinishing);
        shadowOf(edit).receiveResult(pick, shadowOf(categories).getResultCode(), shadowOf(categories).getResultIntent());
        StartApp.shownOnceIdle(edit, "Groceries, Supermarkets");
        StartApp.tap(edit.findViewById(R.id.btn_apply_edits), "Apply");
        EditTransactionsResultActivity result = StartApp.next(edit);

        String shown = StartApp.shownOnceIdle(result, "Taylor Carter");
        assertTrue(shown, shown.contains("Harbour Cafe") && shown.contains("Taylor Carter") && shown.contains("Groceries, Supermarkets")
                && shown.endsWith("Category updated|Done|"));
        StartApp.tap(result.getWindow().getDecorView(), "Done");
        assertTrue(result.isFinishing());
    }

    /** Two transactions with notes of their own, marked tax related together, each keep their note with the tag added. */
    @Test
    public void taxTagKeepsEachOwnNote() throws InterruptedException {
        StartApp.dashboard();
        AccountDetailsActivity everyday = AccountDetailsActivityTest.account("Everyday");
        StartApp.shownOnceIdle(everyday, "Harbour Cafe");
        TransactionRepositoryImpl store = ((AppComponentProvider) RuntimeEnvironment.getApplication()).getAppComponent().getTransactionRepository();
        StartApp.touch((View) row(everyday, "Harbour Cafe").findViewById(R.id.cv_img_category).getParent());
        StartApp.touch(row(everyday, "Transfer from Taylor Carter"));
        StartApp.shownOnceIdle(everyday, "2 transactions selected");
        StartApp.tap(everyday.findViewById(R.id.edit_button_container), "Edit");
        EditTransactionsActivity edit = StartApp.next(everyday);
        StartApp.shownOnceIdle(edit, "Tax related");
        store.setNote("TXN20261202", "Lunch").blockingGet();
        store.setNote("TXN20261208", "Lunch").blockingGet();
        store.setNote("TXN20261206", "Rent").blockingGet();
        StartApp.touch(row(edit, "Tax related").findViewById(R.id.switch_value));
        StartApp.tap(edit.findViewById(R.id.btn_apply_edits), "Apply");
        StartApp.next(edit);

        StartApp.idleUntil(() -> "Rent #tax".equals(store.getTransaction("TXN20261206").blockingFirst().getNotes()));
        assertEquals("Rent #tax", store.getTransaction("TXN20261206").blockingFirst().getNotes());
    }
}
