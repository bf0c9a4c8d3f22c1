/*
 * Locks and unlocks the first card through its details screen and the lock pop-up, reading the
 * card's state back from the card service after each step. tapAction polls the details screen's
 * card pages for the one showing the given card, then touches the action button whose label
 * matches. The pop-up is taken as the screen started from the details, so a tapAction must come
 * before each StartApp.next.
 */
package au.com.valrevan.cards.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.carddetail.CardDetailFragment;
import app.di6.AppComponent;
import au.com.valrevan.MBankingApplication;
import au.com.valrevan.StartApp;
import au.com.valrevan.repository.cards.model.Card;

/** "Lock" on the card's details locks the card at the backend; the card then offers "Unlock", which unlocks it. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class LockCardPopUpActivityTest {

    /** Taps the card's action button labelled {@code label}, once the card's page offers it. */
    private static void tapAction(CardDetailsActivity details, String cardId, String label) throws InterruptedException {
        // These are parallel arrays: the label at index i names the button at the same index, so a
        // matching label picks its button.
        int[] labels = {au.com.afg.R.id.txt_fab_1, au.com.afg.R.id.txt_fab_2, au.com.afg.R.id.txt_fab_3};
        int[] buttons = {au.com.afg.R.id.fab_1, au.com.afg.R.id.fab_2, au.com.afg.R.id.fab_3};
        String offered = "";
        // The loop runs up to 30 rounds, each sleeping 100 ms of real time and running the main
        // looper 1 s forward. offered is reset each round, so the error lists only the labels of
        // the last round.
        for (int wait = 0; wait < 30; wait++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            offered = "";
            for (Fragment page : details.getSupportFragmentManager().getFragments()) {
                // Only pages showing the card with cardId count; pages for other cards are
                // skipped.
                if (!(page instanceof CardDetailFragment) || !cardId.equals(((CardDetailFragment) page).mCard.getId())) continue;
                for (int i = 0; i < labels.length; i++) {
                    offered += ((TextView) page.requireView().findViewById(labels[i])).getText() + "|";
                    if (label.equals(((TextView) page.requireView().findViewById(labels[i])).getText().toString())) {
                        View button = page.requireView().findViewById(buttons[i]);
                        // A matching button that isn't visible yet is passed over, and a later
                        // round tries it again.
                        if (!StartApp.seen(button)) continue;
                        StartApp.touch(button);
                        return;
                    }
                }
            }
        }
        throw new AssertionError("the card offers no " + label + ", only " + offered);
    }

    @Test
    public void lockThenUnlock() throws InterruptedException {
        StartApp.dashboard();
        AppComponent app = ((MBankingApplication) RuntimeEnvironment.getApplication()).getAppComponent();
        Card card = app.getCardService().getCardDetailsList().blockingGet().getCardList().get(0);
        CardDetailsActivity details = StartApp.show(app.getIntentFactory().createCardDetailsIntent(card.getId()));

        tapAction(details, card.getId(), "Lock");
        LockCardPopUpActivity lock = StartApp.next(details);
        StartApp.tap(lock.getWindow().getDecorView(), "Lock");
        assertNotNull(StartApp.waitFor(lock, "Card successfully locked"));
        StartApp.tap(lock.getWindow().getDecorView(), "Dismiss");
        assertTrue(lock.isFinishing());
        // Fetched again from the card service, the first card must now be temporarily blocked.
        assertTrue(app.getCardService().getCardDetailsList().blockingGet().getCardList().get(0).isTemporarilyBlocked());

        tapAction(details, card.getId(), "Unlock");
        LockCardPopUpActivity unlock = StartApp.next(details);
        // No tap is made on the unlock pop-up; the test waits for it to finish on its own.
        StartApp.idleUntil(unlock::isFinishing);
        assertTrue(unlock.isFinishing());
        assertEquals(false, app.getCardService().getCardDetailsList().blockingGet().getCardList().get(0).isTemporarilyBlocked());
        // The card must offer "Lock" again after unlocking; tapAction throws if it doesn't within
        // its 30 rounds.
        tapAction(details, card.getId(), "Lock");
    }

    @Test
    public void backLeavesOnceTheCardIsLocked() throws InterruptedException {
        StartApp.dashboard();
        AppComponent app = ((MBankingApplication) RuntimeEnvironment.getApplication()).getAppComponent();
        Card card = app.getCardService().getCardDetailsList().blockingGet().getCardList().get(0);
        CardDetailsActivity details = StartApp.show(app.getIntentFactory().createCardDetailsIntent(card.getId()));

        tapAction(details, card.getId(), "Lock");
        LockCardPopUpActivity lock = StartApp.next(details);
        StartApp.tap(lock.getWindow().getDecorView(), "Lock");
        assertNotNull(StartApp.waitFor(lock, "Card successfully locked"));
        // Back is pressed directly on the pop-up after the success message, instead of "Dismiss",
        // and it must still finish the pop-up.
        lock.onBackPressed();
        assertTrue(lock.isFinishing());
    }
}
