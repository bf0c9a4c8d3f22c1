package au.com.valrevan.transaction.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import au.com.afg.R;
import au.com.valrevan.StartApp;
import au.com.valrevan.accountv2.view.activity.AccountDetailsActivity;
import au.com.valrevan.accountv2.view.activity.AccountDetailsActivityTest;

/** J25: two transactions selected on an account's screen are given a new category together, and the result lists both with it. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class EditTransactionsActivityTest {

    /** The list row of {@code screen} that shows {@code text}. */
    private static View row(Activity screen, String text) {
        View view = StartApp.find(screen.getWindow().getDecorView(), text);
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }

    @Test
    public void categorisesTheSelectedTransactions() throws InterruptedException {
        StartApp.dashboard();
        AccountDetailsActivity everyday = AccountDetailsActivityTest.account("Everyday");
        StartApp.shownOnceIdle(everyday, "Harbour Cafe");
        StartApp.touch(row(everyday, "Harbour Cafe").findViewById(R.id.cv_img_category));
        TextView count = everyday.findViewById(R.id.selected_count);
        StartApp.idleUntil(() -> StartApp.seen(count));
        assertEquals("1 transaction selected", count.getText().toString());
        StartApp.touch(row(everyday, "Transfer to Sam Carter"));
        String selected = StartApp.shownOnceIdle(everyday, "2 transactions selected");
        assertTrue(selected, selected.contains("2 transactions selected|$162.00"));
        StartApp.tap(everyday.findViewById(R.id.edit_button_container), "Edit");
        EditTransactionsActivity edit = StartApp.next(everyday);

        StartApp.shownOnceIdle(edit, "Category");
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

        String shown = StartApp.shownOnceIdle(result, "Sam Carter");
        assertTrue(shown, shown.contains("Harbour Cafe") && shown.contains("Sam Carter") && shown.contains("Groceries, Supermarkets"));
    }
}
