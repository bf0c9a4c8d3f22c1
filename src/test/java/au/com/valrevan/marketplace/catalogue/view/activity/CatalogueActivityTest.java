/*
 * Opens the gift-card catalogue after login and drives its tabs, search, rows and swipe actions,
 * reading results through the screen text. Tab index 1 is the purchased cards and index 2 the
 * archived cards. One test swaps the application's private component for a proxy, which counts
 * work sent to the io scheduler while delegating everything else to the real component.
 */
package au.com.valrevan.marketplace.catalogue.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.daimajia.swipe.SwipeLayout;
import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import app.di6.AppComponent;
import au.com.afg.marketplace.R;
import au.com.valrevan.MBankingApplication;
import au.com.valrevan.StartApp;

@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class CatalogueActivityTest {

    /**
     * Each test that calls this logs in first, so the catalogue opens on a logged-in session.
     */
    private static Activity openCatalogue() throws InterruptedException {
        StartApp.logIn();
        return StartApp.show(((MBankingApplication) RuntimeEnvironment.getApplication())
                .getAppComponent().getIntentFactory().createCatalogueIntent(false));
    }

    /** The gift-card catalogue lists the backend's suppliers and their categories. */
    @Test
    public void listsTheSuppliers() throws InterruptedException {
        String shown = StartApp.shownOnceIdle(openCatalogue(), "Harbour Books");
        // Suppliers and their categories must both show, so the rows carry the category text as
        // well as the name.
        assertTrue(shown, shown.contains("Harbour Books") && shown.contains("Food and drink"));
    }

    /** The my cards tab lists the purchased gift cards of the purchase history. */
    @Test
    public void myCardsTabListsThePurchasedCards() throws InterruptedException {
        Activity screen = openCatalogue();
        StartApp.shownOnceIdle(screen, "Harbour Books");
        ((TabLayout) screen.findViewById(R.id.tab_layout)).getTabAt(1).select();
        String shown = StartApp.shownOnceIdle(screen, "Purchased");
        assertTrue(shown, shown.contains("$50 Harbour Books|Purchased 10 Dec 2026|") && shown.contains("$25 Harbour Cafe|"));
    }

    /** The my cards rows are built on the app's io scheduler, which the catalogue's presenter takes for that work. */
    @Test
    public void myCardsRowsAreBuiltOnTheIoScheduler() throws Exception {
        StartApp.logIn();
        MBankingApplication app = (MBankingApplication) RuntimeEnvironment.getApplication();
        AppComponent real = app.getAppComponent();
        // Counts each task handed to the wrapper; the executor forwards it with scheduleDirect, so
        // the work still runs on the real io scheduler's threads.
        AtomicInteger ioTasks = new AtomicInteger();
        Scheduler io = Schedulers.from(task -> {
            ioTasks.incrementAndGet();
            real.getIoScheduler().scheduleDirect(task);
        });
        // Reflection replaces the application's component field, so anything that asks the
        // application for its component receives the proxy.
        Field component = MBankingApplication.class.getDeclaredField("component");
        component.setAccessible(true);
        // The proxy answers getIoScheduler with the counting scheduler and hands every other call
        // to the real component.
        component.set(app, Proxy.newProxyInstance(AppComponent.class.getClassLoader(), new Class<?>[] {AppComponent.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("getIoScheduler")) return io;
                    try {
                        return method.invoke(real, args);
                    } catch (InvocationTargetException e) {
                        // Unwrapping the InvocationTargetException lets callers see the
                        // component's own exception instead of the reflective wrapper.
                        throw e.getCause();
                    }
                }));
        // The screen is opened after the swap so its presenter can take the counting scheduler;
        // login ran earlier on the real component.
        Activity screen = StartApp.show(real.getIntentFactory().createCatalogueIntent(false));
        StartApp.shownOnceIdle(screen, "Harbour Books");
        ((TabLayout) screen.findViewById(R.id.tab_layout)).getTabAt(1).select();
        String shown = StartApp.shownOnceIdle(screen, "Purchased");
        // A count above zero shows at least one task reached the io scheduler while the rows were
        // built.
        assertTrue(shown, shown.contains("$50 Harbour Books|Purchased 10 Dec 2026|") && ioTasks.get() > 0);
    }

    private static void tap(Activity screen, String text) throws InterruptedException {
        StartApp.shownOnceIdle(screen, text);
        // The found view is often a child text view; the loop below climbs to the first ancestor
        // with a click listener, and some ancestor must have one.
        View view = StartApp.find(screen.getWindow().getDecorView(), text);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        StartApp.touch(view);
    }

    /** Swipes open the row that shows {@code text}, as a user does to reach its archive button. */
    private static void swipeOpen(Activity screen, String text) {
        ((SwipeLayout) StartApp.row(screen, text).findViewById(R.id.swipe)).open(false);
        // open(false) opens without animation; idling a second lets the layout and pending posts
        // settle before the archive button is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The catalogue's search bar opens the supplier search, which narrows the suppliers to the typed name. */
    @Test
    public void searchFindsASupplier() throws InterruptedException {
        Activity screen = openCatalogue();
        // The search bar starts a separate search activity, which StartApp.next picks up.
        tap(screen, "Search eGift cards");
        Activity search = StartApp.next(screen);
        ((EditText) search.findViewById(au.com.afg.R.id.editTextSearch)).setText("pizza");
        String shown = StartApp.shownOnceIdle(search, "Harbour Pizza");
        // Lowercase "pizza" finds a capitalised supplier name, while another supplier of the same
        // prefix drops out, so the filter ignores case and narrows the list.
        assertTrue(shown, shown.contains("Harbour Pizza") && !shown.contains("Harbour Cafe"));
    }

    /** A purchased card's row opens the card's link, and Archive moves it to the archived cards. */
    @Test
    public void purchasedCardOpensAndArchives() throws InterruptedException {
        Activity screen = openCatalogue();
        StartApp.shownOnceIdle(screen, "Harbour Books");
        ((TabLayout) screen.findViewById(R.id.tab_layout)).getTabAt(1).select();
        tap(screen, "Purchased");
        tap(screen, "View eGift card");
        // The card row's link leaves the app as an intent whose data is the card's web address.
        Intent card = StartApp.nextStarted(screen);
        assertEquals("https://example.com/giftcards/ORD-0001", card.getDataString());

        swipeOpen(screen, "Harbour Books");
        StartApp.tap(StartApp.row(screen, "Harbour Books"), "Archive");
        String shown = StartApp.shownOnceIdle(screen, "My cards");
        // The archived card must leave the my cards list before the archived tab is checked, or
        // the later text could come from the old row.
        StartApp.idleUntil(() -> !StartApp.texts(screen.getWindow().getDecorView()).contains("Harbour Books"));
        ((TabLayout) screen.findViewById(R.id.tab_layout)).getTabAt(2).select();
        StartApp.shownOnceIdle(screen, "Harbour Books");
        swipeOpen(screen, "Harbour Books");
        // Unarchive appears only after the swipe opens an archived row, so its presence shows the
        // card moved tabs.
        shown = StartApp.shownOnceIdle(screen, "Unarchive");
        assertTrue(shown, shown.contains("Unarchive") && shown.contains("$50 Harbour Books") && !shown.contains("Harbour Cafe"));
    }
}
