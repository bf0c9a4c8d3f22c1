package au.com.valrevan.onboarding.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import au.com.valrevan.MBankingApplication;
import au.com.valrevan.StartApp;
import au.com.valrevan.dashboard.view.activity.DashboardActivity;

/** J3: after the first login, the PIN typed twice on the set-up keypad is saved, PIN login is turned on and the dashboard opens. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class OnBoardingActivityTest {

    private static void type(OnBoardingActivity onBoarding, String pin) throws InterruptedException {
        for (char key : pin.toCharArray()) StartApp.touch(StartApp.waitFor(onBoarding, String.valueOf(key)));
    }

    @Test
    public void confirmedPinOpensDashboard() throws InterruptedException {
        OnBoardingActivity onBoarding = StartApp.show(StartApp.logIn());
        type(onBoarding, "1357");
        type(onBoarding, "1357");

        assertEquals(DashboardActivity.class.getName(), StartApp.nextStarted(onBoarding).getComponent().getClassName());
        assertTrue(((MBankingApplication) RuntimeEnvironment.getApplication()).getAppComponent().getUserRepository().isLoggedIn());
    }
}
