/*
 * Drives the payment flow in a Robolectric host from the dashboard's Pay sheet to the receipt and
 * rating. The route runs through a from-account list, a "Pay to" list, the details step, a confirm
 * step and a "Pay now" sheet. The public static helpers (fromDashboardPay, shown, waitUntil, tap,
 * press, inDialog) are the steps each test chains in that order, because each step's text appears
 * only after the previous screen has loaded. PickedDocuments is a content provider that tests
 * register themselves to answer the document picker's returned URI.
 */
package au.com.valrevan.banking.payments.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.Checkable;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import app.dashboard.DashboardFragment;
import au.com.afg.R;
import au.com.valrevan.StartApp;
import au.com.valrevan.dashboard.view.activity.DashboardActivity;

/** Payments from the dashboard's Pay options, through details and confirm to the receipt. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class PaymentV2ActivityTest {

    /** Opens the payment flow with the dashboard Pay sheet's "transfer" (own accounts) or "pay someone" option. */
    public static PaymentV2Activity fromDashboardPay(boolean transfer) throws InterruptedException {
        DashboardActivity dashboard = StartApp.dashboard();
        DashboardFragment home = (DashboardFragment) dashboard.getSupportFragmentManager().findFragmentById(R.id.dashboard_fragment_container);
        // The fragment's handlers are called directly with a null view instead of through a tap,
        // so this relies on them not reading their view argument.
        if (transfer) home.onActionClick(null); else home.onCloseClick(null);
        // The activity the dashboard started comes back typed as PaymentV2Activity through the
        // generic return.
        return StartApp.next(dashboard);
    }

    /** What the screen shows once it shows {@code text} (the mock answers each call after 0.8 s). */
    public static String shown(Activity screen, String text) throws InterruptedException {
        String shown = "";
        // Up to six rounds, stopping once the text is found, so at 0.8 s per mock answer several
        // chained calls can finish; if the text never shows, the last snapshot is returned without
        // failing, and callers assert on it.
        for (int i = 0; i < 6 && !shown.contains(text); i++) shown = StartApp.shownOnceIdle(screen, text);
        // Newlines become "/", so a label over its value reads as "From/Everyday/" in the
        // assertions.
        return shown.replace("\n", "/");
    }

    /** Runs the app until {@code done} holds (the mock answers each call after 0.8 s). */
    public static void waitUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Same six-round bound as shown; if done never holds it returns quietly, so the caller has
        // to check.
        for (int i = 0; i < 6 && !done.getAsBoolean(); i++) StartApp.idleUntil(done);
    }

    /** Taps the row or button that shows {@code text}, once the screen shows it. */
    public static void tap(Activity screen, String text) throws InterruptedException {
        // Waiting first keeps find from running before the step's data has arrived.
        shown(screen, text);
        View view = StartApp.find(screen.getWindow().getDecorView(), text);
        while (!view.hasOnClickListeners() && !(view instanceof Checkable)) view = (View) view.getParent();
        // The climb stops at the first ancestor, or the view itself, that has a click listener or
        // is Checkable, so tapping a label taps its whole row or switch.
        StartApp.touch(view);
    }

    /** Taps {@code view}, which the user must see. */
    public static void press(View view) {
        // Fails where a user could not tap, instead of clicking a button that is not visible.
        if (!StartApp.seen(view)) throw new AssertionError(view + " is not shown");
        StartApp.touch(view);
    }

    /** The view showing {@code text} in a shown dialog; or null. */
    public static View inDialog(String text) {
        // getShownDialogs also returns dialogs shown earlier, so dismissed ones are skipped; the
        // first showing dialog in list order that holds the text wins.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (!dialog.isShowing()) continue;
            View root = dialog.getWindow().getDecorView();
            View found = StartApp.find(root, text);
            if (found != null) return found;
        }
        // Null means no showing dialog has the text yet; callers poll until it does.
        return null;
    }

    /** Transfers {@code amount} from Everyday to Rainy day and confirms it with the confirm sheet's "Pay now". */
    private static PaymentV2Activity payFromEverydayToRainyDay(String amount) throws InterruptedException {
        // The same steps as transferConfirmedShowsReceipt, without its assertions; true picks the
        // transfer between own accounts.
        PaymentV2Activity payment = fromDashboardPay(true);
        tap(payment, "Everyday");
        shown(payment, "Pay to");
        tap(payment, "Rainy day");
        // "Attach a receipt" only appears once the details step has loaded.
        shown(payment, "Attach a receipt");
        ((TextView) payment.findViewById(R.id.txt_amount)).setText(amount);
        // Next is enabled only after the amount change is handled on the looper, so pressing it
        // before then would do nothing.
        StartApp.idleUntil(() -> payment.findViewById(R.id.btn_next).isEnabled());
        press(payment.findViewById(R.id.btn_next));
        // The confirm step lists both accounts; the second Next opens the confirm sheet.
        shown(payment, "Rainy day");
        press(payment.findViewById(R.id.btn_next));
        // The sheet only appears after a mock answer, so this polls up to five rounds.
        for (int i = 0; i < 5 && inDialog("Pay now") == null; i++) StartApp.idleUntil(() -> inDialog("Pay now") != null);
        View payNow = inDialog("Pay now");
        while (!payNow.hasOnClickListeners()) payNow = (View) payNow.getParent();
        StartApp.touch(payNow);
        // Returns while the payment call may still be pending; callers wait for the receipt or the
        // SMS dialog.
        return payment;
    }

    /**
     * Walks the transfer end to end and asserts what each step shows.
     */
    @Test
    public void transferConfirmedShowsReceipt() throws InterruptedException {
        PaymentV2Activity payment = fromDashboardPay(true);
        tap(payment, "Everyday");
        shown(payment, "Pay to");
        tap(payment, "Rainy day");
        String details = shown(payment, "Attach a receipt");
        // The from-account's available balance comes from the mock backend.
        assertTrue(details, details.contains("$4,150.75 available"));
        ((TextView) payment.findViewById(R.id.txt_amount)).setText("25.00");
        StartApp.idleUntil(() -> payment.findViewById(R.id.btn_next).isEnabled());
        press(payment.findViewById(R.id.btn_next));

        String confirm = shown(payment, "Rainy day");
        // The "|" after the amount ties it to the end of its text, and the index check puts
        // Everyday (from) before Rainy day (to).
        assertTrue(confirm, confirm.contains("$25.00|") && confirm.indexOf("Everyday") < confirm.indexOf("Rainy day"));
        press(payment.findViewById(R.id.btn_next));
        for (int i = 0; i < 5 && inDialog("Pay now") == null; i++) StartApp.idleUntil(() -> inDialog("Pay now") != null);
        View payNow = inDialog("Pay now");
        while (!payNow.hasOnClickListeners()) payNow = (View) payNow.getParent();
        StartApp.touch(payNow);

        String receipt = shown(payment, "Receipt number");
        // The receipt number is the one the mock returns for this payment.
        assertTrue(receipt, receipt.contains("$25.00|") && receipt.contains("From/Everyday/") && receipt.contains("To/Rainy day/")
                && receipt.contains("Receipt number/R-20261216-01"));
    }

    /** With no amount the details step offers no Next, and the payment stays there. */
    @Test
    public void nextWaitsForAnAmount() throws InterruptedException {
        PaymentV2Activity payment = fromDashboardPay(true);
        tap(payment, "Everyday");
        shown(payment, "Pay to");
        tap(payment, "Rainy day");
        shown(payment, "Attach a receipt");
        // Each field and switch of the details shows its words: the amount its label and hint, the description its box's label
        View root = payment.getWindow().getDecorView();
        // Each label is looked up as text anywhere in the window.
        for (String label : new String[]{"Tax related", "Internal transfer", "Amount"}) assertTrue(label, StartApp.find(root, label) != null);
        TextView amount = payment.findViewById(R.id.txt_amount);
        assertTrue(StartApp.seen(amount) && "$0.00".equals(String.valueOf(amount.getHint())));
        TextInputLayout description = payment.findViewById(R.id.edit_text_description_layout);
        // The layout must wrap the description field itself, and its hint serves as the box's
        // label.
        assertTrue(description.getEditText() == payment.findViewById(R.id.edit_text_description) && "Description".equals(String.valueOf(description.getHint())));

        assertFalse(payment.findViewById(R.id.btn_next).isEnabled());
        ((TextView) payment.findViewById(R.id.txt_amount)).setText("25.00");
        StartApp.idleUntil(() -> payment.findViewById(R.id.btn_next).isEnabled());
        assertTrue(payment.findViewById(R.id.btn_next).isEnabled());
        ((TextView) payment.findViewById(R.id.txt_amount)).setText("");
        StartApp.idleUntil(() -> !payment.findViewById(R.id.btn_next).isEnabled());
        assertFalse(payment.findViewById(R.id.btn_next).isEnabled());
    }

    /** The document that the picker hands back: one small PDF. */
    public static class PickedDocuments extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return "application/pdf"; }
        /**
         * One row, whose display name is what the attachment list shows; size 9 is the byte length
         * of the header written in openFile ("%PDF-1.4" plus a newline).
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
            cursor.addRow(new Object[]{"invoice.pdf", 9});
            return cursor;
        }
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) {
            try {
                // Each open writes a fresh temporary file and returns it read-only.
                File file = File.createTempFile("invoice", ".pdf");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    out.write("%PDF-1.4\n".getBytes());
                }
                return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            } catch (IOException e) {
                // openFile declares no checked exception here, so the IOException is wrapped.
                throw new IllegalStateException(e);
            }
        }
        /**
         * The picker flow only reads, so the write operations do nothing.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void pickedDocumentAttachedToPayment() throws InterruptedException {
        // Registers the provider under the authority "documents", which matches the URI handed
        // back further down.
        Robolectric.setupContentProvider(PickedDocuments.class, "documents");
        PaymentV2Activity payment = fromDashboardPay(true);
        tap(payment, "Everyday");
        shown(payment, "Pay to");
        tap(payment, "Rainy day");
        // Each round attaches the same file once more; the expected text lists one attachment
        // after the first round and two after the second.
        for (String attached : new String[]{"invoice.pdf|Add an attachment", "invoice.pdf|Remove|invoice.pdf|Add an attachment"}) {
            tap(payment, "Add an attachment");
            ListView options = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
            options.performItemClick(options.getChildAt(2), 2, 2); // "Select a PDF"
            // The picker launch happens on the looper, so the test idles until the start is
            // recorded.
            StartApp.idleUntil(() -> shadowOf(payment).peekNextStartedActivityForResult() != null);
            // Taking the recorded start consumes it, so the next round's peek only sees the new
            // launch.
            ShadowActivity.IntentForResult picker = shadowOf(payment).getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());

            // Hands the picker's result back as if the user had chosen the file.
            shadowOf(payment).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://documents/invoice.pdf")));
            String shown = shown(payment, attached);
            assertTrue(shown, shown.contains(attached));
        }

        // Removing one of the two files keeps the other.
        press(payment.findViewById(R.id.btn_remove));
        // Waits until the two-attachment text is gone before reading the list.
        waitUntil(() -> !StartApp.texts(payment.getWindow().getDecorView()).contains("invoice.pdf|Remove|invoice.pdf"));
        String after = shown(payment, "Add an attachment");
        assertTrue(after, after.contains("invoice.pdf|Add an attachment") && !after.contains("invoice.pdf|Remove|invoice.pdf"));
    }

    @Test
    public void ratingAfterReceiptEndsPayment() throws InterruptedException {
        // 25.00 goes straight to the receipt with no SMS step.
        PaymentV2Activity payment = payFromEverydayToRainyDay("25.00");
        shown(payment, "Receipt number");
        // Done on the receipt leads to the rating choice.
        press(payment.findViewById(R.id.btn_done));
        tap(payment, "Happy");

        // With a zero delta the alphas must match exactly: 1 for the chosen face, 0.5 for the
        // dimmed one.
        assertEquals(1f, payment.findViewById(R.id.satisfied).getAlpha(), 0f);
        assertEquals(0.5f, payment.findViewById(R.id.not_happy).getAlpha(), 0f);
        // The second Done finishes the activity.
        press(payment.findViewById(R.id.btn_done));
        StartApp.idleUntil(payment::isFinishing);
        assertTrue(payment.isFinishing());
    }

    /** A payment over the risk threshold asks for an SMS code, and is paid once the code is given. */
    @Test
    public void smsCodeAskedOverRiskThreshold() throws InterruptedException {
        // 2500.00 triggers the SMS dialog, whereas 25.00 in the other tests does not.
        PaymentV2Activity payment = payFromEverydayToRainyDay("2500.00");
        // A one-element array lets the lambda store the dialog it finds.
        Dialog[] sms = new Dialog[1];
        for (int i = 0; i < 5 && sms[0] == null; i++) {
            StartApp.idleUntil(() -> {
                for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                    // Only a showing dialog with the SMS code field counts; if several match, the
                    // last one is kept.
                    if (dialog.isShowing() && dialog.findViewById(R.id.et_sms_code) != null) sms[0] = dialog;
                }
                return sms[0] != null;
            });
        }
        // Before the code is given, no receipt is on screen.
        assertFalse(StartApp.texts(payment.getWindow().getDecorView()).contains("Receipt number"));

        ((TextView) sms[0].findViewById(R.id.et_sms_code)).setText("123456");
        // Submitting the code lets the payment go through, so the receipt follows.
        press(sms[0].findViewById(R.id.btn_submit));
        String receipt = shown(payment, "Receipt number");
        assertTrue(receipt, receipt.contains("$2,500.00|") && receipt.contains("Receipt number/R-20261216-01"));
    }
}
