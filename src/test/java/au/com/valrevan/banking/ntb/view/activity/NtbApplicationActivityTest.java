package au.com.valrevan.banking.ntb.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.test.platform.app.InstrumentationRegistry;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import app.bindings.CountrySelectionSheet;
import app.bindings.CreateMacLoginFragment;
import app.bindings.ExistingApplicantFragment;
import app.bindings.MacCustomerFragment;
import app.bindings.NewApplicantFragment;
import app.bindings.OverseasTaxDetailsFragment;
import app.bindings.PersonalDetailsFragment2;
import app.bindings.ProductOfferFragment;
import app.bindings.TfnEntryFragment;
import app.bindings.VerifyIdentityFragment;
import au.com.afg.R;
import au.com.valrevan.SmartDividerView;
import au.com.valrevan.StartApp;
import au.com.valrevan.banking.ntb.view.NtbCheckboxLayout;
import au.com.valrevan.recover.widget.FilterSelectedView;
import au.com.valrevan.widget.MBEditView;

/**
 * A new customer starts an application from the welcome screen, takes the offer, creates a login, fills in the
 * personal details, confirms the mobile with the SMS code, verifies a driver licence, answers the tax and account
 * questions and chooses a single account, or a joint one with a second applicant who is already a customer and is
 * looked up by their details, or who is not and is invited; the submitted application hands on to the PIN set-up.
 */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class NtbApplicationActivityTest {

    @Test
    public void individualApplicationIsSubmitted() throws InterruptedException {
        Fragment step = accountTypeStep();
        NtbApplicationActivity application = (NtbApplicationActivity) step.requireActivity();
        StartApp.touch(step.requireView().findViewById(R.id.btn_single));
        StartApp.touch(step.requireView().findViewById(R.id.btn_open_account));
        Intent pinSetUp = StartApp.nextStarted(application);
        assertEquals(NtbOnBoardingActivity.class.getName(), pinSetUp.getComponent().getClassName());

        // The PIN set-up title reads at 4.5:1 at least on the navy picture drawn behind it.
        NtbOnBoardingActivity onBoarding = StartApp.show(pinSetUp);
        TextView title = (TextView) StartApp.waitFor(onBoarding, onBoarding.getString(R.string.on_boarding_with_pin_title));
        int navy = ((BitmapDrawable) ((ImageView) onBoarding.findViewById(R.id.video_fragment)).getDrawable()).getBitmap().getPixel(0, 0);
        assertTrue(String.format("#%08X on #%08X", title.getCurrentTextColor(), navy),
                ColorUtils.calculateContrast(title.getCurrentTextColor(), navy) >= 4.5);
    }

    @Test
    public void accountTypeStepOpensWithNoTypeChosen() throws InterruptedException {
        View step = accountTypeStep().requireView();
        assertFalse(((NtbCheckboxLayout) step.findViewById(R.id.btn_single)).isChecked());
        assertFalse(step.findViewById(R.id.btn_open_account).isShown());
    }

    @Test
    public void jointApplicationWithExistingCustomerIsSubmitted() throws InterruptedException {
        Fragment step = accountTypeStep();
        NtbApplicationActivity application = (NtbApplicationActivity) step.requireActivity();
        StartApp.touch(step.requireView().findViewById(R.id.btn_joint));
        StartApp.touch(step.requireView().findViewById(R.id.btn_next));

        // Yes, the second applicant is already a customer: they are looked up by their details.
        step = waitForStep(application, MacCustomerFragment.class);
        assertTrue(StartApp.shownOnceIdle(application, "No").contains("Are they already a customer?|"));
        StartApp.tap(step.requireView(), "Yes");
        View lookUp = waitForStep(application, ExistingApplicantFragment.class).requireView();
        StartApp.shownOnceIdle(application, "Find them");
        View find = StartApp.find(lookUp, "Find them");
        assertFalse(find.isEnabled());
        ((MBEditView) lookUp.findViewById(R.id.edit_first_name)).getEditText().setText("Alex");
        ((MBEditView) lookUp.findViewById(R.id.edit_last_name)).getEditText().setText("Miller");
        ((TextView) lookUp.findViewById(R.id.edtDay)).setText("05");
        ((TextView) lookUp.findViewById(R.id.edtMonth)).setText("07");
        ((TextView) lookUp.findViewById(R.id.edtYear)).setText("1981");
        ((TextView) lookUp.findViewById(R.id.edit_mobile_number)).setText("0412345679");
        ((MBEditView) lookUp.findViewById(R.id.edit_email)).getEditText().setText("alex.miller@example.com");
        StartApp.idleUntil(find::isEnabled);
        assertTrue(StartApp.texts(lookUp).contains("Alex|Miller|"));
        assertTrue(find.isEnabled());
        StartApp.touch(find);

        // The details are sent, the application is submitted and hands on to the PIN set-up.
        StartApp.idleUntil(() -> shadowOf(application).peekNextStartedActivity() != null);
        assertEquals(NtbOnBoardingActivity.class.getName(), StartApp.nextStarted(application).getComponent().getClassName());
    }

    @Test
    public void jointApplicationInvitesTheSecondApplicant() throws InterruptedException {
        Fragment step = accountTypeStep();
        NtbApplicationActivity application = (NtbApplicationActivity) step.requireActivity();
        StartApp.touch(step.requireView().findViewById(R.id.btn_joint));
        StartApp.touch(step.requireView().findViewById(R.id.btn_next));

        step = waitForStep(application, MacCustomerFragment.class);
        StartApp.shownOnceIdle(application, "No");
        StartApp.tap(step.requireView(), "No");
        View invite = waitForStep(application, NewApplicantFragment.class).requireView();
        StartApp.shownOnceIdle(application, application.getString(R.string.ntb_invite_new_applicant_title));
        StartApp.tap(invite, application.getString(R.string.ntb_invite_new_applicant_send_invite));
        StartApp.shownOnceIdle(application, application.getString(R.string.ntb_invite_new_applicant_email));
        ((MBEditView) invite.findViewById(R.id.edit_first_name)).getEditText().setText("John");
        ((MBEditView) invite.findViewById(R.id.edit_last_name)).getEditText().setText("Citizen");
        ((MBEditView) invite.findViewById(R.id.edit_email)).getEditText().setText("john.citizen@example.com");
        ((TextView) invite.findViewById(R.id.edit_mobile_number)).setText("0412345679");
        StartApp.idleUntil(() -> invite.findViewById(R.id.btn_next).isEnabled());
        StartApp.tap(invite, "Send invite");
        // The invite is sent and the application submitted (the mock answers each call after a pause); the PIN set-up follows.
        StartApp.idleUntil(() -> shadowOf(application).peekNextStartedActivity() != null);
        assertEquals(NtbOnBoardingActivity.class.getName(), StartApp.nextStarted(application).getComponent().getClassName());
    }

    @Test
    public void jointApplicationCompletedTogetherHandsOver() throws InterruptedException {
        Fragment step = accountTypeStep();
        NtbApplicationActivity application = (NtbApplicationActivity) step.requireActivity();
        StartApp.touch(step.requireView().findViewById(R.id.btn_joint));
        StartApp.touch(step.requireView().findViewById(R.id.btn_next));

        step = waitForStep(application, MacCustomerFragment.class);
        StartApp.shownOnceIdle(application, "No");
        StartApp.tap(step.requireView(), "No");
        View together = waitForStep(application, NewApplicantFragment.class).requireView();
        StartApp.shownOnceIdle(application, application.getString(R.string.ntb_invite_new_applicant_complete_together));
        StartApp.tap(together, application.getString(R.string.ntb_invite_new_applicant_complete_together));
        ((MBEditView) together.findViewById(R.id.edit_first_name)).getEditText().setText("John");
        ((MBEditView) together.findViewById(R.id.edit_last_name)).getEditText().setText("Citizen");
        StartApp.idleUntil(() -> together.findViewById(R.id.btn_next).isEnabled());
        StartApp.touch(together.findViewById(R.id.btn_next));

        // The second applicant's login step opens under the hand-over overlay, which covers the whole screen.
        waitForStep(application, CreateMacLoginFragment.class);
        Fragment[] overlay = new Fragment[1];
        StartApp.idleUntil(() -> (overlay[0] = application.getSupportFragmentManager().findFragmentByTag("overlay_fragment")) != null
                && overlay[0].getView() != null && StartApp.texts(overlay[0].getView()).contains("Continue as second applicant"));
        View cover = overlay[0].requireView();
        String read = StartApp.texts(cover);
        assertTrue(read, read.contains("Welcome, ") && read.contains("creates a login.|") && read.contains("Continue as second applicant|"));
        assertEquals(application.findViewById(android.R.id.content).getHeight(), cover.getHeight());
        assertEquals(255, ((ColorDrawable) cover.getBackground()).getAlpha());
    }

    /**
     * A tax resident of New Zealand too, who asks to remove that country and then closes the sheet, or taps its
     * "No, cancel", keeps it; its "Yes, remove" removes it.
     */
    @Test
    public void overseasTaxCountryIsRemovedOnlyOnYes() throws InterruptedException {
        Fragment step = taxNumberStep();
        NtbApplicationActivity application = (NtbApplicationActivity) step.requireActivity();
        step = nextStep(application, step);
        StartApp.shownOnceIdle(application, "Yes");
        StartApp.tap(step.requireView(), "Yes");
        Fragment countries = nextStep(application, step);
        StartApp.shownOnceIdle(application, "New Zealand");
        StartApp.tap(countries.requireView(), "New Zealand");
        StartApp.idleUntil(() -> countries.requireView().findViewById(R.id.btn_next).isEnabled());
        // Rebuilt from its saved state, as after a rotation, the list keeps New Zealand chosen.
        Fragment rebuilt = new CountrySelectionSheet();
        rebuilt.setArguments(countries.getArguments());
        rebuilt.setInitialSavedState(application.getSupportFragmentManager().saveFragmentInstanceState(countries));
        application.getSupportFragmentManager().beginTransaction().replace(countries.getId(), rebuilt).commitNow();
        StartApp.idleUntil(() -> rebuilt.requireView().findViewById(R.id.btn_next).isEnabled());
        assertTrue(rebuilt.requireView().findViewById(R.id.btn_next).isEnabled());
        StartApp.touch(rebuilt.requireView().findViewById(R.id.btn_next));
        View tin = waitForStep(application, OverseasTaxDetailsFragment.class).requireView();
        StartApp.shownOnceIdle(application, "New Zealand");

        // The sheet closed by back, then the sheet asked for again and its "No, cancel"
        StartApp.touch(tin.findViewById(R.id.btn_delete));
        StartApp.sheet(application);
        ((DialogFragment) application.getSupportFragmentManager().findFragmentByTag("bottomSheet")).getDialog().onBackPressed();
        StartApp.idleUntil(() -> application.getSupportFragmentManager().findFragmentByTag("bottomSheet") == null);
        StartApp.touch(tin.findViewById(R.id.btn_delete));
        StartApp.tap(StartApp.sheet(application), "No, cancel");
        StartApp.idleUntil(() -> application.getSupportFragmentManager().findFragmentByTag("bottomSheet") == null);
        assertNotNull(StartApp.find(tin, "New Zealand"));

        StartApp.touch(tin.findViewById(R.id.btn_delete));
        StartApp.tap(StartApp.sheet(application), "Yes, remove");
        StartApp.idleUntil(() -> StartApp.find(tin, "New Zealand") == null);
        assertNull(StartApp.find(tin, "New Zealand"));
    }

    /** The colour drawn behind {@code view}: the first opaque colour that it or a parent has as its background. */
    private static int behind(View view) {
        for (View up = view; ; up = (View) up.getParent()) {
            if (up.getBackground() instanceof ColorDrawable && up.getBackground().getAlpha() == 255) return ((ColorDrawable) up.getBackground()).getColor();
        }
    }

    /** The application's walk, shared by the tests, from the launcher up to the tax file number step, once its Next is touched. */
    private static Fragment taxNumberStep() throws InterruptedException {
        Activity splash = StartApp.show(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName()));
        Activity welcome = StartApp.next(splash);
        StartApp.touch(welcome.findViewById(R.id.btn_start_application));
        Activity choose = StartApp.next(welcome);
        StartApp.touch(choose.findViewById(R.id.btn_individual));
        StartApp.touch(choose.findViewById(R.id.btn_next));
        NtbApplicationActivity application = StartApp.next(choose);
        Fragment offer = waitForStep(application, ProductOfferFragment.class);
        for (int i = 0; i < 30 && !offer.requireView().findViewById(R.id.btn_next).isEnabled(); i++) idle();
        StartApp.touch(offer.requireView().findViewById(R.id.btn_next));

        Fragment login = waitForStep(application, CreateMacLoginFragment.class);
        ((MBEditView) login.requireView().findViewById(R.id.edit_email)).getEditText().setText("jane.citizen@example.com");
        // With the email no longer the login ID, a login ID field shows; a login ID and a password that break rules
        // show each rule in words.
        StartApp.tap(login.requireView(), "Use my email as my login ID");
        StartApp.idleUntil(() -> login.requireView().findViewById(R.id.edit_mac_id).isShown());
        ((MBEditView) login.requireView().findViewById(R.id.edit_mac_id)).getEditText().setText("jc*");
        ((MBEditView) login.requireView().findViewById(R.id.edit_password)).getEditText().setText("aaaa");
        StartApp.idleUntil(() -> StartApp.texts(login.requireView()).contains("Be a minimum of 6 characters"));
        String rules = StartApp.texts(login.requireView());
        // "jc*" is short and has a character it may not: those rules read in one colour, a met one in another, each at
        // 4.5:1 on what is behind it.
        FilterSelectedView unmet = login.requireView().findViewById(R.id.username_rule_min_length);
        FilterSelectedView met = login.requireView().findViewById(R.id.username_rule_max_length);
        int unmetColour = unmet.getTxt().getCurrentTextColor();
        int metColour = met.getTxt().getCurrentTextColor();
        assertEquals(unmetColour, ((FilterSelectedView) login.requireView().findViewById(R.id.username_rule_no_special_char)).getTxt().getCurrentTextColor());
        assertTrue(String.format("#%08X and #%08X", unmetColour, metColour), unmetColour != metColour
                && ColorUtils.calculateContrast(unmetColour, behind(unmet)) >= 4.5 && ColorUtils.calculateContrast(metColour, behind(met)) >= 4.5);
        for (String rule : new String[] {"Be a minimum of 6 characters", "Be a maximum of 56 characters", "Contain at least 1 letter",
                "Not contain * / | \\ \" < > ( ) [ ] { }", "Not have consecutive spaces", "Be between 8 and 256 characters long",
                "Have no more than 3 repeated letters or numbers in a row", "Have more than one letter", "Have at least one number or special character"}) {
            assertTrue(rules, rules.contains(rule + "|"));
        }
        ((MBEditView) login.requireView().findViewById(R.id.edit_mac_id)).getEditText().setText("janecitizen");
        ((MBEditView) login.requireView().findViewById(R.id.edit_password)).getEditText().setText("Valrevan2026x");
        // Next turns on once the login ID is found free.
        StartApp.idleUntil(() -> login.requireView().findViewById(R.id.btn_next).isEnabled());
        StartApp.touch(login.requireView().findViewById(R.id.btn_next));

        View form = waitForStep(application, PersonalDetailsFragment2.class).requireView();
        idle();
        // Each field and switch says what it is.
        for (String label : new String[] {"I haven't been known by any other name", "Date of birth", "Mobile number",
                "My postal address is the same as my residential address"}) {
            assertNotNull(label, StartApp.find(form, label));
        }
        String[] hints = {"First name", "Middle name (optional)", "Last name", "Residential address"};
        int[] fields = {R.id.edit_first_name, R.id.edit_middle_name, R.id.edit_last_name, R.id.edit_searched_address};
        for (int i = 0; i < fields.length; i++) {
            assertEquals(hints[i], String.valueOf(((MBEditView) form.findViewById(fields[i])).getInputLayout().getHint()));
        }
        ((MBEditView) form.findViewById(R.id.edit_first_name)).getEditText().setText("Jane");
        ((MBEditView) form.findViewById(R.id.edit_last_name)).getEditText().setText("Citizen");
        ((TextView) form.findViewById(R.id.edtDay)).setText("07");
        ((TextView) form.findViewById(R.id.edtMonth)).setText("03");
        ((TextView) form.findViewById(R.id.edtYear)).setText("1990");
        ((TextView) form.findViewById(R.id.edit_mobile_number)).setText("0412345678");
        // The home address is searched for and picked; the screen pauses under the search, as on a device.
        View address = form.findViewById(R.id.address_residential);
        StartApp.touch(address.findViewById(R.id.edit_searched_address));
        Intent searchIntent = StartApp.nextStarted(application);
        NtbSearchAddressActivity search = StartApp.show(searchIntent);
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(application);
        ((TextView) search.findViewById(R.id.searchEditText)).setText("12 Harb");
        StartApp.shownOnceIdle(search, "12 Harbour Road, Hamilton QLD 4007");
        StartApp.tap(search.getWindow().getDecorView(), "12 Harbour Road, Hamilton QLD 4007");
        StartApp.idleUntil(search::isFinishing);
        shadowOf(application).receiveResult(searchIntent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        ReflectionHelpers.callInstanceMethod(application, "performResume", ClassParameter.from(boolean.class, false), ClassParameter.from(String.class, "result"));
        // The form fits the screen, so nothing scrolls: Next turns on with the disclaimer in sight.
        StartApp.idleUntil(() -> form.findViewById(R.id.btn_next).isEnabled());
        // The lines under the valid birthday and mobile are drawn in no error colour.
        for (int id : new int[] {R.id.divider_birthday, R.id.divider_mobile}) {
            SmartDividerView line = form.findViewById(id);
            assertTrue(!line.getInErrorState() && ((ColorDrawable) line.getViewBg().getBackground()).getColor() != line.getErrorColor()
                    && ((ColorDrawable) line.getView().getBackground()).getColor() != line.getErrorColor());
        }
        assertTrue(StartApp.texts(address), StartApp.texts(address).contains("12 Harbour Road") && StartApp.texts(address).contains("Hamilton"));
        StartApp.touch(form.findViewById(R.id.btn_next));

        // The SMS code screen opens over the application, which pauses as on a device, and hands back its result.
        Intent verifyIntent = StartApp.nextStarted(application);
        VerifyDeviceActivity verify = StartApp.show(verifyIntent);
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(application);
        String sent = verify.getString(R.string.ntb_verify_device_send_success);
        StartApp.idleUntil(() -> ShadowToast.getLatestToast() != null && StartApp.texts(ShadowToast.getLatestToast().getView()).contains(sent));
        int[] boxes = {R.id.edt_1, R.id.edt_2, R.id.edt_3, R.id.edt_4, R.id.edt_5, R.id.edt_6};
        for (int i = 0; i < boxes.length; i++) ((TextView) verify.findViewById(boxes[i])).setText(String.valueOf(i + 1));
        StartApp.touch(verify.findViewById(R.id.txt_action_confirm));
        StartApp.idleUntil(verify::isFinishing);
        shadowOf(application).receiveResult(verifyIntent, shadowOf(verify).getResultCode(), shadowOf(verify).getResultIntent());
        // performResume, as the system does, so the steps resume with the activity (callActivityOnResume skips them).
        ReflectionHelpers.callInstanceMethod(application, "performResume", ClassParameter.from(boolean.class, false), ClassParameter.from(String.class, "result"));

        // The identity step: a driver licence, its state picked from the list, verified; the application is created.
        View identity = waitForStep(application, VerifyIdentityFragment.class).requireView();
        ((MBEditView) identity.findViewById(R.id.edit_driver_licence_number)).getEditText().setText("12345678");
        StartApp.touch(identity.findViewById(R.id.edit_state_of_issue));
        idle();
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).performItemClick(null, 0, 0);
        StartApp.idleUntil(() -> identity.findViewById(R.id.btn_next).isEnabled());
        StartApp.touch(identity.findViewById(R.id.btn_next));
        Fragment step = waitForStep(application, TfnEntryFragment.class);
        // Typed once the step has drawn its first state, which writes the field back (on a slow machine after a first try).
        TextView tfn = ((MBEditView) step.requireView().findViewById(R.id.edt_tfn)).getEditText();
        View next = step.requireView().findViewById(R.id.btn_next);
        StartApp.idleUntil(() -> {
            if (tfn.length() == 0) tfn.setText("123456782");
            return tfn.length() > 0 && next.isEnabled();
        });
        idle();
        StartApp.touch(next);
        return step;
    }

    /** The walk on through the questions up to the account-type step, which it returns once shown. */
    private static Fragment accountTypeStep() throws InterruptedException {
        Fragment step = taxNumberStep();
        NtbApplicationActivity application = (NtbApplicationActivity) step.requireActivity();

        // The questions, each answered once its own step shows; then a single account, which the application submits.
        for (String answer : new String[] {"No", "Employed", "Engineer", "Salary or wages", "Savings", "Everyday spending"}) {
            step = nextStep(application, step);
            StartApp.shownOnceIdle(application, answer);
            StartApp.tap(step.requireView(), answer);
        }
        return nextStep(application, step);
    }

    /** The step that follows {@code previous} in the application's container, once its view is made. */
    private static Fragment nextStep(NtbApplicationActivity activity, Fragment previous) throws InterruptedException {
        Fragment[] shown = new Fragment[1];
        StartApp.idleUntil(() -> {
            shown[0] = activity.getSupportFragmentManager().findFragmentById(au.com.afg.ntb.R.id.fragment);
            return shown[0] != previous && shown[0] != null && shown[0].getView() != null && shown[0].isResumed();
        });
        return shown[0];
    }

    /** The step shown in the application's container once it is of the given type (or the last one shown). */
    private static Fragment waitForStep(NtbApplicationActivity activity, Class<?> type) throws InterruptedException {
        Fragment shown = null;
        for (int i = 0; i < 80 && (shown == null || shown.getClass() != type || shown.getView() == null); i++) {
            idle();
            shown = activity.getSupportFragmentManager().findFragmentById(au.com.afg.ntb.R.id.fragment);
        }
        return shown;
    }

    private static void idle() throws InterruptedException {
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
