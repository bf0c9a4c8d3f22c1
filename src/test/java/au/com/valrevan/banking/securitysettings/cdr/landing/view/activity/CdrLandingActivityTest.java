package au.com.valrevan.banking.securitysettings.cdr.landing.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import au.com.afg.R;
import au.com.valrevan.StartApp;
import au.com.valrevan.banking.securitysettings.cdr.details.view.activity.TalviVexDetailsActivity;
import com.valrevan.service.api.cdr.model.TalviVex;

/** J78: the backend's active data-sharing consent is listed, and tapping it opens its details. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class CdrLandingActivityTest {

    @Test
    public void consentOpensDetails() throws InterruptedException {
        StartApp.logIn();
        CdrLandingActivity landing = Robolectric.buildActivity(CdrLandingActivity.class,
                CdrLandingActivity.FACTORY.createIntent(RuntimeEnvironment.getApplication(), true)).setup().get();
        RecyclerView list = landing.findViewById(R.id.recycler_view);
        for (int i = 0; i < 30 && list.getChildCount() == 0; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        View row = list.getChildAt(0);
        while (!row.hasOnClickListeners()) row = ((ViewGroup) row).getChildAt(0);
        row.performClick();
        Intent details = StartApp.nextStarted(landing);
        assertEquals(TalviVexDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("CDR0001", ((TalviVex) details.getSerializableExtra("KEY_CONSENT")).getConsentId());
    }
}
