package au.com.valrevan.mfa.view.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import au.com.valrevan.StartApp;
import au.com.valrevan.mfa.model.PaymentMfaRequestResult;

/** J62: a payment request approved on the authenticator closes the challenge with a success result. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class ValrevanMfaChallengeActivityTest {

    @Test
    public void approvedPaymentRequestReturnsPayment() throws InterruptedException {
        StartApp.logIn();
        Intent intent = ValrevanMfaChallengeActivity.Companion.createIntent(
                RuntimeEnvironment.getApplication(), "MFA-ACT-0001", "PAYMENT", "PAYMENT", null);
        ValrevanMfaChallengeActivity challenge = Robolectric.buildActivity(ValrevanMfaChallengeActivity.class, intent).setup().get();
        for (int i = 0; i < 50 && !challenge.isFinishing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertTrue(challenge.isFinishing());
        Object result = shadowOf(challenge).getResultIntent().getSerializableExtra("extras_result");
        assertTrue(result instanceof PaymentMfaRequestResult.Success);
    }
}
