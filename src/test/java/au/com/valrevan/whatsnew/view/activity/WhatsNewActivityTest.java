package au.com.valrevan.whatsnew.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import au.com.afg.whatsnew.R;
import au.com.valrevan.StartApp;

/** J105: what's new shows its page's title and message, and its dismiss button closes the screen. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class WhatsNewActivityTest {

    @Test
    public void pageShownAndDismissed() throws InterruptedException {
        StartApp.logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WhatsNewActivity.class)
                .putExtra("only_unseen_whats_new", false);
        WhatsNewActivity whatsNew = Robolectric.buildActivity(WhatsNewActivity.class, intent).setup().get();
        ViewGroup dismiss = whatsNew.findViewById(R.id.view_swap_dismiss);
        for (int i = 0; i < 50 && dismiss.getChildCount() == 0; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }

        ViewGroup title = whatsNew.findViewById(R.id.view_swap_title);
        ViewGroup message = whatsNew.findViewById(R.id.view_swap_message);
        assertEquals(whatsNew.getString(au.com.afg.R.string.whats_new_acc_migration_title),
                ((TextView) title.getChildAt(0)).getText().toString());
        assertEquals(whatsNew.getString(au.com.afg.R.string.whats_new_acc_migration_message),
                ((TextView) message.getChildAt(0)).getText().toString());
        dismiss.getChildAt(0).performClick();
        assertTrue(whatsNew.isFinishing());
    }
}
