/*
 * Logs in, opens the card details screen for the first card, and checks the texts it shows once
 * "Lock|" appears.
 */
package au.com.valrevan.cards.view.activity;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.di6.AppComponent;
import au.com.valrevan.MBankingApplication;
import au.com.valrevan.StartApp;
import au.com.valrevan.repository.cards.model.Card;

/** The card details screen shows each card with its linked account's balance and its actions. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class CardDetailsActivityTest {

    @Test
    public void showsTheCardsAccountAndActions() throws InterruptedException {
        StartApp.logIn();
        AppComponent app = ((MBankingApplication) RuntimeEnvironment.getApplication()).getAppComponent();
        Card card = app.getCardService().getCardDetailsList().blockingGet().getCardList().get(0);

        CardDetailsActivity screen = StartApp.show(app.getIntentFactory().createCardDetailsIntent(card.getId()));
        String shown = StartApp.shownOnceIdle(screen, "Lock|");

        // In these expected strings "|" ends a text, so "$4,150.75 available" must be a whole
        // text, not the start of a longer one.
        assertTrue(shown, shown.contains("$4,150.75 available|"));
        assertTrue(shown, shown.contains("Lock|"));
    }
}
