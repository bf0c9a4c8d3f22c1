package app.dashboard;

import static org.junit.Assert.assertNull;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import au.com.afg.R;
import au.com.valrevan.StartApp;
import kotlin.Unit;

/** The payment options sheet, on a screen of the app's theme (no screen of the build shows it yet). */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class PaymentOptionsBottomSheetTest {

    /** When the phone rotates, the sheet that the system rebuilds has lost the caller's actions: it closes rather than offer options that do nothing. */
    @Test
    public void sheetRebuiltOnRotationCloses() throws InterruptedException {
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class);
        host.get().setTheme(R.style.Theme_Valrevan);
        host.setup();
        PaymentOptionsBottomSheet.Companion.newInstance(true, true, true, () -> Unit.INSTANCE, () -> Unit.INSTANCE,
                () -> Unit.INSTANCE, () -> Unit.INSTANCE).show(host.get().getSupportFragmentManager(), "PaymentBottomSheet");
        StartApp.sheet(host.get());

        host.recreate();
        StartApp.idleUntil(() -> host.get().getSupportFragmentManager().findFragmentByTag("PaymentBottomSheet") == null);

        assertNull(host.get().getSupportFragmentManager().findFragmentByTag("PaymentBottomSheet"));
    }
}
