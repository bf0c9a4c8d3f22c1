package au.com.valrevan.ui.transaction.view.activity;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import au.com.afg.R;
import au.com.valrevan.StartApp;
import au.com.valrevan.banking.payments.view.activity.PaymentV2ActivityTest;
import au.com.valrevan.payment.view.activity.PaymentActivity;

/**
 * An end-to-end id typed for an opened scheduled payment is saved on leaving, and the editor opens again with it.
 * The payment screen's end-to-end row is editable only when its validity allows the from account, which editing a
 * scheduled payment never does (EditPaymentPresenter), so the editor is opened by the payment screen's own showInfo.
 */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class UpdateEndToEndIdActivityTest {

    private static UpdateEndToEndIdActivity editor(PaymentActivity payment) throws InterruptedException {
        payment.showInfo("PMT0002");
        return StartApp.next(payment);
    }

    @Test
    public void savesTheTypedEndToEndId() throws InterruptedException {
        SchedulePaymentListActivity scheduled = SchedulePaymentListActivityTest.openScheduled();
        PaymentV2ActivityTest.tap(scheduled, "Transfer to Sam Carter");
        PaymentActivity payment = StartApp.next(scheduled);
        PaymentV2ActivityTest.shown(payment, "Sam Carter");

        UpdateEndToEndIdActivity editor = editor(payment);
        ((EditText) editor.findViewById(R.id.edit_end_to_end_id)).setText("INV-2026-0042");
        editor.onBackPressed();
        PaymentV2ActivityTest.waitUntil(editor::isFinishing);

        EditText reopened = editor(payment).findViewById(R.id.edit_end_to_end_id);
        PaymentV2ActivityTest.waitUntil(() -> reopened.getText().length() > 0);
        assertEquals("INV-2026-0042", reopened.getText().toString());
    }
}
