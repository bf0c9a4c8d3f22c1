package au.com.valrevan.banking.wealth.view.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.lottie.LottieAnimationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.accounts.AccountKt2Kt;
import app.di6.AppComponent;
import au.com.valrevan.MBankingApplication;
import au.com.valrevan.StartApp;
import au.com.valrevan.repository.accounts.model.Account;

/**
 * J93: a wealth account's details intent opens the wealth screen, whose portfolio lists the account's asset classes and
 * draws the balance graph, with an animated dot on its points.
 */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class WealthAccountDetailsActivityTest {

    /** The mock customer's wealth account. */
    public static Account wealthAccount() {
        AppComponent component = ((MBankingApplication) RuntimeEnvironment.getApplication()).getAppComponent();
        Account wealth = null;
        for (Account account : component.getAccountRepository().getAccountList().blockingGet().getAccountList()) {
            if (AccountKt2Kt.isWealthAccount(account)) wealth = account;
        }
        return wealth;
    }

    @Test
    public void showsThePortfolio() throws InterruptedException {
        StartApp.logIn();
        AppComponent component = ((MBankingApplication) RuntimeEnvironment.getApplication()).getAppComponent();
        Account wealth = wealthAccount();
        Intent intent = component.getIntentFactory().createAccountDetailsIntent(wealth);

        Activity screen = StartApp.show(intent);
        String shown = StartApp.shownOnceIdle(screen, "Managed investments");
        assertTrue(shown, shown.contains("Managed investments") && shown.contains("Direct cash"));
        ViewGroup graph = screen.findViewById(au.com.afg.R.id.chart);
        View window = screen.getWindow().getDecorView();
        Bitmap frame = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        StartApp.idleUntil(() -> {
            window.draw(new Canvas(frame));
            return graph.getChildCount() > 0 && ((LottieAnimationView) graph.getChildAt(0)).getComposition() != null;
        });
        assertTrue(StartApp.seen(graph) && ((LottieAnimationView) graph.getChildAt(0)).getComposition() != null);
    }
}
