package au.com.valrevan.banking.ntb.view.activity;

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
import au.com.valrevan.widget.MBEditView;

/** J83: joining a saved joint application with its invite code reopens the application flow. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class ResumeApplicationActivityTest {

    @Test
    public void inviteCodeReopensTheApplication() throws InterruptedException {
        ResumeApplicationActivity resume = Robolectric.buildActivity(ResumeApplicationActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        resume.findViewById(R.id.btn_join_option).performClick();
        ((MBEditView) resume.findViewById(R.id.edt_invite_code)).getEditText().setText("ABC1234");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        resume.findViewById(R.id.btn_next).performClick();

        Intent next = StartApp.nextStarted(resume);
        assertEquals(NtbApplicationActivity.class.getName(), next.getComponent().getClassName());
    }
}
