/*
 * Drives the app from a launcher intent through the splash and welcome screens to the product
 * choice. It asserts that choosing the business option and Next opens the business application
 * showing the business account's description. Each screen is taken from the one before it, so the
 * steps must run in this order.
 */
package au.com.valrevan.banking.bos.view.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import au.com.afg.R;
import au.com.valrevan.StartApp;

/** "Start application" on the welcome screen, the "Business account" option and Next open the business application on its product. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class ChooseProductTypeActivityTest {

    @Test
    public void businessChoiceOpensBusinessApplication() throws InterruptedException {
        // The launcher intent is limited to the app's own package, so it resolves to this app's
        // entry activity and no other launcher activity.
        Activity splash = StartApp.show(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName()));
        Activity welcome = StartApp.next(splash);
        StartApp.touch(welcome.findViewById(R.id.btn_start_application));
        ChooseProductTypeActivity choose = StartApp.next(welcome);
        StartApp.tap(choose.getWindow().getDecorView(), "Business account");
        StartApp.tap(choose.getWindow().getDecorView(), "Next");

        BosApplicationActivity application = StartApp.next(choose);
        assertTrue(StartApp.shownOnceIdle(application, "Business Account").contains("A transaction account for your business"));
    }
}
