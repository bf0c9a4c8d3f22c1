/*
 * Follows the route from the launcher through the welcome screen to the MAC login, and checks that
 * submitting the prefilled mock credentials starts onboarding.
 */
package au.com.valrevan.authentication.view.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import au.com.afg.R;
import au.com.valrevan.StartApp;
import au.com.valrevan.onboarding.view.activity.OnBoardingActivity;

/** From the launcher's welcome screen, "Log in" with the MAC and password that the mock environment fills in opens the first-time set-up. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class ValrevanLoginWithMacActivityTest {

    @Test
    public void loginWithMockCredentialsOpensOnBoarding() throws InterruptedException {
        // The launcher intent shows the splash screen first, and the welcome screen is the
        // activity it starts.
        Activity welcome = StartApp.next(StartApp.show(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName())));
        // The log-in link is a ClickableSpan inside the text, so the test calls the first span's
        // onClick directly. Tapping the TextView as a whole would not reach the span.
        TextView logIn = welcome.findViewById(R.id.txt_goto_login);
        ((Spanned) logIn.getText()).getSpans(0, logIn.length(), ClickableSpan.class)[0].onClick(logIn);
        ValrevanLoginWithMacActivity login = StartApp.next(welcome);

        // No fields are filled in; the login relies on the values the mock environment supplies.
        StartApp.touch(login.findViewById(R.id.login_button));
        assertEquals(OnBoardingActivity.class.getName(), StartApp.nextStarted(login).getComponent().getClassName());
    }
}
