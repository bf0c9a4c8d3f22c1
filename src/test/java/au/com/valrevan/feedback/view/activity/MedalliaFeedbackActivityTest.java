package au.com.valrevan.feedback.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import app.feedback.status.RatingFragment;
import app.feedback.status.StatusFragment;
import au.com.afg.R;
import au.com.valrevan.StartApp;

/** J104: a rating given and its questions passed through submits the feedback and shows the status. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class MedalliaFeedbackActivityTest {

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    @Test
    public void ratingSubmittedShowsStatus() throws InterruptedException {
        StartApp.logIn();

        MedalliaFeedbackActivity feedback = Robolectric.buildActivity(MedalliaFeedbackActivity.class).setup().get();
        idle();
        assertTrue(feedback.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof RatingFragment);

        feedback.findViewById(R.id.txt_rating_8).performClick();
        for (int i = 0; i < 3; i++) {
            feedback.findViewById(R.id.txt_done).performClick();
            idle();
        }

        assertEquals(View.VISIBLE, feedback.findViewById(R.id.layout_status_fragment).getVisibility());
        assertTrue(feedback.getSupportFragmentManager().findFragmentById(R.id.layout_status_fragment) instanceof StatusFragment);
    }
}
