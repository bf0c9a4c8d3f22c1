package au.com.valrevan.marketplace.catalogue.view.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import android.content.Intent;

import android.view.View;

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

    /** J97: from the catalogue, buying a supplier's gift card, then confirming it, ends on the backend's purchase confirmation. */
    @Test
    public void purchaseIsConfirmed() throws InterruptedException {
        StartApp.logIn();
        Activity catalogue = StartApp.show(((MBankingApplication) RuntimeEnvironment.getApplication())
                .getAppComponent().getIntentFactory().createCatalogueIntent(false));
        StartApp.shownOnceIdle(catalogue, "Harbour Cafe");
        View supplier = StartApp.find(catalogue.getWindow().getDecorView(), "Harbour Cafe");
        while (!supplier.hasOnClickListeners()) supplier = (View) supplier.getParent();
        supplier.performClick();
        Activity purchase = StartApp.next(catalogue);
        StartApp.shownOnceIdle(purchase, "Purchasing with");
        purchase.findViewById(R.id.layout_next_button).performClick();
        Intent next = StartApp.nextStarted(purchase);

        Activity confirm = StartApp.show(next);
        StartApp.shownOnceIdle(confirm, "Emailing to");
        confirm.findViewById(R.id.layout_next_button).performClick();
        String shown = StartApp.shownOnceIdle(confirm, "Congratulations");
        assertTrue(shown, shown.contains("Congratulations, \nyour eGift Card is ready."));
    }
}
