/*
 * Sets a PIN for the first card on the set-PIN screen by typing the same four digits twice on its
 * keypad, then waits for the screen to finish. It checks the screen's result code and its success
 * image. press is the same recursive keypad walk as in the activation test.
 */
package au.com.valrevan.cards.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import au.com.afg.cards.R;
import au.com.valrevan.MBankingApplication;
import au.com.valrevan.StartApp;
import au.com.valrevan.repository.cards.model.Card;

/** A new PIN entered and confirmed is set at the backend; the screen shows success and closes with OK. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class SetCardPinActivityTest {

    private static void press(View view, String key) {
        if (view instanceof Button && ((Button) view).getText().toString().equals(key)) StartApp.touch(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) press(((ViewGroup) view).getChildAt(i), key);
        }
    }

    @Test
    public void confirmedPinIsSet() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        StartApp.logIn();
        Card card = ((MBankingApplication) app).getAppComponent().getCardService().getCardDetailsList().blockingGet().getCardList().get(0);

        // What the card's "Set PIN" action starts.
        SetCardPinActivity screen = StartApp.show(SetCardPinActivity.Companion.createIntent(app, card, false));
        View keypad = screen.findViewById(R.id.keypad);
        for (String entry : new String[]{"1357", "1357"}) {
            // The looper runs for a second before each entry, so the screen has moved on to its
            // next step before the digits are pressed; the second entry is the confirmation.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            for (char digit : entry.toCharArray()) press(keypad, String.valueOf(digit));
        }
        // The loop runs up to 30 rounds of 100 ms real time plus a second of looper time, and ends
        // early once the screen is finishing; the assertions below report it if it never is.
        for (int i = 0; i < 30 && !screen.isFinishing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }

        assertTrue(screen.isFinishing());
        // These are read after finishing: the result code the screen passed back, and the success
        // image left visible.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.img_success_login).getVisibility());
    }
}
