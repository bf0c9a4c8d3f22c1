/*
 * Opens the card activation screen for the first card from the card service, presses eight digits
 * and OK on its keypad, and checks the intent the screen starts next. press walks the keypad's
 * view tree and touches each Button whose label equals the key.
 */
package au.com.valrevan.cards.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import au.com.afg.cards.R;
import au.com.valrevan.MBankingApplication;
import au.com.valrevan.StartApp;
import au.com.valrevan.repository.cards.model.Card;

/** Entering the card's last eight digits activates it and goes on to set its PIN. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class ActivateCardActivityTest {

    private static void press(View view, String key) {
        // Every matching Button in the subtree is touched, so a label that appears twice would be
        // pressed twice.
        if (view instanceof Button && ((Button) view).getText().toString().equals(key)) StartApp.touch(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) press(((ViewGroup) view).getChildAt(i), key);
        }
    }

    @Test
    public void lastEightDigitsActivateTheCard() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        StartApp.logIn();
        // The cards are fetched after logging in, and the first card is the one the screen
        // activates.
        Card card = ((MBankingApplication) app).getAppComponent().getCardService().getCardDetailsList().blockingGet().getCardList().get(0);

        // What the account sheet's "Activate card" starts.
        ActivateCardActivity screen = StartApp.show(((MBankingApplication) app).getAppComponent().getIntentFactory().createActivateCardIntent(card));
        View keypad = screen.findViewById(R.id.keypad);
        for (char digit : "12344821".toCharArray()) press(keypad, String.valueOf(digit));
        press(keypad, "OK");
        // Only the started intent is checked, not a new screen: it must name SetCardPinActivity
        // and carry the "enabled" extra as true.
        Intent next = StartApp.nextStarted(screen);

        assertEquals(SetCardPinActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("enabled", false));
    }
}
