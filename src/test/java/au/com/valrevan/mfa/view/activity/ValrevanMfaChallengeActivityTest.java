/*
 * Raises the multi-factor challenge by unlinking a device on the device management screen, then
 * drives it through authenticator approval, the SMS path, a session reset and a soft lock. Results
 * are read from the challenge's result intent under the extras_result key. The approval test then
 * feeds that result back into device management as an activity result.
 */
package au.com.valrevan.mfa.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import au.com.afg.R;
import au.com.valrevan.StartApp;
import au.com.valrevan.authentication.view.activity.LoginWithPinBlurredActivity;
import au.com.valrevan.authentication.view.SmsCodeView;
import au.com.valrevan.devicemanagement.MacDeviceManagementActivity;
import au.com.valrevan.devicemanagement.MacDeviceManagementActivityTest;
import au.com.valrevan.repository.mfa.model.MfaRequestResult;

@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class ValrevanMfaChallengeActivityTest {

    /**
     * Shows the challenge from the intent that device management started, so the challenge
     * receives the same extras.
     */
    private static ValrevanMfaChallengeActivity raisedChallenge(MacDeviceManagementActivity devices) throws InterruptedException {
        return StartApp.show(StartApp.nextStarted(devices));
    }

    private static void finish(ValrevanMfaChallengeActivity challenge) throws InterruptedException {
        // At most three waits; the loop ends as soon as the challenge is finishing, so a slow
        // close is retried without waiting forever.
        for (int i = 0; i < 3 && !challenge.isFinishing(); i++) StartApp.idleUntil(challenge::isFinishing);
    }

    /** The challenge that unlinking a device raises, approved on the authenticator, closes with a success that device management takes back. */
    @Test
    public void approvedOnAuthenticatorReturnsSuccess() throws InterruptedException {
        MacDeviceManagementActivity devices = MacDeviceManagementActivityTest.unlinkIpad();
        Intent raised = StartApp.nextStarted(devices);
        ValrevanMfaChallengeActivity challenge = StartApp.show(raised);

        // The test supplies no input, so the challenge finishes by itself once approval arrives.
        finish(challenge);
        Object result = shadowOf(challenge).getResultIntent().getSerializableExtra("extras_result");
        assertTrue(String.valueOf(result), result instanceof MfaRequestResult.Success);
        // receiveResult hands back the same request, result code and intent as onActivityResult
        // would, so device management processes the challenge's real result.
        shadowOf(devices).receiveResult(raised, shadowOf(challenge).getResultCode(), shadowOf(challenge).getResultIntent());
        // Success is a single INSTANCE, so equality shows device management stored the challenge's
        // own outcome.
        assertEquals(MfaRequestResult.Success.INSTANCE, devices.getRequestState().getValue());
    }

    /**
     * The user verifies another way, by SMS (the SMS screen offers the switch too): an empty
     * code is refused with a hint, and the code sent by SMS confirms the challenge.
     */
    @Test
    public void smsCodeConfirmsChallenge() throws InterruptedException {
        ValrevanMfaChallengeActivity challenge = raisedChallenge(MacDeviceManagementActivityTest.unlinkIpad());
        StartApp.touch(StartApp.waitFor(challenge, "Verify another way"));
        // The click listener sits on the parent of the "Send SMS" text, so the parent is touched.
        StartApp.touch(((View) StartApp.waitFor(challenge, "Send SMS").getParent()));
        StartApp.waitFor(challenge, "Resend code");
        // The switch is made a second time from the SMS screen, which offers the same choice,
        // before the code is entered.
        StartApp.tap(challenge.getWindow().getDecorView(), "Verify another way");
        StartApp.touch(((View) StartApp.waitFor(challenge, "Send SMS").getParent()));
        SmsCodeView code = (SmsCodeView) StartApp.waitFor(challenge, "Resend code").getRootView().findViewById(R.id.sms_code_view);

        code.clear();
        // Idling lets the cleared code reach the challenge before submit reads it.
        shadowOf(Looper.getMainLooper()).idle();
        StartApp.touch(challenge.findViewById(R.id.submit_button));
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog's message is joined text, so the separators are removed before comparing.
        assertEquals("Please enter a valid SMS code", StartApp.texts(ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).replace("|", ""));
        ShadowDialog.getLatestDialog().dismiss();
        // After an empty code is refused, the challenge must stay open for another try.
        assertFalse(challenge.isFinishing());

        // "123456" is the code expected for this challenge; it is followed by an idle so submit
        // reads it.
        code.setSmsCode("123456");
        shadowOf(Looper.getMainLooper()).idle();
        StartApp.touch(challenge.findViewById(R.id.submit_button));
        finish(challenge);
        assertTrue(shadowOf(challenge).getResultIntent().getSerializableExtra("extras_result") instanceof MfaRequestResult.Success);
    }

    /** The session ends while the challenge is open (the backend times it out, then the NTB session is logged out): the challenge asks for the PIN again. */
    @Test
    public void sessionResetAsksForPin() throws InterruptedException {
        ValrevanMfaChallengeActivity challenge = raisedChallenge(MacDeviceManagementActivityTest.unlinkIpad());
        // The timeout is raised before logout, the order the test's description gives for how the
        // session ends.
        challenge.ntbSessionManager.httpSessionTimedOut();
        challenge.ntbSessionManager.logout();
        shadowOf(Looper.getMainLooper()).idle();

        // peekNextStartedActivity leaves the intent queued, so the check does not consume it.
        Intent next = shadowOf(challenge).peekNextStartedActivity();
        assertEquals(LoginWithPinBlurredActivity.class.getName(), next.getComponent().getClassName());
    }

    /** A challenge that the backend soft-locks while its SMS code is awaited shows the wait, with its animation and the time left. */
    @Test
    public void softLockShowsTheWait() throws InterruptedException {
        ValrevanMfaChallengeActivity challenge = raisedChallenge(MacDeviceManagementActivityTest.unlinkIpad());
        StartApp.touch(StartApp.waitFor(challenge, "Verify another way"));
        StartApp.touch(((View) StartApp.waitFor(challenge, "Send SMS").getParent()));
        StartApp.waitFor(challenge, "Resend code");
        long now = System.currentTimeMillis();
        // The lock ends 300000 ms, five minutes, after now; the current time is passed alongside
        // it so the time left is computed from the same moment.
        challenge.showSoftLock(now + 300_000, now);
        // The Lottie composition and the countdown text appear asynchronously, so the test waits
        // for the view, its loaded composition and non-empty time text together.
        StartApp.idleUntil(() -> challenge.findViewById(R.id.img_lottie) != null
                && ((LottieAnimationView) challenge.findViewById(R.id.img_lottie)).getComposition() != null
                && !StartApp.texts(challenge.findViewById(R.id.txt_time_left)).isEmpty());

        assertNotNull(((LottieAnimationView) challenge.findViewById(R.id.img_lottie)).getComposition());
        // The assertions repeat the wait's conditions, so a wait that ends without them still
        // fails.
        assertFalse(StartApp.texts(challenge.findViewById(R.id.txt_time_left)).isEmpty());
    }
}
