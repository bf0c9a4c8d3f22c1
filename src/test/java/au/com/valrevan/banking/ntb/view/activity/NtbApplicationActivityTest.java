package au.com.valrevan.banking.ntb.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.bindings.CreateMacLoginFragment;
import app.bindings.PersonalDetailsFragment2;
import app.bindings.ProductOfferFragment;
import au.com.afg.R;
import au.com.valrevan.StartApp;
import au.com.valrevan.widget.MBEditView;

/** J82: a new customer starts an application from the welcome screen, takes the offer, creates a login and reaches the personal details step. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class NtbApplicationActivityTest {

    @Test
    public void offerAndLoginLeadToPersonalDetails() throws InterruptedException {
        Activity splash = StartApp.show(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName()));
        Activity welcome = StartApp.next(splash);
        welcome.findViewById(R.id.btn_start_application).performClick();
        Activity choose = StartApp.next(welcome);
        choose.findViewById(R.id.btn_individual).performClick();
        choose.findViewById(R.id.btn_next).performClick();
        NtbApplicationActivity application = StartApp.next(choose);
        Fragment offer = waitForStep(application, ProductOfferFragment.class);
        for (int i = 0; i < 30 && !offer.requireView().findViewById(R.id.btn_next).isEnabled(); i++) idle();
        offer.requireView().findViewById(R.id.btn_next).performClick();

        Fragment login = waitForStep(application, CreateMacLoginFragment.class);
        ((MBEditView) login.requireView().findViewById(R.id.edit_email)).getEditText().setText("jane.citizen@example.com");
        ((MBEditView) login.requireView().findViewById(R.id.edit_mac_id)).getEditText().setText("janecitizen");
        ((MBEditView) login.requireView().findViewById(R.id.edit_password)).getEditText().setText("Valrevan2026x");
        idle();
        login.requireView().findViewById(R.id.btn_next).performClick();

        assertEquals(PersonalDetailsFragment2.class, waitForStep(application, PersonalDetailsFragment2.class).getClass());
    }

    /** The step shown in the application's container once it is of the given type (or the last one shown). */
    private static Fragment waitForStep(NtbApplicationActivity activity, Class<?> type) throws InterruptedException {
        Fragment shown = null;
        for (int i = 0; i < 30 && (shown == null || shown.getClass() != type || shown.getView() == null); i++) {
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
