package au.com.valrevan.banking.wealth.view.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.ColorUtils;

import com.airbnb.lottie.LottieAnimationView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.accounts.AccountKt2Kt;
import app.di6.AppComponent;
import au.com.valrevan.MBankingApplication;
import au.com.valrevan.StartApp;
import au.com.valrevan.repository.accounts.model.Account;
import au.com.valrevan.widget.charts.categories.CategoryChartView;

/**
 * A wealth account's details intent opens the wealth screen, whose portfolio lists the account's asset classes and
 * draws the balance graph, with an animated dot on its points and its month labels apart; each asset row shows its share
 * of the portfolio on a ring that reads on white, beside the initials rather than under them.
 */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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

        // The graph's month labels, drawn centred on their points, lie apart.
        List<float[]> months = new ArrayList<>();
        graph.draw(new Canvas(frame) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                if (text.matches("[A-Z]{3}")) months.add(new float[] {x, paint.measureText(text) / 2});
            }
        });
        months.sort((a, b) -> Float.compare(a[0], b[0]));
        for (int i = 1; i < months.size(); i++) {
            assertTrue("month labels overlap", months.get(i)[0] - months.get(i)[1] > months.get(i - 1)[0] + months.get(i - 1)[1]);
        }
        assertTrue(months.size() > 2);

        // Each row's share ring draws its arc in a colour that shows on white, and its percentage beside the initials.
        View row = StartApp.row(screen, "Managed investments");
        CategoryChartView ring = row.findViewById(au.com.afg.R.id.pie_chart);
        assertTrue(ColorUtils.calculateContrast(ring.getProgressColor(), Color.WHITE) > 3);
        int[] at = new int[2];
        ring.getLocationInWindow(at);
        Rect initials = new Rect();
        row.findViewById(au.com.afg.R.id.layout_initials).getGlobalVisibleRect(initials);
        assertFalse(initials.contains(at[0] + ring.getWidth() / 2, at[1] + ring.getHeight() / 2));
    }
}
