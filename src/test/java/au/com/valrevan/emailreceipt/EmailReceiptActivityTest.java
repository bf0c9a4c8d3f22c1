package au.com.valrevan.emailreceipt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.di6.AppComponentProvider;
import au.com.afg.R;
import au.com.valrevan.StartApp;

/** J38: a payment receipt emailed to an address is sent, confirmed by a toast, and the screen closes. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class EmailReceiptActivityTest {

    @Test
    public void receiptSentToAnAddress() throws InterruptedException {
        StartApp.logIn();
        String accountId = ((AppComponentProvider) RuntimeEnvironment.getApplication()).getAppComponent()
                .getAccountRepository().loadAccountList().blockingGet().getAll().get(0).getId();
        EmailReceiptActivity email = Robolectric.buildActivity(EmailReceiptActivity.class,
                EmailReceiptActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), accountId, "RES-1")).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        ((TextView) email.findViewById(R.id.email_edit_text)).setText("sam@example.com");
        email.findViewById(R.id.send_email_button).performClick();
        for (int i = 0; i < 30 && !email.isFinishing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }

        assertTrue(email.isFinishing());
        TextView message = ShadowToast.getLatestToast().getView().findViewById(R.id.txt_toast_message);
        assertEquals("Success! Email receipt was sent.", message.getText().toString());
    }
}
