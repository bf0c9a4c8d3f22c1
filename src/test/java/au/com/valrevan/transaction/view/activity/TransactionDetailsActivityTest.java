/*
 * Each test logs in and opens the Harbour Cafe purchase on the Everyday account through
 * cafePurchase, then works on the details screen that opens. One test reads its fields, and one
 * goes through the notes screen and back. The third feeds picked pictures back to it as activity
 * results through attach. File roots from earlier tests are cleared before each test, since attach
 * hands a file over through FileProvider.
 */
package au.com.valrevan.transaction.view.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import au.com.afg.R;
import au.com.valrevan.StartApp;
import au.com.valrevan.accountv2.view.activity.AccountDetailsActivity;
import au.com.valrevan.accountv2.view.activity.AccountDetailsActivityTest;
import au.com.valrevan.banking.payments.view.activity.PaymentV2ActivityTest;
import au.com.valrevan.ui.attachment.view.activity.AttachmentDetailActivity;
import au.com.valrevan.ui.transaction.view.activity.UpdateNotesActivity;

/** A tapped transaction of an account shows its details, takes notes, and a picture picked for it is uploaded, listed and opened. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class TransactionDetailsActivityTest {

    @Before
    public void forgetEarlierFileRoots() throws Exception {
        // Runs before every test, ahead of attach building content URIs for this test's files
        // directory.
        StartApp.forgetEarlierFileRoots();
    }

    /** Logs in, opens the Everyday account and taps its Harbour Cafe purchase; returns the details screen. */
    private static TransactionDetailsActivity cafePurchase() throws InterruptedException {
        StartApp.dashboard();
        AccountDetailsActivity everyday = AccountDetailsActivityTest.account("Everyday");
        // The tap finds the row by its text, so the row must be showing first.
        PaymentV2ActivityTest.shown(everyday, "Harbour Cafe");
        StartApp.tap(everyday.getWindow().getDecorView(), "Harbour Cafe");
        // next returns the activity the account screen started, which is the details screen.
        return StartApp.next(everyday);
    }

    @Test
    public void showsTheTransactionsDetails() throws InterruptedException {
        TransactionDetailsActivity details = cafePurchase();

        // Waiting on the address means the detail fields have shown before the whole text is
        // checked.
        String shown = StartApp.shownOnceIdle(details, "3 Quay Lane");
        assertTrue(shown, shown.contains("$12.00|Harbour Cafe") && shown.contains("3 Quay Lane, Sydney") && shown.contains("Food and drink, Cafes"));
    }

    /** The Notes row opens the titled notes screen, whose back arrow saves what was typed, and the details show it. */
    @Test
    public void savesNotesTypedForTheTransaction() throws InterruptedException {
        TransactionDetailsActivity details = cafePurchase();
        PaymentV2ActivityTest.shown(details, "Notes");
        StartApp.tap(details.getWindow().getDecorView(), "Notes");
        UpdateNotesActivity notes = StartApp.next(details);
        Toolbar bar = notes.findViewById(R.id.toolbar);
        // The title is looked for only inside the toolbar, and the toolbar's texts serve as the
        // failure message.
        assertTrue(StartApp.texts(bar), StartApp.find(bar, "Update transaction notes") != null);

        ((EditText) notes.findViewById(R.id.edt_notes)).setText("Lunch with #team");
        // The toolbar's back arrow is one of its ImageButton children, and each such child is
        // touched. The notes screen saves on that press.
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof ImageButton) StartApp.touch(bar.getChildAt(i));
        }
        // The details are read only after saving has finished the notes screen.
        StartApp.idleUntil(notes::isFinishing);
        String shown = StartApp.shownOnceIdle(details, "Lunch with #team");
        // The note is expected right after the category, in that order on the screen.
        assertTrue(shown, notes.isFinishing() && shown.contains("Category|Food and drink, Cafes|Notes|Lunch with #team|"));
    }

    /** Picks a new picture named {@code name} from the screen's "Add a photo"; returns what the screen shows once it lists it. */
    private static String attach(TransactionDetailsActivity details, String name) throws Exception {
        PaymentV2ActivityTest.shown(details, "Add a photo");
        StartApp.tap(details.getWindow().getDecorView(), "Add a photo");
        // The sheet's "Select a picture" starts a picker, and nextStarted returns its intent so a
        // result can be sent back against it.
        StartApp.tap(StartApp.sheet(details), "Select a picture");
        Intent pick = StartApp.nextStarted(details);

        // A real 20 by 20 PNG is written into the app's external files directory, so the screen
        // gets a readable image file.
        File picture = new File(details.getExternalFilesDir(null), name);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picker's answer is RESULT_OK with a content URI from the app's provider authority
        // for that file.
        shadowOf(details).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(FileProvider.getUriForFile(details, "au.com.afg.provider", picture)));
        // Returns the screen's text once the new file name shows in the list.
        return PaymentV2ActivityTest.shown(details, name);
    }

    /** Two pictures are listed each under its own name, and the second opens. */
    @Test
    public void uploadsAPickedPicture() throws Exception {
        TransactionDetailsActivity details = cafePurchase();
        String shown = attach(details, "receipt.png");
        // Each picture's name follows the "worksheet" text, in the order the pictures were added.
        assertTrue(shown, shown.contains("worksheet|receipt.png|"));

        shown = attach(details, "invoice.png");
        assertTrue(shown, shown.contains("worksheet|receipt.png|invoice.png|"));

        StartApp.tap(details.getWindow().getDecorView(), "invoice.png");
        AttachmentDetailActivity opened = StartApp.next(details);
        // The image is checked only once the attachment screen's progress bar has gone.
        StartApp.idleUntil(() -> opened.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
        // The opened screen is titled with the file name and must show a drawable.
        assertTrue(opened.getTitle() + "", opened.getTitle().equals("invoice.png") && ((ImageView) opened.findViewById(R.id.img_attachment)).getDrawable() != null);
    }
}
