package au.com.valrevan.calculator.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import java.math.BigDecimal;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.travel.TravelCurrencyDetail;
import au.com.afg.R;
import au.com.valrevan.StartApp;
import au.com.valrevan.repository.quickaction.model.Country;

/** J101: an amount typed into the currency converter is converted at the trip's exchange rate. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class MiriZoActivityTest {

    @Test
    public void amountConvertedAtRate() throws InterruptedException {
        StartApp.logIn();
        TravelCurrencyDetail trip = new TravelCurrencyDetail(new Country("Australia", "AU", "AUD", "$", "Australian Dollar"),
                new Country("United States", "US", "USD", "$", "US Dollar"), new BigDecimal("0.65"));
        MiriZoActivity converter = Robolectric.buildActivity(MiriZoActivity.class,
                MiriZoActivity.Companion.newIntent(RuntimeEnvironment.getApplication(), trip)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        TextView top = converter.findViewById(R.id.et_amount_top);
        top.requestFocus();
        top.setText("100");
        TextView bottom = converter.findViewById(R.id.et_amount_bottom);
        for (int i = 0; i < 30 && !"65.00".contentEquals(bottom.getText()); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }

        assertEquals("65.00", bottom.getText().toString());
    }
}
