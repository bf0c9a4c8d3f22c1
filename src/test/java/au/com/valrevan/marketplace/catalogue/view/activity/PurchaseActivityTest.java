package au.com.valrevan.marketplace.catalogue.view.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import android.content.Intent;

import au.com.valrevan.repository.marketplace.model.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import au.com.afg.marketplace.R;
import au.com.valrevan.MBankingApplication;
import au.com.valrevan.StartApp;

@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class PurchaseActivityTest {

    /** J97: buying a supplier's gift card, then confirming it, ends on the backend's purchase confirmation. */
    @Test
    public void purchaseIsConfirmed() throws InterruptedException {
        StartApp.logIn();
        Supplier supplier = ((MBankingApplication) RuntimeEnvironment.getApplication()).getAppComponent().getMarketplaceRepository()
                .fetchCatalogue().filter(catalogue -> catalogue.getModel() != null).blockingFirst().getModel().getGiftCardCatalogue().get(0);
        Activity purchase = StartApp.show(PurchaseActivity.Companion.newIntent(RuntimeEnvironment.getApplication(), supplier, true));
        StartApp.shownOnceIdle(purchase, "Purchasing with");
        purchase.findViewById(R.id.layout_next_button).performClick();
        Intent next = StartApp.nextStarted(purchase);

        Activity confirm = StartApp.show(next);
        StartApp.shownOnceIdle(confirm, "Emailing to");
        confirm.findViewById(R.id.layout_next_button).performClick();
        String shown = StartApp.shownOnceIdle(confirm, "Congratulations");
        assertTrue(shown, shown.contains("Congratulations"));
    }
}
