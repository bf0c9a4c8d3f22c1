/*
 * Resolves the launcher activity from the merged manifest and starts it with that launcher intent.
 * It then advances the main looper five seconds so posted and delayed work runs, and follows the
 * started intent into WelcomeActivity. The second test reruns the same flow after setting a
 * network country.
 */
package au.com.valrevan.launch.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.Button;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import au.com.afg.R;
import au.com.valrevan.StartApp;

/** The start as the launcher runs it: the mock environment (new-to-bank on) routes to the welcome screen. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class SplashActivityTest {

    @Test
    public void launcherOpensWelcomeScreen() {
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // get(0) throws if nothing answers the launcher intent; the assertion then checks that the
        // first match is SplashActivity.
        String launcher = app.getPackageManager().queryIntentActivities(main, 0).get(0).activityInfo.name;
        assertEquals(SplashActivity.class.getName(), launcher);

        // setup() moves the activity through create, start and resume, as a launch from the home
        // screen does.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, main.setClassName(app, launcher)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // getNextStartedActivity removes the intent from the shadow's queue; a null here would
        // fail on getComponent.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, next).setup().get();
        // The button text is compared with the string resource, so a translation change does not
        // break the check.
        assertEquals(app.getString(R.string.welcome_start_application),
                ((Button) welcome.findViewById(R.id.btn_start_application)).getText().toString());
    }

    /** A network in a country that has no currency of its own in the currency table (Ascension Island) starts the app alike. */
    @Test
    public void launcherOpensWelcomeScreenOnANetworkWithoutCurrency() {
        TelephonyManager telephony = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setNetworkCountryIso("ac");
        // The country is set before the shared body runs, so the splash start reads "ac" from the
        // telephony shadow.
        launcherOpensWelcomeScreen();
    }
}
