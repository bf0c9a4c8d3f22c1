package au.com.valrevan.cards.view.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import au.com.valrevan.MBankingApplication;
import au.com.valrevan.StartApp;
import au.com.valrevan.repository.cards.model.Card;

/** J47: the card details screen shows each card with its linked account's balance and its actions. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class CardDetailsActivityTest {

    @Test
    public void showsTheCardsAccountAndActions() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        StartApp.logIn();
        Card card = ((MBankingApplication) app).getAppComponent().getCardService().getCardDetailsList().blockingGet().getCardList().get(0);

        CardDetailsActivity screen = Robolectric.buildActivity(CardDetailsActivity.class,
                new Intent(app, CardDetailsActivity.class).putExtra("cardId", card.getId())).setup().get();
        View decor = screen.getWindow().getDecorView();
        String shown = "";
        for (int i = 0; i < 30 && !shown.contains("Lock|"); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, 1080, 4000);
            shown = StartApp.texts(decor);
        }

        assertTrue(shown, shown.contains("$4,150.75 available|"));
        assertTrue(shown, shown.contains("Lock|"));
    }
}
