package au.com.valrevan.cards.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.di6.AppComponent;
import au.com.afg.cards.R;
import au.com.valrevan.MBankingApplication;
import au.com.valrevan.StartApp;
import timber.log.Timber;

/** A card that Google Pay hands to the app for verification is shown masked; confirming activates its token at the backend. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class AndroidPayActivityTest {

    @Test
    public void confirmActivatesTheGooglePayToken() throws InterruptedException {
        List<String> requests = new ArrayList<>();
        Timber.plant(new Timber.Tree() {
            @Override
            protected void log(int priority, String tag, String message, Throwable t) {
                if ("MockAssetManager".equals(tag)) synchronized (requests) { requests.add(message); }
            }
        });
        StartApp.dashboard();
        AppComponent app = ((MBankingApplication) RuntimeEnvironment.getApplication()).getAppComponent();
        // What Google Pay sends the app to verify a card: the app's verification action and the card's data.
        String card = Base64.encodeToString("{\"panLast4\":\"7730\"}".getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        StartApp.show(new Intent("au.com.afg.a2a").setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra(Intent.EXTRA_TEXT, card));

        // What the launch opens for a registered user while a verification waits.
        AndroidPayActivity verify = StartApp.show(app.getIntentFactory().createAndroidPayIntent());
        assertEquals("Visa XXXX-7730", ((android.widget.TextView) verify.findViewById(R.id.txt_card_number)).getText().toString());
        StartApp.touch(verify.findViewById(R.id.btn_confirm));
        StartApp.idleUntil(verify::isFinishing);

        assertTrue(verify.isFinishing());
        synchronized (requests) {
            assertTrue(requests.toString(), requests.toString().contains("ChannelApi/activateAndroidPayToken"));
        }
        assertNull(app.getInAppCardRepository().getVerificationDetails());
    }
}
