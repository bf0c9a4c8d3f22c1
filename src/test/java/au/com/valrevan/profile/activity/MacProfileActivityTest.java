package au.com.valrevan.profile.activity;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import au.com.valrevan.StartApp;

/** J79: the profile shows the customer's name from the backend's profile. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class MacProfileActivityTest {

    @Test
    public void profileShowsName() throws InterruptedException {
        StartApp.logIn();
        MacProfileActivity profile = Robolectric.buildActivity(MacProfileActivity.class).setup().get();
        View name = null;
        for (int i = 0; i < 30 && name == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            name = find(profile.getWindow().getDecorView(), "Jordan Carter");
        }
        assertNotNull(name);
    }

    private static View find(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
