package au.com.valrevan.twofa.view.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import au.com.afg.R;
import au.com.valrevan.StartApp;
import au.com.valrevan.mfa.view.activity.ValrevanMfaChallengeActivity;

/**
 * J65: 2FA set-up for a user not yet registered: two security questions answered, the mobile step names the
 * number on the user's profile, and the device verification approved on the authenticator ends the set-up.
 */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class ValrevanTwoFaActivityTest {

    @Test
    public void setUpVerifiesDevice() throws InterruptedException {
        StartApp.logIn();
        ValrevanTwoFaActivity twoFa = StartApp.show(ValrevanTwoFaActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), "NOT_REGISTERED"));
        StartApp.waitFor(twoFa, "Get started").performClick();
        for (String question : new String[] {"Question 1", "Question 2"}) {
            assertNotNull(StartApp.waitFor(twoFa, question));
            ((TextView) twoFa.findViewById(R.id.et_answer)).setText(question + " answer");
            StartApp.find(twoFa.getWindow().getDecorView(), "Next").performClick();
        }

        assertNotNull(StartApp.waitFor(twoFa, "We will send a verification code to +61412345678."));
        StartApp.find(twoFa.getWindow().getDecorView(), "Next").performClick();
        Intent verification = StartApp.nextStarted(twoFa);
        ValrevanMfaChallengeActivity challenge = StartApp.show(verification);
        for (int i = 0; i < 3 && !challenge.isFinishing(); i++) StartApp.idleUntil(challenge::isFinishing);
        shadowOf(twoFa).receiveResult(verification, shadowOf(challenge).getResultCode(), shadowOf(challenge).getResultIntent());

        assertNotNull(StartApp.waitFor(twoFa, "This device is verified"));
        StartApp.find(twoFa.getWindow().getDecorView(), "Continue").performClick();
        StartApp.idleUntil(twoFa::isFinishing);
        assertTrue(twoFa.isFinishing());
    }
}
