/*
 * Walks a new device from the login screen through PIN set-up into the 2FA set-up flow. The flow
 * is driven by touching views found by their text and waiting for each step's text to show. Device
 * verification runs in a challenge activity that is shown separately, and its result is passed
 * back to the set-up screen by hand. Continue must then start the dashboard and finish set-up.
 */
package au.com.valrevan.twofa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import au.com.afg.R;
import au.com.valrevan.StartApp;
import au.com.valrevan.authentication.view.activity.ValrevanLoginWithMacActivity;
import au.com.valrevan.dashboard.view.activity.DashboardActivity;
import au.com.valrevan.mfa.view.activity.ValrevanMfaChallengeActivity;
import au.com.valrevan.onboarding.view.activity.OnBoardingActivity;

/**
 * A user whose login answers 2FA not registered sets the PIN, and the set-up screen goes on to 2FA set-up
 * (the same flow ValrevanTwoFaActivity hosts): two security questions answered (a repeated answer is refused with
 * a shown error), the mobile step names the number on the user's profile, and the device verification approved on
 * the authenticator ends the set-up, whose Continue opens the dashboard.
 */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class ValrevanTwoFaActivityTest {

    @Test
    public void setUpAfterLoginVerifiesDevice() throws InterruptedException {
        ValrevanLoginWithMacActivity login = StartApp.show(new Intent(RuntimeEnvironment.getApplication(), ValrevanLoginWithMacActivity.class));
        ((TextView) login.findViewById(R.id.edt_mac)).setText("newdevice");
        ((TextView) login.findViewById(R.id.edt_password)).setText("Valrevan2026x");
        StartApp.touch(login.findViewById(R.id.login_button));
        OnBoardingActivity twoFa = StartApp.next(login);
        // The PIN is submitted twice, to set it and then to confirm it. The main looper is
        // advanced two seconds between the two entries so work posted after the first can run.
        twoFa.onPinSubmitted("1357");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        twoFa.onPinSubmitted("1357");

        StartApp.touch(StartApp.waitFor(twoFa, "Get started"));
        // Both questions get the same answer, so the second Next is refused with the error checked
        // below.
        for (String question : new String[] {"Question 1", "Question 2"}) {
            assertNotNull(StartApp.waitFor(twoFa, question));
            ((TextView) twoFa.findViewById(R.id.et_answer)).setText("Question 1 answer");
            // Idling lets the typed answer reach the screen before Next is touched.
            shadowOf(Looper.getMainLooper()).idle();
            StartApp.touch(StartApp.find(twoFa.getWindow().getDecorView(), "Next"));
        }
        // The refusal leaves the second question on screen, so a different answer is typed and
        // Next is touched again.
        assertNotNull(StartApp.waitFor(twoFa, "Each answer must be different"));
        ((TextView) twoFa.findViewById(R.id.et_answer)).setText("Question 2 answer");
        StartApp.touch(StartApp.find(twoFa.getWindow().getDecorView(), "Next"));

        // The mobile step must name the number on the user's profile.
        assertNotNull(StartApp.waitFor(twoFa, "We will send a verification code to +61412345678."));
        StartApp.touch(StartApp.find(twoFa.getWindow().getDecorView(), "Next"));
        // Next starts the verification activity, and its intent is kept so the result can be sent
        // back against it.
        Intent verification = StartApp.nextStarted(twoFa);
        ValrevanMfaChallengeActivity challenge = StartApp.show(verification);
        // idleUntil is tried up to three times, and the loop stops as soon as the challenge
        // finishes. This gives the approval longer to arrive.
        for (int i = 0; i < 3 && !challenge.isFinishing(); i++) StartApp.idleUntil(challenge::isFinishing);
        // The challenge's own result code and data are delivered to the set-up screen, as on
        // return from it.
        shadowOf(twoFa).receiveResult(verification, shadowOf(challenge).getResultCode(), shadowOf(challenge).getResultIntent());

        assertNotNull(StartApp.waitFor(twoFa, "This device is verified"));
        StartApp.touch(StartApp.find(twoFa.getWindow().getDecorView(), "Continue"));
        // Continue must start the dashboard and finish the set-up screen.
        assertEquals(DashboardActivity.class.getName(), StartApp.nextStarted(twoFa).getComponent().getClassName());
        assertTrue(twoFa.isFinishing());
    }
}
