package au.com.valrevan.banking.bos.view.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import au.com.afg.R;
import au.com.valrevan.StartApp;
import au.com.valrevan.widget.MBEditView;

/** J85: in a resumed business application the main business chosen is saved, and the next question opens on its saved answer. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class BosApplicationActivityTest {

    /** The tick box of the answer row that shows {@code text}. */
    private static CheckBox tickOf(Activity screen, String text) {
        return ((View) StartApp.find(screen.getWindow().getDecorView(), text).getParent()).findViewById(R.id.checkbox);
    }

    @Test
    public void chosenBusinessIsSavedAndFundingShowsItsSavedAnswer() throws InterruptedException {
        Activity splash = StartApp.show(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName()));
        Activity welcome = StartApp.next(splash);
        welcome.findViewById(R.id.btn_resume_application).performClick();
        Activity resume = StartApp.next(welcome);
        resume.findViewById(R.id.btn_resume_option).performClick();
        ((MBEditView) resume.findViewById(R.id.edt_id)).getEditText().setText("alexmorgan");
        ((MBEditView) resume.findViewById(R.id.edt_password)).getEditText().setText("Valrevan2026x");
        StartApp.idleUntil(() -> resume.findViewById(R.id.btn_next).isEnabled());
        resume.findViewById(R.id.btn_next).performClick();
        BosApplicationActivity application = StartApp.next(resume);
        StartApp.shownOnceIdle(application, "Management consulting");
        View row = StartApp.waitFor(application, "Management consulting");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();

        assertTrue(StartApp.shownOnceIdle(application, "Investment income").contains("Where will the money in the account come from?"));
        StartApp.idleUntil(() -> tickOf(application, "Investment income").isChecked());
        assertTrue(tickOf(application, "Investment income").isChecked());
        assertFalse(tickOf(application, "Business income").isChecked());
    }
}
