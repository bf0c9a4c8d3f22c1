package au.com.valrevan.marketplace.catalogue.view.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import au.com.afg.marketplace.R;
import au.com.valrevan.MBankingApplication;
import au.com.valrevan.StartApp;

@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class CatalogueActivityTest {

    private static String texts(View view) {
        if (view instanceof TextView) return ((TextView) view).getText() + "|";
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    private static String shownOnceIdle(Activity screen, String expected) throws InterruptedException {
        String shown = "";
        for (int i = 0; i < 30 && !shown.contains(expected); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            View root = screen.getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 4000);
            shown = texts(root);
        }
        return shown;
    }

    private static Activity openCatalogue() throws InterruptedException {
        StartApp.logIn();
        return Robolectric.buildActivity(CatalogueActivity.class, ((MBankingApplication) RuntimeEnvironment.getApplication())
                .getAppComponent().getIntentFactory().createCatalogueIntent(false)).setup().get();
    }

    /** J96: the gift-card catalogue lists the backend's suppliers and their categories. */
    @Test
    public void listsTheSuppliers() throws InterruptedException {
        String shown = shownOnceIdle(openCatalogue(), "Harbour Cafe");
        assertTrue(shown, shown.contains("Harbour Cafe") && shown.contains("Food and drink"));
    }

    /** J98: the my cards tab lists the purchased gift cards of the purchase history. */
    @Test
    public void myCardsTabListsThePurchasedCards() throws InterruptedException {
        Activity screen = openCatalogue();
        shownOnceIdle(screen, "Harbour Cafe");
        ((TabLayout) screen.findViewById(R.id.tab_layout)).getTabAt(1).select();
        String shown = shownOnceIdle(screen, "ORD-0001");
        assertTrue(shown, shown.contains("ORD-0001"));
    }
}
