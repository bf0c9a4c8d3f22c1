package au.com.valrevan.reports.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import java.util.Scanner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import au.com.afg.R;
import au.com.valrevan.StartApp;
import au.com.valrevan.accountv2.view.activity.AccountDetailsActivity;
import au.com.valrevan.accountv2.view.activity.AccountDetailsActivityTest;

/** A report chosen from an account's "I want to" sheet ("proof of balance") is generated and opened as a PDF. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class SelectReportTypeActivityTest {

    @Before
    public void forgetEarlierFileRoots() throws Exception {
        StartApp.forgetEarlierFileRoots();
    }

    @Test
    public void generatesTheChosenReport() throws Exception {
        StartApp.dashboard();
        AccountDetailsActivity everyday = AccountDetailsActivityTest.account("Everyday");
        SelectReportTypeActivity types = StartApp.show(AccountDetailsActivityTest.choose(everyday, "view reports"));
        StartApp.shownOnceIdle(types, "balance");
        View row = StartApp.find(types.getWindow().getDecorView(), "balance");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        StartApp.touch(row);
        GenerateReportActivity form = StartApp.next(types);

        // The balance form counts the accounts it was given: the account this report was chosen from.
        String shown = StartApp.shownOnceIdle(form, "1 account selected");
        assertTrue(shown, shown.contains("Proof of balance|") && shown.contains("Select accounts|1 account selected|"));
        // The account picker reads from its title down to its Done, which closes it
        StartApp.tap(form.getWindow().getDecorView(), "Select accounts");
        AccountPickerActivity picker = StartApp.next(form);
        String picked = StartApp.shownOnceIdle(picker, "Everyday");
        assertTrue(picked, picked.startsWith("Select account|") && picked.endsWith("|Done|"));
        // Each account's tick box sits on its own account's row, beside its name.
        View name = StartApp.find(picker.getWindow().getDecorView(), "Everyday");
        View tick = ((View) name.getParent()).findViewById(R.id.checkbox);
        int[] nameAt = new int[2], tickAt = new int[2];
        name.getLocationInWindow(nameAt);
        tick.getLocationInWindow(tickAt);
        assertTrue(tickAt[1] < nameAt[1] + name.getHeight() && nameAt[1] < tickAt[1] + tick.getHeight());
        // A coloured rule parts each account from the next.
        assertTrue(picker.findViewById(R.id.view_divider).getBackground() != null);
        StartApp.tap(picker.getWindow().getDecorView(), "Done");
        assertTrue(picker.isFinishing());
        StartApp.tap(form.getWindow().getDecorView(), "Next");
        Intent chooser = StartApp.nextStarted(form);

        Intent open = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", open.getType());
        // Read, not closed: closing a provider's stream needs java.io opened to Robolectric.
        String text = new Scanner(RuntimeEnvironment.getApplication().getContentResolver().openInputStream(open.getData())).useDelimiter("\\A").next();
        assertTrue(text, text.startsWith("%PDF") && text.contains("account report"));
    }
}
