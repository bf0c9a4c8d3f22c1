package au.com.valrevan.marketplace.catalogue.view.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import au.com.afg.marketplace.R;
import au.com.valrevan.MBankingApplication;
import au.com.valrevan.StartApp;

@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class CatalogueActivityTest {

    private static Activity openCatalogue() throws InterruptedException {
        StartApp.logIn();
        return StartApp.show(((MBankingApplication) RuntimeEnvironment.getApplication())
                .getAppComponent().getIntentFactory().createCatalogueIntent(false));
    }

    /** J96: the gift-card catalogue lists the backend's suppliers and their categories. */
    @Test
    public void listsTheSuppliers() throws InterruptedException {
        String shown = StartApp.shownOnceIdle(openCatalogue(), "Harbour Cafe");
        assertTrue(shown, shown.contains("Harbour Cafe") && shown.contains("Food and drink"));
    }

    /** J98: the my cards tab lists the purchased gift cards of the purchase history. */
    @Test
    public void myCardsTabListsThePurchasedCards() throws InterruptedException {
        Activity screen = openCatalogue();
        StartApp.shownOnceIdle(screen, "Harbour Cafe");
        ((TabLayout) screen.findViewById(R.id.tab_layout)).getTabAt(1).select();
        String shown = StartApp.shownOnceIdle(screen, "ORD-0001");
        assertTrue(shown, shown.contains("ORD-0001"));
    }
}
