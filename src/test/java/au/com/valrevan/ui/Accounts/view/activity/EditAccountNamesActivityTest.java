package au.com.valrevan.ui.Accounts.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import au.com.valrevan.MBankingApplication;
import au.com.valrevan.StartApp;
import au.com.valrevan.account.view.fragment.UpdateAccountNickNameDialogFragment;

/** J17: tapping an account, typing a nickname and saving closes the dialog and stores the nickname. */
@RunWith(StartApp.HostRunner.class)
@Config(shadows = StartApp.PlayServices.class)
public class EditAccountNamesActivityTest {

    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 30 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    @Test
    public void savedNicknameClosesDialogAndIsKept() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        StartApp.logIn();
        EditAccountNamesActivity screen = Robolectric.buildActivity(EditAccountNamesActivity.class,
                EditAccountNamesActivity.IntentFactory.createIntent(app)).setup().get();
        androidx.recyclerview.widget.RecyclerView list = screen.findViewById(au.com.afg.R.id.recyclerView);
        idleUntil(() -> list.getAdapter().getItemCount() > 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        idleUntil(() -> screen.getSupportFragmentManager().findFragmentByTag("update nickname") != null);
        UpdateAccountNickNameDialogFragment dialog = (UpdateAccountNickNameDialogFragment)
                screen.getSupportFragmentManager().findFragmentByTag("update nickname");
        dialog.mEdtField.setText("Holiday fund");
        dialog.mTxtSubmit.performClick();
        idleUntil(() -> screen.getSupportFragmentManager().findFragmentByTag("update nickname") == null);

        assertNull(screen.getSupportFragmentManager().findFragmentByTag("update nickname"));
        assertEquals("Holiday fund", ((MBankingApplication) app).getAppComponent().getAccountRepository()
                .getAccountList().blockingGet().getAccountList().get(0).getNickname());
    }
}
