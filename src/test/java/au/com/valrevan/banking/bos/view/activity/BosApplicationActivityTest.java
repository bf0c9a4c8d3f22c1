package au.com.valrevan.banking.bos.view.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import au.com.afg.R;
import au.com.valrevan.StartApp;
import au.com.valrevan.widget.MBEditView;

/** In a resumed business application the main business chosen is saved, the next question opens on its saved answer, the business's directors are listed, the other director is invited, and the answered application is submitted. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class BosApplicationActivityTest {

    /** The tick box of the answer row that shows {@code text}. */
    private static CheckBox tickOf(Activity screen, String text) {
        return ((View) StartApp.find(screen.getWindow().getDecorView(), text).getParent()).findViewById(R.id.checkbox);
    }

    /** The shown view that reads {@code text} and takes taps, itself or through a parent; or null. */
    private static View tappable(Activity screen, String text) {
        return tappable(screen.getWindow().getDecorView(), text);
    }

    /**
     * The enabled view reading {@code text} that takes taps on the screen tagged {@code tag} (a step's name, or the overlay's tag),
     * once that screen is resumed and done loading; or null.
     */
    private static View settled(BosApplicationActivity application, String tag, String text) {
        Fragment screen = application.getSupportFragmentManager().findFragmentByTag(tag);
        // the application window shows the text
        if (screen == null || !screen.isResumed() || tappable(application, text) == null) return null;
        View progress = screen.getView().findViewById(R.id.progress_bar);
        View view = tappable(screen.getView(), text);
        return (progress == null || !progress.isShown()) && view != null && view.isEnabled() ? view : null;
    }

    /** Waits until the screen tagged {@code tag} is settled with {@code text} to tap (see {@link #settled}), and taps it. */
    private static void tapOnceSettled(BosApplicationActivity application, String tag, String text) throws InterruptedException {
        StartApp.idleUntil(() -> settled(application, tag, text) != null);
        View view = settled(application, tag, text);
        if (view == null) throw new AssertionError(tag + " shows no " + text + " to tap in " + StartApp.texts(application.getWindow().getDecorView())
                + "; shown: " + application.getSupportFragmentManager().getFragments());
        StartApp.touch(view);
    }

    /** The shown view under {@code view} that reads {@code text} and takes taps, itself or through a parent, or null. */
    private static View tappable(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.hasOnClickListeners()) return v;
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = tappable(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The business's other director is not a customer: the applicant sends them an invite with their name, mobile and email. */
    private static void inviteTheSecondDirector(BosApplicationActivity application) throws InterruptedException {
        assertTrue(StartApp.shownOnceIdle(application, "Is Jordan Lee an existing customer?").contains("Is Jordan Lee an existing customer?"));
        tapOnceSettled(application, "ARE_THEY_MAC_CUSTOMER", "No");
        assertTrue(StartApp.shownOnceIdle(application, "Send them an invite to apply on their own device").contains("How would Jordan Lee like to complete this?"));
        tapOnceSettled(application, "HOW_TO_COMPLETE_SECOND_APPLICANT", "Send them an invite to apply on their own device");
        View invite = application.getSupportFragmentManager().findFragmentByTag("HOW_TO_COMPLETE_SECOND_APPLICANT").requireView();
        ((MBEditView) invite.findViewById(R.id.edit_first_name)).getEditText().setText("Jordan");
        ((MBEditView) invite.findViewById(R.id.edit_last_name)).getEditText().setText("Lee");
        ((TextView) invite.findViewById(R.id.edit_mobile_number)).setText("0412345679");
        ((MBEditView) invite.findViewById(R.id.edit_email)).getEditText().setText("jordan.lee@example.com");
        tapOnceSettled(application, "HOW_TO_COMPLETE_SECOND_APPLICANT", "Send invite");
    }

    @Test
    public void chosenBusinessIsSavedAndTheApplicationIsSubmitted() throws InterruptedException {
        Activity splash = StartApp.show(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName()));
        Activity welcome = StartApp.next(splash);
        StartApp.touch(welcome.findViewById(R.id.btn_resume_application));
        Activity resume = StartApp.next(welcome);
        StartApp.touch(resume.findViewById(R.id.btn_resume_option));
        ((MBEditView) resume.findViewById(R.id.edt_id)).getEditText().setText("alexmorgan");
        ((MBEditView) resume.findViewById(R.id.edt_password)).getEditText().setText("Valrevan2026x");
        StartApp.idleUntil(() -> resume.findViewById(R.id.btn_next).isEnabled());
        StartApp.touch(resume.findViewById(R.id.btn_next));
        BosApplicationActivity application = StartApp.next(resume);
        tapOnceSettled(application, "BUSINESS_ENTITY_WHAT_IS_MAIN_BUSINESS", "Management consulting");

        String funding = StartApp.shownOnceIdle(application, "Investment income");
        assertTrue(funding, funding.contains("Where will the money in the account come from?"));
        StartApp.idleUntil(() -> tickOf(application, "Investment income").isChecked());
        assertTrue(tickOf(application, "Investment income").isChecked());
        assertFalse(tickOf(application, "Business income").isChecked());

        // The remaining questions, the tax number by the business's ABN and the associates
        String[][] answers = {{"BUSINESS_ENTITY_ACCOUNT_FUNDING", "Investment income"}, {"BUSINESS_ENTITY_WEALTH_ACCUMULATED", "Business income"},
                {"BUSINESS_ENTITY_ACCOUNT_USAGE", "Operating account"}, {"BUSINESS_ENTITY_TAX_STATUS", "Company"}, {"BUSINESS_OVERSEAS_TAX_RESIDENT", "No"},
                {"BUSINESS_ENTER_TFN", "Use the business's ABN"}, {"BUSINESS_ENTER_TFN", "Next"}, {"BUSINESS_ASSOCIATE_DETAILS", "Next"}};
        for (String[] answer : answers) {
            // The associates are the business's directors found by the business check
            if (answer[0].equals("BUSINESS_ASSOCIATE_DETAILS")) {
                String associates = StartApp.shownOnceIdle(application, "Alex Morgan");
                assertTrue(associates.contains("Director, shareholder"));
                assertTrue(associates, associates.contains("Jordan Lee||Director|"));
            }
            tapOnceSettled(application, answer[0], answer[1]);
        }
        // Once the invite is recorded, the application asks about no other director and hands over to the terms
        inviteTheSecondDirector(application);
        tapOnceSettled(application, "overlay_fragment", "Continue as Alex");
        tapOnceSettled(application, "OPEN_ACCOUNT", "Next");
        // Submitted, the application hands on to setting up the PIN
        Activity onboarding = StartApp.next(application);
        assertTrue(application.isFinishing());
        assertTrue(StartApp.shownOnceIdle(onboarding, "Log in with a PIN").contains("Log in with a PIN"));
    }
}
