/*
 * Robolectric tests that start the app from its launcher intent, pass the splash and welcome
 * screens and open the resume screen, then follow one of its two options. The shared openResume
 * helper gives each test a fresh resume screen, and each test touches an option button before
 * filling that option's fields. The login path checks the application carried to the next screen
 * and the step it opens at. The invite-code path checks only which screen is started next.
 */
package au.com.valrevan.banking.ntb.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import au.com.afg.R;
import au.com.valrevan.StartApp;
import au.com.valrevan.banking.bos.view.activity.BosApplicationActivity;
import au.com.valrevan.banking.offers.view.activity.OffersActivityTest;
import au.com.valrevan.repository.ntb.model.NtbApplication;
import au.com.valrevan.widget.MBEditView;

/** A saved application is resumed from the welcome screen, by the applicant's login or by a joint applicant's invite code. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class ResumeApplicationActivityTest {

    /** The resume screen, opened by the welcome screen's "Resume application" button. */
    private static ResumeApplicationActivity openResume() throws InterruptedException {
        // The launcher intent, limited to the app's own package, starts the activity marked as
        // launcher, so the flow begins where a tap on the app icon would.
        Activity splash = StartApp.show(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName()));
        Activity welcome = StartApp.next(splash);
        StartApp.touch(welcome.findViewById(R.id.btn_resume_application));
        return StartApp.next(welcome);
    }

    @Test
    public void applicantLoginResumesTheSavedApplicationAtItsFirstOpenStep() throws InterruptedException {
        ResumeApplicationActivity resume = openResume();
        StartApp.touch(resume.findViewById(R.id.btn_resume_option));
        // The screen reads down from its title to the login fields, then Next.
        View id = resume.findViewById(R.id.edt_id);
        assertTrue(StartApp.texts(resume.getWindow().getDecorView()).startsWith("Continue an application|") && StartApp.seen(id)
                && OffersActivityTest.top(id) < OffersActivityTest.top(resume.findViewById(R.id.btn_next)));
        ((MBEditView) resume.findViewById(R.id.edt_id)).getEditText().setText("alexmorgan");
        ((MBEditView) resume.findViewById(R.id.edt_password)).getEditText().setText("Valrevan2026x");
        // Next is touched only once it turns enabled after the typed text is taken in; a touch on
        // a disabled button would start no screen for nextStarted to find.
        StartApp.idleUntil(() -> resume.findViewById(R.id.btn_next).isEnabled());
        StartApp.touch(resume.findViewById(R.id.btn_next));

        Intent next = StartApp.nextStarted(resume);
        // The started intent is read before it is shown: the saved application travels as a
        // serializable extra under "application".
        assertEquals("bsa_private_company", ((NtbApplication) next.getSerializableExtra("application")).getId());
        BosApplicationActivity application = StartApp.show(next);
        // shownOnceIdle waits until the business activity answer shows, so the question checked is
        // the one on the step the resumed application opens at.
        assertTrue(StartApp.shownOnceIdle(application, "Management consulting").contains("What is the main business activity?"));
    }

    @Test
    public void inviteCodeReopensTheApplication() throws InterruptedException {
        ResumeApplicationActivity resume = openResume();
        StartApp.touch(resume.findViewById(R.id.btn_join_option));
        ((MBEditView) resume.findViewById(R.id.edt_invite_code)).getEditText().setText("ABC1234");
        StartApp.idleUntil(() -> resume.findViewById(R.id.btn_next).isEnabled());
        StartApp.touch(resume.findViewById(R.id.btn_next));

        assertEquals(NtbApplicationActivity.class.getName(), StartApp.nextStarted(resume).getComponent().getClassName());
    }
}
