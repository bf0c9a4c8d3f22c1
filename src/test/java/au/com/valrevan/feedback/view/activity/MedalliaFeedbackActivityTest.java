/*
 * Walks the feedback screen through three presses of txt_done (rating, free-text answer, submit),
 * waiting after each press for the next step's text so the views it touches exist. It then checks
 * both the greeting and the fragment in the status container.
 */
package au.com.valrevan.feedback.view.activity;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.feedback.status.StatusFragment;
import au.com.afg.R;
import au.com.valrevan.MBankingApplication;
import au.com.valrevan.StartApp;

/** A rating of 8 with an answer, submitted from the feedback screen the menu opens, ends on the thank-you status. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class MedalliaFeedbackActivityTest {

    @Test
    public void ratingSubmittedShowsStatus() throws InterruptedException {
        StartApp.logIn();
        MedalliaFeedbackActivity feedback = StartApp.show(((MBankingApplication) RuntimeEnvironment.getApplication())
                .getAppComponent().getIntentFactory().createMedalliaFeedbackIntent());
        // Waiting for "10" ensures the rating row is drawn before txt_rating_8 is looked up and
        // touched.
        StartApp.shownOnceIdle(feedback, "10");

        StartApp.touch(feedback.findViewById(R.id.txt_rating_8));
        StartApp.touch(feedback.findViewById(R.id.txt_done));
        StartApp.shownOnceIdle(feedback, "appreciate any feedback");
        ((TextView) feedback.findViewById(R.id.txt_answer)).setText("Quick payments");
        // The same txt_done view advances each step, so each press only means something after the
        // wait above it.
        StartApp.touch(feedback.findViewById(R.id.txt_done));
        StartApp.shownOnceIdle(feedback, "Submit");
        StartApp.touch(feedback.findViewById(R.id.txt_done));

        String shown = StartApp.shownOnceIdle(feedback, "Thanks, Jordan.");
        // Both the greeting and a StatusFragment in layout_status_fragment must hold; the shown
        // text becomes the failure message.
        assertTrue(shown, shown.contains("Thanks, Jordan.") && feedback.getSupportFragmentManager()
                .findFragmentById(R.id.layout_status_fragment) instanceof StatusFragment);
    }
}
