package au.com.valrevan.marketplace.catalogue.view.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.content.Intent;

import au.com.valrevan.repository.marketplace.model.Supplier;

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
public class PurchaseActivityTest {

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

    /** J97: buying a supplier's gift card, then confirming it, ends on the backend's purchase confirmation. */
    @Test
    public void purchaseIsConfirmed() throws InterruptedException {
        StartApp.logIn();
        Supplier supplier = ((MBankingApplication) RuntimeEnvironment.getApplication()).getAppComponent().getMarketplaceRepository()
                .fetchCatalogue().filter(catalogue -> catalogue.getModel() != null).blockingFirst().getModel().getGiftCardCatalogue().get(0);
        Activity purchase = Robolectric.buildActivity(PurchaseActivity.class,
                PurchaseActivity.Companion.newIntent(RuntimeEnvironment.getApplication(), supplier, true)).setup().get();
        shownOnceIdle(purchase, "Purchasing with");
        purchase.findViewById(R.id.layout_next_button).performClick();
        Intent next = StartApp.nextStarted(purchase);

        Activity confirm = Robolectric.buildActivity(ConfirmPurchaseActivity.class, next).setup().get();
        shownOnceIdle(confirm, "Emailing to");
        confirm.findViewById(R.id.layout_next_button).performClick();
        String shown = shownOnceIdle(confirm, "Congratulations");
        assertTrue(shown, shown.contains("Congratulations"));
    }
}
