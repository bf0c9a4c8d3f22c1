package au.com.valrevan.profile.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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

/** J79: the profile shows the customer's home address from the backend; tapping it opens the address editor with it. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class MacProfileActivityTest {

    @Test
    public void profileShowsHomeAddress() throws InterruptedException {
        StartApp.logIn();
        MacProfileActivity profile = Robolectric.buildActivity(MacProfileActivity.class).setup().get();
        View address = null;
        for (int i = 0; i < 30 && address == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            address = find(profile.getWindow().getDecorView(), "12 Harbour Street, Sydney NSW Australia 2000");
        }
        assertNotNull(address);
        while (!address.hasOnClickListeners()) address = (View) address.getParent();
        address.performClick();
        Intent editor = StartApp.nextStarted(profile);
        assertEquals(MacEditAddressActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals("home", editor.getStringExtra("addressType"));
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
