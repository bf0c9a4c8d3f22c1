package au.com.valrevan.ui.tnc.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.di6.AppComponentProvider;
import au.com.afg.R;
import au.com.valrevan.StartApp;
import com.valrevan.service.api.announcement.model.AnnouncementDto;

/** J106: an unread announcement's terms are shown, and accepting them closes the screen. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class TncActivityTest {

    @Test
    public void acceptedTermsClose() throws InterruptedException {
        StartApp.logIn();
        AnnouncementDto announcement = ((AppComponentProvider) RuntimeEnvironment.getApplication()).getAppComponent()
                .getAnnouncementRepository().getUnreadAnnouncement().blockingGet();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TncActivity.class).putExtra("tnc", announcement);
        TncActivity tnc = Robolectric.buildActivity(TncActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Payments made after 5pm on 24 December 2026 will be processed on 29 December 2026.",
                ((TextView) tnc.findViewById(R.id.txt_terms_and_conditions)).getText().toString());

        tnc.findViewById(R.id.btn_accept_and_continue).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertTrue(tnc.isFinishing());
    }
}
