package au.com.valrevan.banking.payments.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import accountselector.AttachmentFragment;
import accountselector.PaymentConfirmFragment;
import app.di6.AppComponent;
import app.di6.AppComponentProvider;
import au.com.afg.R;
import au.com.valrevan.StartApp;
import au.com.valrevan.repository.accounts.model.Account;

/** J34: a transfer between two own accounts goes from the account step through details and confirm to the receipt. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class PaymentV2ActivityTest {

    private static Fragment step(PaymentV2Activity activity) throws InterruptedException {
        for (int i = 0; i < 3; i++) {
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        }
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
    }

    private static PaymentConfirmFragment confirmStep(PaymentV2Activity payment) throws InterruptedException {
        Fragment f = step(payment);
        for (int i = 0; i < 6 && !(f instanceof PaymentConfirmFragment); i++) {
            if (f instanceof AttachmentFragment) ((AttachmentFragment) f).presenter.onNextClick(); else payment.navigateToNextStep(null);
            f = step(payment);
        }
        return (PaymentConfirmFragment) f;
    }

    private static PaymentV2Activity transfer() throws InterruptedException {
        StartApp.logIn();
        AppComponent app = ((AppComponentProvider) RuntimeEnvironment.getApplication()).getAppComponent();
        List<Account> accounts = app.getAccountRepository().loadAccountList().blockingGet().getAll();
        app.getPaymentModel().createTransferTemplate(accounts.get(0), accounts.get(1), System.currentTimeMillis(), "rent", new BigDecimal("10.00"), false).blockingGet();
        return Robolectric.buildActivity(PaymentV2Activity.class).setup().get();
    }

    @Test
    public void confirmedTransferShowsReceipt() throws InterruptedException {
        PaymentV2Activity payment = transfer();
        PaymentConfirmFragment confirm = confirmStep(payment);
        confirm.requireView().findViewById(R.id.btn_next).performClick();
        step(payment);
        confirm.presenter.confirmPayment();
        assertEquals("PaymentReceiptFragment", step(payment).getClass().getSimpleName());
    }
}
