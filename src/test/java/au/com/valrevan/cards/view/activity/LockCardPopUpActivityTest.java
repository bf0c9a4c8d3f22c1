package au.com.valrevan.cards.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import au.com.afg.cards.R;
import au.com.valrevan.MBankingApplication;
import au.com.valrevan.StartApp;
import au.com.valrevan.repository.cards.model.Card;

/** J48: confirming "Lock" on the lock pop-up locks the card at the backend and says so. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class LockCardPopUpActivityTest {

    @Test
    public void lockConfirmsTheCardIsLocked() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        StartApp.logIn();
        Card card = ((MBankingApplication) app).getAppComponent().getCardService().getCardDetailsList().blockingGet().getCardList().get(0);

        LockCardPopUpActivity popUp = Robolectric.buildActivity(LockCardPopUpActivity.class,
                LockCardPopUpActivity.Companion.createLockIntent(app, card)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        popUp.findViewById(R.id.txt_lock).performClick();
        TextView message = popUp.findViewById(R.id.txt_success_message);
        for (int i = 0; i < 30 && message.getText().length() == 0; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }

        assertEquals("Card successfully locked", message.getText().toString());
    }
}
