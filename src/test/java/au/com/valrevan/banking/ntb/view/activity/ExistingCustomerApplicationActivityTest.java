/*
 * Covers the existing customer's side of a joint application. The accept button on the invitation
 * in the dashboard's notifications tab starts the application for a given application id. The
 * application then moves through a product step, a tax step, three account questions and an
 * open-account agreement. One test submits to the offers screen and goes home, one checks that
 * back from the first question returns to the tax step, and one checks the agreement's picture.
 * Every test repeats the walk from the dashboard, since each step is reached only through the one
 * before it.
 */
package au.com.valrevan.banking.ntb.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import au.com.afg.R;
import au.com.valrevan.StartApp;
import au.com.valrevan.banking.offers.view.activity.OffersActivity;
import au.com.valrevan.dashboard.view.activity.DashboardActivity;

/**
 * A joint applicant's invitation alert opens the pending application at the product the existing customer is asked to
 * join; taking it leads through the customer's tax step (whose exemption reasons open at each touch on their field) and
 * account questions to the open-account step, whose submission ends on the offers screen's final step, which tells the
 * outcome and goes home.
 */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class ExistingCustomerApplicationActivityTest {

    /** The shown view with id {@code id} in the alert row that reads {@code text}. */
    private static View inRow(View view, String text, int id) {
        // Finds the view showing the text, then climbs its parents until one contains the id. The
        // button returned is therefore the one in the same alert row, not one in another row. It
        // returns null when the text is absent.
        View found = StartApp.find(view, text);
        while (found != null && found.findViewById(id) == null) found = (View) found.getParent();
        return found == null ? null : found.findViewById(id);
    }

    @Test
    public void invitationIsTakenUpAndSubmitted() throws Exception {
        DashboardActivity dashboard = StartApp.dashboard();
        ((BottomNavigationView) dashboard.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.menu_notifications);
        StartApp.shownOnceIdle(dashboard, "Alex Morgan asked you");
        StartApp.touch(inRow(dashboard.getWindow().getDecorView(), "Alex Morgan asked you", R.id.btn_positive));
        Intent review = StartApp.nextStarted(dashboard);
        // The alert passes the application it refers to as an extra, and the id is checked before
        // the screen is shown.
        assertEquals("NTB-APP-0004", review.getStringExtra("applicationId"));
        ExistingCustomerApplicationActivity application = StartApp.show(review);
        String shown = StartApp.shownOnceIdle(application, "Everyday Account");
        // Shown text is read with fields separated by |, so the description must come directly
        // before the product name.
        assertTrue(shown, shown.contains("A transaction account with a Visa Debit card|Everyday Account|"));

        // Waits until Next is enabled before touching it, since a touch on a disabled view does
        // nothing.
        StartApp.idleUntil(() -> application.findViewById(R.id.btn_next).isEnabled());
        StartApp.touch(application.findViewById(R.id.btn_next));
        assertNotNull(StartApp.waitFor(application, "Use the TFN you already hold for me"));
        // The wait ends if an error appears or otherwise runs out. The assertion below then
        // requires that the error never appeared while the tax step loaded.
        StartApp.idleUntil(() -> StartApp.find(application.getWindow().getDecorView(), "Something went wrong") != null);
        assertNull("the tax step loads the customer's details", StartApp.find(application.getWindow().getDecorView(), "Something went wrong"));

        // With an exemption, each touch on the reason field opens the list of reasons.
        StartApp.tap(application.getWindow().getDecorView(), application.getString(R.string.ntb_tax_details_exemption_option));
        View reason = application.findViewById(R.id.edt_exemption);
        StartApp.idleUntil(reason::isShown);
        // Two touches in a row prove the reasons list reopens after a choice has been made, not
        // only on the first touch. Each time the latest popup must be showing with more than one
        // reason, and its first item is picked to close it.
        for (int touch = 0; touch < 2; touch++) {
            StartApp.touch(reason);
            PopupWindow reasons = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue("touch " + (touch + 1) + " opens the reasons", reasons != null && reasons.isShowing()
                    && ((ListView) reasons.getContentView()).getCount() > 1);
            ((ListView) reasons.getContentView()).performItemClick(null, 0, 0);
        }
        // After the exemption check, the step is completed with the TFN already held, so the walk
        // can move on to the questions.
        StartApp.tap(application.getWindow().getDecorView(), "Use the TFN you already hold for me");
        StartApp.idleUntil(() -> application.findViewById(R.id.btn_next).isEnabled());
        StartApp.touch(application.findViewById(R.id.btn_next));
        // Each answer is tapped once its own question shows (an answer can stand in more than one).
        String[][] answers = {{"How will you fund", "Salary or wages"}, {"How did you build", "Savings"}, {"Purpose of account", "Everyday spending"}};
        for (String[] answer : answers) {
            StartApp.shownOnceIdle(application, answer[0]);
            StartApp.tap(application.getWindow().getDecorView(), answer[1]);
        }
        StartApp.shownOnceIdle(application, "By opening this account you agree");
        StartApp.idleUntil(() -> application.findViewById(R.id.btn_next).isEnabled());
        StartApp.touch(application.findViewById(R.id.btn_next));

        OffersActivity offers = StartApp.next(application);
        shown = StartApp.shownOnceIdle(offers, "Your application has been submitted");
        // The final step's title, message and Home button must appear in exactly this order.
        assertTrue(shown, shown.contains("Your application has been submitted|We're setting up your account. We'll let you know when it's open.|Home|"));
        StartApp.tap(offers.getWindow().getDecorView(), "Home");
        // Touching Home must end the offers screen.
        assertTrue(offers.isFinishing());
    }

    @Test
    public void backFromTheFirstQuestionReturnsToTheTaxStep() throws Exception {
        DashboardActivity dashboard = StartApp.dashboard();
        ((BottomNavigationView) dashboard.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.menu_notifications);
        StartApp.shownOnceIdle(dashboard, "Alex Morgan asked you");
        StartApp.touch(inRow(dashboard.getWindow().getDecorView(), "Alex Morgan asked you", R.id.btn_positive));
        // Here the started application is taken directly, without checking the application id
        // extra.
        ExistingCustomerApplicationActivity application = StartApp.next(dashboard);
        StartApp.shownOnceIdle(application, "Everyday Account");
        StartApp.idleUntil(() -> application.findViewById(R.id.btn_next).isEnabled());
        StartApp.touch(application.findViewById(R.id.btn_next));
        assertNotNull(StartApp.waitFor(application, "Use the TFN you already hold for me"));
        StartApp.tap(application.getWindow().getDecorView(), "Use the TFN you already hold for me");
        StartApp.idleUntil(() -> application.findViewById(R.id.btn_next).isEnabled());
        StartApp.touch(application.findViewById(R.id.btn_next));
        assertNotNull(StartApp.waitFor(application, "How will you fund"));

        // Back is sent straight to the activity. The step handling must answer it by returning one
        // step rather than by closing the application.
        application.onBackPressed();

        assertNotNull("back leaves the question for the tax step", StartApp.waitFor(application, "Use the TFN you already hold for me"));
        // After back the question must be gone from the view tree, not just covered by the tax
        // step.
        assertNull(StartApp.find(application.getWindow().getDecorView(), "How will you fund"));
    }

    @Test
    public void agreementStepShowsItsPicture() throws Exception {
        DashboardActivity dashboard = StartApp.dashboard();
        ((BottomNavigationView) dashboard.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.menu_notifications);
        StartApp.shownOnceIdle(dashboard, "Alex Morgan asked you");
        StartApp.touch(inRow(dashboard.getWindow().getDecorView(), "Alex Morgan asked you", R.id.btn_positive));
        ExistingCustomerApplicationActivity application = StartApp.show(StartApp.nextStarted(dashboard));
        StartApp.shownOnceIdle(application, "Everyday Account");
        StartApp.idleUntil(() -> application.findViewById(R.id.btn_next).isEnabled());
        StartApp.touch(application.findViewById(R.id.btn_next));
        assertNotNull(StartApp.waitFor(application, "Use the TFN you already hold for me"));
        // Same wait for a possible error as in the first test, but without asserting on it, so
        // this test goes on to the agreement either way.
        StartApp.idleUntil(() -> StartApp.find(application.getWindow().getDecorView(), "Something went wrong") != null);
        StartApp.tap(application.getWindow().getDecorView(), "Use the TFN you already hold for me");
        StartApp.idleUntil(() -> application.findViewById(R.id.btn_next).isEnabled());
        StartApp.touch(application.findViewById(R.id.btn_next));
        String[][] answers = {{"How will you fund", "Salary or wages"}, {"How did you build", "Savings"}, {"Purpose of account", "Everyday spending"}};
        for (String[] answer : answers) {
            StartApp.shownOnceIdle(application, answer[0]);
            StartApp.tap(application.getWindow().getDecorView(), answer[1]);
        }
        StartApp.shownOnceIdle(application, "By opening this account you agree");
        StartApp.idleUntil(() -> application.findViewById(R.id.btn_next).isEnabled());

        // The open-account step shows its picture above the agreement.
        View picture = application.getSupportFragmentManager().findFragmentByTag("OPEN_ACCOUNT").requireView().findViewById(R.id.img_1);
        // isShown is true only when the picture and every one of its ancestors are visible.
        assertTrue("the open-account picture shows", picture.isShown());
    }
}
