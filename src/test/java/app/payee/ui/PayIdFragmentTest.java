/*
 * Robolectric tests of the payment flow's PayID path, run by StartApp.HostRunner, which installs
 * the manifest's content providers before each test and resets RxJava's pools and shared
 * singletons after it. One test types a PayID, presses continue to look it up, sees the holder's
 * name, passes a verify step and reaches the confirm screen with the amount. Another opens a saved
 * PayID payee from the dashboard and checks it lands on the verify step first. A third picks the
 * PayID from the device's contacts, served by DeviceContacts, and checks the field and name are
 * filled from the picked row.
 */
package app.payee.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import accountselector.PayeeEditorFragmentTest;
import app.contacts.ContactRepositoryImpl;
import au.com.afg.R;
import au.com.valrevan.StartApp;
import au.com.valrevan.banking.payments.view.activity.PaymentV2Activity;
import au.com.valrevan.banking.payments.view.activity.PaymentV2ActivityTest;

/** A PayID is looked up, its holder's name shown to verify, and the payment goes on once it is verified. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class PayIdFragmentTest {

    @Test
    public void payIdVerifiedThenPaid() throws InterruptedException {
        PaymentV2Activity payment = PayeeEditorFragmentTest.openPaymentToNewPayee();
        ((ViewPager) payment.findViewById(R.id.viewpager)).setCurrentItem(2, false); // the "PayID" tab (no smooth scroll: it runs on draws, which the test window does not make)
        payment.findViewById(R.id.et_pay_id).requestFocus();
        ((TextView) payment.findViewById(R.id.et_pay_id)).setText("lee.nguyen@example.com");
        // The condition never holds, so idleUntil runs all 80 rounds: eight seconds of real sleep
        // and eighty seconds of main-looper time, so any delayed work started by the typing has
        // run before continue is pressed.
        StartApp.idleUntil(() -> false); // the typed PayID settles
        PaymentV2ActivityTest.press(payment.findViewById(R.id.btn_continue)); // look up
        PaymentV2ActivityTest.shown(payment, "Lee Nguyen");
        assertEquals("Lee Nguyen", ((TextView) payment.findViewById(R.id.txt_pay_id_name)).getText().toString());

        PaymentV2ActivityTest.press(payment.findViewById(R.id.btn_continue)); // confirm the payee
        PaymentV2ActivityTest.shown(payment, "Verify PayID");
        // The verify step reads the same txt_pay_id_name view, so the test waits until it holds
        // some text before comparing; comparing at once could read an empty field.
        PaymentV2ActivityTest.waitUntil(() -> ((TextView) payment.findViewById(R.id.txt_pay_id_name)).length() > 0);
        assertEquals("Lee Nguyen", ((TextView) payment.findViewById(R.id.txt_pay_id_name)).getText().toString());
        PaymentV2ActivityTest.press(payment.findViewById(R.id.btn_continue)); // verified
        PaymentV2ActivityTest.shown(payment, "Attach a receipt");
        ((TextView) payment.findViewById(R.id.txt_amount)).setText("60.00");
        // Entering the amount does not enable next at once; idleUntil polls for at most eight
        // seconds of real time.
        StartApp.idleUntil(() -> payment.findViewById(R.id.btn_next).isEnabled());
        PaymentV2ActivityTest.press(payment.findViewById(R.id.btn_next));
        String confirm = PaymentV2ActivityTest.shown(payment, "Lee Nguyen");
        assertTrue(confirm, confirm.contains("PayID") && confirm.contains("$60.00|"));
    }

    /** A saved PayID payee is verified again before it is paid. */
    @Test
    public void savedPayIdPayeeVerifiedFirst() throws InterruptedException {
        PaymentV2Activity payment = PaymentV2ActivityTest.fromDashboardPay(false);
        PaymentV2ActivityTest.tap(payment, "Everyday");
        PaymentV2ActivityTest.tap(payment, "Lee Nguyen");

        // A saved payee goes straight to the verify step, without the look-up step the new-payee
        // test passes through.
        PaymentV2ActivityTest.shown(payment, "Verify PayID");
        PaymentV2ActivityTest.waitUntil(() -> ((TextView) payment.findViewById(R.id.txt_pay_id_name)).length() > 0);
        assertEquals("Lee Nguyen", ((TextView) payment.findViewById(R.id.txt_pay_id_name)).getText().toString());
        PaymentV2ActivityTest.press(payment.findViewById(R.id.btn_continue));
        assertTrue(PaymentV2ActivityTest.shown(payment, "Attach a receipt").contains("Attach a receipt"));
    }

    /** The device's contacts: one, with an email address. */
    public static class DeviceContacts extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Every argument is ignored, so each query, whatever its URI or selection, gets the same
         * single contact row.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The columns come from the repository's own projection, so the row's values line up
            // with what it reads; addRow throws if the array's length differs from that column
            // count.
            MatrixCursor cursor = new MatrixCursor(ContactRepositoryImpl.Companion.getPROJECTION_COLUMNS());
            cursor.addRow(new Object[]{1, "lee", "Lee Nguyen", "lee.nguyen@example.com", "lee.nguyen@example.com", 1,
                    ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE, null});
            return cursor;
        }
        /**
         * The provider has no MIME type and ignores writes: insert returns null, delete and update
         * report zero rows.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** A PayID picked from the device's contacts is looked up as if typed. */
    @Test
    public void payIdPickedFromContacts() throws InterruptedException {
        // Registered under the contacts authority before the payment screen opens, so any contacts
        // query goes to DeviceContacts.
        Robolectric.setupContentProvider(DeviceContacts.class, ContactsContract.AUTHORITY);
        // A permission check by the app for READ_CONTACTS then finds it granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        PaymentV2Activity payment = PayeeEditorFragmentTest.openPaymentToNewPayee();
        ((ViewPager) payment.findViewById(R.id.viewpager)).setCurrentItem(2, false); // the "PayID" tab (no smooth scroll: it runs on draws, which the test window does not make)
        // findViewById can return null until the PayID tab's views exist, so the null check comes
        // first and seen is asked only of a real view.
        StartApp.idleUntil(() -> payment.findViewById(R.id.img_contacts) != null && StartApp.seen(payment.findViewById(R.id.img_contacts)));
        PaymentV2ActivityTest.press(payment.findViewById(R.id.img_contacts));
        // Robolectric records the picker request instead of starting it; this reads that request,
        // whose intent opens the picker below.
        ShadowActivity.IntentForResult request = shadowOf(payment).getNextStartedActivityForResult();
        Activity contacts = StartApp.show(request.intent);
        PaymentV2ActivityTest.tap(contacts, "Lee Nguyen");
        // The picker finishing means its result code and data are set.
        StartApp.idleUntil(contacts::isFinishing);

        // Robolectric matches the request by its intent to find the request code, then delivers
        // the picker's result to the payment screen as onActivityResult.
        shadowOf(payment).receiveResult(request.intent, shadowOf(contacts).getResultCode(), shadowOf(contacts).getResultIntent());
        PaymentV2ActivityTest.shown(payment, "Lee Nguyen");
        TextView name = payment.findViewById(R.id.txt_pay_id_name);
        assertEquals("lee.nguyen@example.com", ((TextView) payment.findViewById(R.id.et_pay_id)).getText().toString());
        assertEquals("Lee Nguyen", name.getText().toString());
    }
}
