/*
 * Drives the app from the dashboard to the terms of its unread announcement, accepts them, then
 * checks the announcement repository. The card is found by its text, the terms are awaited before
 * being compared, and acceptance is judged by the terms screen finishing and by the repository's
 * unread query coming back empty.
 */
package au.com.valrevan.ui.tnc.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.announcement.AnnouncementRepository;
import app.di6.AppComponentProvider;
import au.com.afg.R;
import au.com.valrevan.StartApp;
import au.com.valrevan.dashboard.view.activity.DashboardActivity;

/** The dashboard's unread announcement opens its terms; once accepted, the announcement is no longer unread. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class TncActivityTest {

    @Test
    public void acceptedAnnouncementIsRead() throws InterruptedException {
        DashboardActivity dashboard = StartApp.dashboard();
        StartApp.shownOnceIdle(dashboard, "Holiday trading hours");
        View card = StartApp.find(dashboard.getWindow().getDecorView(), "Holiday trading hours");
        // The failure message is every text on the dashboard, so a missing card shows what was on
        // screen instead.
        assertTrue(StartApp.texts(dashboard.getWindow().getDecorView()), card != null);
        while (!card.hasOnClickListeners()) card = (View) card.getParent();
        // The matched text view may not handle clicks itself, so the loop above climbs to the
        // nearest ancestor with a click listener.
        StartApp.touch(card);
        TncActivity tnc = StartApp.next(dashboard);
        // Waits for the terms text, so the comparison below never reads an empty view.
        StartApp.idleUntil(() -> ((TextView) tnc.findViewById(R.id.txt_terms_and_conditions)).length() > 0);
        assertEquals("Payments made after 5pm on 24 December 2026 will be processed on 29 December 2026.",
                ((TextView) tnc.findViewById(R.id.txt_terms_and_conditions)).getText().toString());

        StartApp.touch(tnc.findViewById(R.id.btn_accept_and_continue));
        StartApp.idleUntil(tnc::isFinishing);

        assertTrue(tnc.isFinishing());
        AnnouncementRepository announcements = ((AppComponentProvider) RuntimeEnvironment.getApplication()).getAppComponent().getAnnouncementRepository();
        // Polled until empty rather than read once, so the final assertion does not race the
        // recording of the acceptance.
        StartApp.idleUntil(() -> announcements.getUnreadAnnouncement().blockingGet() == null);
        assertNull(announcements.getUnreadAnnouncement().blockingGet());
    }
}
