package au.com.valrevan.banking.bos.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import au.com.afg.R;
import au.com.valrevan.StartApp;

/** J85: choosing the business account type and Next opens the business application. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class ChooseProductTypeActivityTest {

    @Test
    public void businessChoiceOpensBusinessApplication() throws InterruptedException {
        ChooseProductTypeActivity choose = Robolectric.buildActivity(ChooseProductTypeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        choose.findViewById(R.id.btn_bos).performClick();
        choose.findViewById(R.id.btn_next).performClick();

        Intent next = StartApp.nextStarted(choose);
        assertEquals(BosApplicationActivity.class.getName(), next.getComponent().getClassName());
    }
}
